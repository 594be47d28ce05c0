package com.example.administrator.xiayidan_rider.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.administrator.xiayidan_rider.AppTestBase;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.feature.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {

    @Test
    public void phoneLoginSendsCodeStoresTokenAndOpensMain() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", MyApplication.getInstance().getUser_2().getAccessToken());
        ((EditText) activity.findViewById(R.id.edit_mobil_phone)).setText("13800000001");
        click(activity, R.id.btn_getmsg);
        waitForToast("13800000001发送成功");
        assertTrue(text(activity.getWindow().getDecorView(), R.id.btn_getmsg).endsWith("s"));
        ((EditText) activity.findViewById(R.id.edit_mobil_number)).setText(server.lastCode("13800000001"));
        click(activity, R.id.login_submit);
        waitUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R001", server.riderOfToken(MyApplication.getInstance().getUser_2().getAccessToken()));
    }
}
