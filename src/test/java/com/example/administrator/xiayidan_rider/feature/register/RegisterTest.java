/*
 * Tests registration from the login screen. A new rider gets an SMS code, searches and picks a
 * company, uploads a health certificate on the certification screen, and then signs in. Another
 * test checks the refusals, and the last opens the agreement page. next() is the shared step: it
 * asserts which activity a screen started and returns its intent, so the test can build that
 * activity.
 */
package com.example.administrator.xiayidan_rider.feature.register;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.administrator.xiayidan_rider.AppTestBase;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.login.view.Activity_WebView;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.feature.main.MainActivity;
import com.example.administrator.xiayidan_rider.feature.register.view.CertificationActivity;
import com.example.administrator.xiayidan_rider.feature.register.view.ReisterActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTestBase {

    /**
     * Fails unless the next started activity is the expected class, and returns the intent for
     * Robolectric.buildActivity.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static ReisterActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The title bar's right button on the login screen opens registration.
        click(login, R.id.title_right);
        return Robolectric.buildActivity(ReisterActivity.class, next(login, ReisterActivity.class)).setup().get();
    }

    @Test
    public void registerPicksCompanyUploadsCertificateAndNewRiderLogsIn() throws Exception {
        ReisterActivity register = openFromLogin();
        type(register, R.id.edit_mobil_phone, "13900000009");
        click(register, R.id.btn_get_code);
        waitForToast("发送成功");
        click(register, R.id.edit_companyName);
        // Tapping the company field opens the search group. The search must return exactly one
        // company, and picking it fills the field and hides the group.
        assertEquals(View.VISIBLE, register.findViewById(R.id.linerlayout_group).getVisibility());
        type(register, R.id.edittext_input_search, "速达");
        click(register, R.id.text_dosearch);
        ListView list = register.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("杭州速达配送有限公司", text(register.getWindow().getDecorView(), R.id.edit_companyName));
        assertEquals(View.GONE, register.findViewById(R.id.linerlayout_group).getVisibility());
        click(register, R.id.select_linear);
        type(register, R.id.edit_password, "rider888");
        // The code typed is the last one the server sent to this phone.
        type(register, R.id.edit_code, server.lastCode("13900000009"));
        click(register, R.id.submit);

        CertificationActivity cert = Robolectric.buildActivity(CertificationActivity.class,
                next(register, CertificationActivity.class)).setup().get();
        // Permissions are granted first, so the tap on the certificate image goes straight to the
        // content picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(cert, R.id.img_certification);
        ShadowActivity.IntentForResult pick = shadowOf(cert).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(cert.getCacheDir(), "health.png");
        // These bytes are written as the chosen file, and the server must later store exactly them
        // as the certificate.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0};
        Files.write(photo.toPath(), png);
        shadowOf(cert).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload runs behind a dialog, and the wait ends when that dialog is no longer
        // showing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(cert, R.id.edit_realname, "王小明");
        click(cert, R.id.submit);
        waitForToast("注册成功");
        Intent toLogin = next(cert, LoginActivity.class);
        // Success returns to login with FLAG_ACTIVITY_CLEAR_TASK, and the server's rider carries
        // the real name, company C01 and the certificate.
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        JsonObject rider = server.riderByPhone("13900000009");
        assertEquals("王小明", rider.get("realName").getAsString());
        assertEquals("C01", rider.get("companyId").getAsString());
        assertArrayEquals(png, server.file(rider.get("healthCertificateUrl").getAsString()));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        click(login, R.id.type_accout);
        type(login, R.id.edit_mobil_phone, "13900000009");
        type(login, R.id.edit_password, "rider888");
        click(login, R.id.login_submit);
        waitUntil(() -> login.isFinishing());
        next(login, MainActivity.class);
        // The token stored in the user model after the new login must belong to the new rider's
        // ID.
        assertEquals(rider.get("riderId").getAsString(), server.riderOfToken(MyApplication.getInstance().getUserModel().getAccessToken()));
    }

    @Test
    public void registerRefusesUnpickedCompanyAndMissingCertificate() throws Exception {
        ReisterActivity register = openFromLogin();
        type(register, R.id.edit_mobil_phone, "13900000009");
        // Typing the company name instead of picking it from the search is refused as if no
        // company were given, and no screen opens.
        type(register, R.id.edit_companyName, "杭州速达配送有限公司");
        click(register, R.id.submit);
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
        CertificationActivity cert = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        type(cert, R.id.edit_realname, "王小明");
        // Submitting without an uploaded certificate is refused with a toast and starts nothing.
        click(cert, R.id.submit);
        assertEquals("请上传健康证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cert).getNextStartedActivity());
    }

    @Test
    public void agreementOpensInWebViewWithTitle() {
        ReisterActivity register = openFromLogin();
        click(register, R.id.read_xiayi);
        Activity_WebView page = Robolectric.buildActivity(Activity_WebView.class,
                next(register, Activity_WebView.class)).setup().get();
        // The web page opens with the agreement title and the agreement URL loaded.
        assertEquals("速达配送协议", text(page.getWindow().getDecorView(), R.id.title_name));
        WebView web = page.findViewById(R.id.webView);
        assertEquals("http://www.delivery.example/update.html", shadowOf(web).getLastLoadedUrl());

        List<String> answers = new ArrayList<>();
        // The handler records the app's answer, and a null SslError is passed. Pressing the
        // dialog's positive button must lead to cancel only, never proceed.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        }, null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Collections.singletonList("cancel"), answers);
    }
}
