/*
 * Tests the personal centre: avatar and health certificate uploads, the pay password with an SMS
 * code, a login password change from the drawer, and logout. It also checks the refusals when a
 * code or old password is missing or wrong. pick feeds a generated PNG to whatever picker a
 * control opens, so each upload can be compared byte for byte with the server's file. recordTrace
 * wraps MainActivity's trace listener so logout can be checked for stopping tracking.
 */
package com.example.administrator.xiayidan_rider.feature.usercore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.trace.model.OnTraceListener;
import com.example.administrator.xiayidan_rider.AppTestBase;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.login.model.UserModel;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.feature.main.MainActivity;
import com.example.administrator.xiayidan_rider.feature.usercore.view.HealthcertificateActivity;
import com.example.administrator.xiayidan_rider.feature.usercore.view.ModifypasswordActivity;
import com.example.administrator.xiayidan_rider.feature.usercore.view.SettingPasswordActivity;
import com.example.administrator.xiayidan_rider.feature.usercore.view.UsercoreActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UsercoreTest extends AppTestBase {

    @Test
    public void avatarAndHealthCertificateAreUploadedStoredAndShown() throws Exception {
        UserModel user = signIn("13800000001", "123456");
        UsercoreActivity core = Robolectric.buildActivity(UsercoreActivity.class).setup().get();
        assertEquals("张建国", text(core.getWindow().getDecorView(), R.id.text_name));
        // A 3-pixel-wide avatar and a 5-pixel-wide certificate give two different files, so each
        // upload is checked against its own bytes.
        byte[] avatar = pick(core, R.id.usercore_head, 3);
        waitUntil(() -> user.getAvatarUrl() != null && !user.getAvatarUrl().isEmpty());
        // The URL in the user model must match the server's, and the file behind it must be the
        // picked bytes. The image view then shows a decoded bitmap.
        assertEquals(server.rider("R001").get("avatarUrl").getAsString(), user.getAvatarUrl());
        assertArrayEquals(avatar, server.file(user.getAvatarUrl()));
        waitUntil(() -> ((ImageView) core.findViewById(R.id.head_img)).getDrawable() instanceof BitmapDrawable);

        click(core, R.id.health_certificate);
        HealthcertificateActivity health = Robolectric.buildActivity(HealthcertificateActivity.class,
                shadowOf(core).getNextStartedActivity()).setup().get();
        byte[] certificate = pick(health, R.id.submit, 5);
        waitUntil(() -> user.getHealthCertificate() != null && !user.getHealthCertificate().isEmpty());
        assertEquals(server.rider("R001").get("healthCertificateUrl").getAsString(), user.getHealthCertificate());
        assertArrayEquals(certificate, server.file(user.getHealthCertificate()));
        waitUntil(() -> ((ImageView) health.findViewById(R.id.healty_img)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void payPasswordIsSetWithTheSmsCode() throws Exception {
        signIn("13800000001", "123456");
        UsercoreActivity core = Robolectric.buildActivity(UsercoreActivity.class).setup().get();
        click(core, R.id.password_change);
        SettingPasswordActivity setting = Robolectric.buildActivity(SettingPasswordActivity.class,
                shadowOf(core).getNextStartedActivity()).setup().get();
        // The phone is shown masked, with its middle four digits replaced by asterisks.
        assertEquals("138****0001", text(setting.getWindow().getDecorView(), R.id.person_getphone));
        click(setting, R.id.btn_getmsg);
        waitForToast("138****0001发送成功");
        // After sending, the code button shows a countdown ending in "s".
        assertTrue(text(setting.getWindow().getDecorView(), R.id.btn_getmsg).endsWith("s"));
        fillPayPassword(setting, server.lastCode("13800000001"), "654321");
        click(setting, R.id.login_submit);
        waitForToast("设置成功");
        assertTrue(setting.isFinishing());
        // The server's pay password becomes the new one, and the screen closes.
        assertEquals("654321", server.rider("R001").get("payPassword").getAsString());
    }

    @Test
    public void loginPasswordChangedFromTheDrawerLogsOut() throws Exception {
        UserModel user = signIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.person_accout);
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("LeftDialogFragment").getView()
                .findViewById(R.id.lock_gai).performClick();
        ModifypasswordActivity modify = Robolectric.buildActivity(ModifypasswordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        fillNewPassword(modify, "123456", "abc1234");
        click(modify, R.id.submit);
        waitForToast("修改密码成功");
        assertEquals("abc1234", server.rider("R001").get("password").getAsString());
        // A changed login password ends the session: the access token becomes empty and login
        // opens.
        assertEquals("", user.getAccessToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionStopsTrackingAndOpensLogin() throws Exception {
        UserModel user = signIn("13800000001", "123456");
        String token = user.getAccessToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Wrapped before logout so the stop-tracking callback is recorded.
        List<String> trace = recordTrace(main);
        UsercoreActivity core = Robolectric.buildActivity(UsercoreActivity.class).setup().get();
        click(core, R.id.btn_exit);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您是否要退出登录", dialog.getContentView().getText().toString());
        // Pressing the negative button is what carries out the logout here.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        waitUntil(() -> "".equals(user.getAccessToken()));
        // The old token no longer maps to a rider on the server, and the rider ID in the user
        // model is empty.
        assertNull(server.riderOfToken(token));
        assertEquals("", user.getRiderId());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(core).getNextStartedActivity().getComponent().getClassName());
        waitUntil(() -> trace.contains("onStopTraceCallback"));
    }

    @Test
    public void payPasswordNeedsTheCodeAndTheServerRefusesAWrongOne() throws Exception {
        signIn("13800000001", "123456");
        SettingPasswordActivity setting = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
        fillPayPassword(setting, "", "654321");
        click(setting, R.id.login_submit);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty code is refused at once with a toast, read right after idling without waiting.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(setting, R.id.btn_getmsg);
        waitForToast("138****0001发送成功");
        // Picks a code that cannot equal the one sent: 111111 when the server sent 000000,
        // otherwise 000000.
        fillPayPassword(setting, "000000".equals(server.lastCode("13800000001")) ? "111111" : "000000", "654321");
        click(setting, R.id.login_submit);
        waitForToast("验证码错误");
        assertFalse(setting.isFinishing());
        // The server keeps the pay password 123456, and the screen stays open.
        assertEquals("123456", server.rider("R001").get("payPassword").getAsString());
    }

    @Test
    public void loginPasswordChangeNeedsTheOldPassword() throws Exception {
        signIn("13800000001", "123456");
        ModifypasswordActivity modify = Robolectric.buildActivity(ModifypasswordActivity.class).setup().get();
        fillNewPassword(modify, "", "abc1234");
        click(modify, R.id.submit);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty old password is refused with a toast; the screen stays open and the session
        // token is kept.
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        assertTrue(MyApplication.getInstance().getUserModel().getAccessToken().length() > 0);
    }

    /** Taps the control that opens the picker and answers it with a file:// Uri of a new PNG. */
    private static byte[] pick(Activity activity, int id, int width) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Naming the file by width makes the two picks in one test write different files; the
        // image is width by 2 RGB pixels.
        File image = new File(activity.getCacheDir(), "picked" + width + ".png");
        ImageIO.write(new BufferedImage(width, 2, BufferedImage.TYPE_INT_RGB), "png", image);
        click(activity, id);
        // The click must have started an activity for result, and the picked file comes back as
        // its data Uri with RESULT_OK.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Returns the bytes written, for comparison with what the server stores.
        return Files.readAllBytes(image.toPath());
    }

    /**
     * Enters the code and the same password in both password fields, so a mismatch never causes
     * the refusal.
     */
    private static void fillPayPassword(Activity activity, String code, String password) {
        ((EditText) activity.findViewById(R.id.get_receive_number)).setText(code);
        ((EditText) activity.findViewById(R.id.person_password)).setText(password);
        ((EditText) activity.findViewById(R.id.person_surepassword)).setText(password);
    }

    /**
     * Enters the old password, then the same new password twice.
     */
    private static void fillNewPassword(Activity activity, String old, String password) {
        ((EditText) activity.findViewById(R.id.old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.new_password)).setText(password);
        ((EditText) activity.findViewById(R.id.sure_password)).setText(password);
    }

    /** Puts a recorder in front of MainActivity's trace listener; the tracking stand-in has no state to read. */
    private static List<String> recordTrace(MainActivity main) throws Exception {
        // Reads the private mTraceListener from the built activity and replaces it with a proxy.
        // The proxy records each method name, then forwards the call to the original listener.
        // Only calls made through the field after the swap are recorded.
        Field field = MainActivity.class.getDeclaredField("mTraceListener");
        field.setAccessible(true);
        OnTraceListener listener = (OnTraceListener) field.get(main);
        // A copy-on-write list lets waitUntil read it while callbacks are still adding names.
        List<String> calls = new CopyOnWriteArrayList<>();
        field.set(main, Proxy.newProxyInstance(OnTraceListener.class.getClassLoader(),
                new Class<?>[]{OnTraceListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.invoke(listener, args);
                }));
        return calls;
    }
}
