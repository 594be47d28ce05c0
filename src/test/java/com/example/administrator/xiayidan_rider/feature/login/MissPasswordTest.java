package com.example.administrator.xiayidan_rider.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.administrator.xiayidan_rider.AppTestBase;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.feature.login.view.MissPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MissPasswordTest extends AppTestBase {

    private static MissPasswordActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.type_accout);
        click(login, R.id.miss_password);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MissPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MissPasswordActivity.class, next).setup().get();
    }

    @Test
    public void resetSendsCodeChangesPasswordAndReturnsToLogin() throws Exception {
        MissPasswordActivity activity = openFromLogin();
        assertEquals("重置密码", text(activity.getWindow().getDecorView(), R.id.title_name));
        type(activity, R.id.edit_mobil_phone, "13800000002");
        click(activity, R.id.btn_get_code);
        waitForToast("13800000002发送成功");
        type(activity, R.id.edit_new_password, "abc12345");
        type(activity, R.id.edit_sure_password, "abc12345");
        type(activity, R.id.edit_code, server.lastCode("13800000002"));
        click(activity, R.id.submit);
        waitForToast("密码修改成功");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("abc12345", server.riderByPhone("13800000002").get("password").getAsString());
        assertEquals("123456", server.riderByPhone("13800000001").get("password").getAsString());
    }

    @Test
    public void resetRefusesEmptyNewPasswordWithoutSending() throws Exception {
        MissPasswordActivity activity = openFromLogin();
        type(activity, R.id.edit_mobil_phone, "13800000002");
        type(activity, R.id.edit_code, "123456");
        click(activity, R.id.submit);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
