package com.example.administrator.xiayidan_rider.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.administrator.xiayidan_rider.AppTestBase;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.login.model.LoginModel;
import com.example.administrator.xiayidan_rider.feature.login.model.UserModel;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.feature.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    private static void assertOpensMain(LoginActivity activity) throws Exception {
        waitUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launcherShowsLoginUnlessATokenIsSaved() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("登录", text(login.getWindow().getDecorView(), R.id.title_name));
        assertEquals("注册", text(login.getWindow().getDecorView(), R.id.title_right));
        assertEquals(View.GONE, login.findViewById(R.id.ll_accout).getVisibility());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        String token = signIn("13800000001", "123456").getAccessToken();
        UserModel restarted = new UserModel();
        restarted.loadInfoFromLocal();
        MyApplication.getInstance().setUser(restarted);
        assertEquals(token, restarted.getAccessToken());
        assertOpensMain(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    @Test
    public void phoneLoginSendsCodeStoresTokenAndOpensMain() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", MyApplication.getInstance().getUserModel().getAccessToken());
        type(activity, R.id.edit_mobil_phone, "13800000001");
        click(activity, R.id.btn_getmsg);
        waitForToast("13800000001发送成功");
        assertTrue(text(activity.getWindow().getDecorView(), R.id.btn_getmsg).endsWith("s"));
        type(activity, R.id.edit_mobil_number, server.lastCode("13800000001"));
        click(activity, R.id.login_submit);
        assertOpensMain(activity);
        assertEquals("R001", server.riderOfToken(MyApplication.getInstance().getUserModel().getAccessToken()));
        assertEquals("张建国", MyApplication.getInstance().getUserModel().getRealName());
    }

    @Test
    public void accountLoginRefusesWrongPasswordThenOpensMain() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.type_accout);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.miss_password).getVisibility());
        type(activity, R.id.edit_mobil_phone, "13800000001");
        type(activity, R.id.edit_password, "654321");
        click(activity, R.id.login_submit);
        waitForToast("用户名或密码错误");
        assertFalse(activity.isFinishing());
        assertEquals("", MyApplication.getInstance().getUserModel().getAccessToken());
        type(activity, R.id.edit_password, "123456");
        click(activity, R.id.login_submit);
        assertOpensMain(activity);
        assertEquals("R001", server.riderOfToken(MyApplication.getInstance().getUserModel().getAccessToken()));
        assertEquals("R001", MyApplication.getInstance().getUserModel().getRiderId());
    }

    @Test
    public void emptyCodeIsRefusedAndServerRefusesWrongCode() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edit_mobil_phone, "13800000001");
        click(activity, R.id.login_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.btn_getmsg);
        waitForToast("13800000001发送成功");
        type(activity, R.id.edit_mobil_number, server.lastCode("13800000001").equals("000000") ? "111111" : "000000");
        click(activity, R.id.login_submit);
        waitForToast("验证码错误");
        assertFalse(activity.isFinishing());
        assertEquals("", MyApplication.getInstance().getUserModel().getAccessToken());
    }

    @Test
    public void expiredSessionClearsUserAndShowsLogin() throws Exception {
        MyApplication app = MyApplication.getInstance();
        LoginModel stale = new LoginModel();
        stale.setToken("0123456789abcdef");
        app.getUserModel().initWithToken(stale);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitForToast("登录失效，请重新登录");
        assertEquals("", app.getUserModel().getAccessToken());
        UserModel saved = new UserModel();
        saved.loadInfoFromLocal();
        assertEquals("", saved.getAccessToken());
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (!LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        main.pause().stop().destroy();
    }
}
