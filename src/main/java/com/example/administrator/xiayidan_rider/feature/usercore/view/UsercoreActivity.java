/*
 * Shows the rider's profile page, with avatar, real name and masked phone taken from the
 * application's user model, and handles its actions. Every click first checks for an access token,
 * then opens the evaluation, health certificate or payment password screen, starts an avatar
 * change, or asks the user to confirm logout. An avatar change checks permissions, opens a Matisse
 * picker for a single JPEG or PNG with camera capture, takes the chosen file path in
 * onActivityResult and uploads it through the presenter. uploadHeadPicSuccess stores the returned
 * URL and reloads the image. logoutSuccess clears the user model and opens login.
 */
package com.example.administrator.xiayidan_rider.feature.usercore.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.evaluate.view.MyevaluateActivity;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.feature.register.model.UploadFilePath;
import com.example.administrator.xiayidan_rider.feature.usercore.UsercoreContract;
import com.example.administrator.xiayidan_rider.feature.usercore.UsercorePresenter;
import com.example.administrator.xiayidan_rider.utils.base.MvpActivity;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.util.ExitEventBus;
import com.example.administrator.xiayidan_rider.utils.util.GlideUtils;
import com.example.administrator.xiayidan_rider.utils.util.MyGlideEngiine;
import com.maitianer.kisstools.utils.NetworkHelper;
import com.maitianer.roundimageview.RoundImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;

//个人中心页面
public class UsercoreActivity extends MvpActivity<UsercorePresenter> implements UsercoreContract.View {

    @BindView(R.id.title_name)
    TextView titlename;
    @BindView(R.id.title_right)
    TextView titleright;
    @BindView(R.id.head_img)
    RoundImageView headimg;
    @BindView(R.id.text_name)
    TextView textname;
    @BindView(R.id.text_phone)
    TextView textphone;
    @BindView(R.id.password_change)
    LinearLayout passwordchange;
    /**
     * Path of the most recently picked image; onActivityResult sets it and uploadHeadImag reads
     * it.
     */
    private String path;
    /**
     * The picker opens only when checkSelfPermission accepts this whole array; otherwise the same
     * array is requested with request code 321.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercore);
        titlename.setText("个人中心");
        titleright.setVisibility(View.GONE);
        GlideUtils.loadImgFromUrl(mActivity, MyApplication.getInstance().getUserModel().getAvatarUrl(), headimg);
        textname.setText(MyApplication.getInstance().getUserModel().getRealName());
        String cellphone=MyApplication.getInstance().getUserModel().getCellphone();
        // Same masking rule as the payment password screen: a number longer than eight characters,
        // such as 13812345678, becomes 138****5678.
        if (cellphone != null&&cellphone.length()>8) {
            StringBuilder stringBuilder = new StringBuilder(cellphone);
            stringBuilder.replace(3, 7, "****");
            textphone.setText(stringBuilder.toString());
        }else {
            textphone.setText(cellphone);
        }
        // Rider type "1" hides the password-change row; a null or any other value leaves it
        // visible.
        if(MyApplication.getInstance().getUserModel().getRiderType() != null){
            if ("1".equals(MyApplication.getInstance().getUserModel().getRiderType())) {
                passwordchange.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected UsercorePresenter createPresenter() {
        return new UsercorePresenter(this);
    }

    @OnClick({R.id.title_back, R.id.usercore_head, R.id.my_evaluate, R.id.health_certificate, R.id.password_change, R.id.btn_exit})
    public void onclcik(View view) {
        // The token check runs before the switch, so with an empty token every button, the back
        // button included, leads to the login screen.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserModel().getAccessToken())) {
            LoginActivity.startactivity(mActivity);
            toastShow("登录已失效");
            return;
        }
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.usercore_head:
                // When a permission is missing, this tap only requests it and the picker is not
                // opened.
                if (!MyApplication.getInstance().checkSelfPermission(permissions)) {
                    ActivityCompat.requestPermissions(this, permissions, 321);
                } else {
                    openGallery();
                }
                break;
            case R.id.my_evaluate:
                startActivity(new Intent(this, MyevaluateActivity.class));
                break;
            case R.id.health_certificate:
                startActivity(new Intent(this, HealthcertificateActivity.class));
                break;
            case R.id.password_change:
                startActivity(new Intent(this, SettingPasswordActivity.class));
                break;
            case R.id.btn_exit:
                // The dialog's negative button is the logout action; dismissing the dialog any
                // other way sends nothing.
                new MaterialDialog.Builder(mActivity)
                        .title("提示")
                        .content("您是否要退出登录")
                        .negativeText("退出登录")
                        .negativeColor(Color.parseColor("#0096FF"))
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Map<String, String> params = MyApplication.getInstance().getDefaultParams();
                                // Without a riderId no logout request is sent and no exit event is
                                // posted; only a verbose log entry is written.
                                if(MyApplication.getInstance().getUserModel().getRiderId()!= null){
                                    params.put("riderId", MyApplication.getInstance().getUserModel().getRiderId());
                                    mvpPresenter.logout(params);
                                    // The exit event is posted as soon as the request is handed to
                                    // the presenter, before logoutSuccess or logoutFail reports
                                    // the result.
                                    EventBus.getDefault().post(new ExitEventBus(""));
                                }else {
                                    Log.v("UsercoreActivity","退出登录失败");
                                }
                            }
                        })
                        .show();

                break;
        }

    }

    private void uploadHeadImag() {
        // Without a network the upload is refused with a toast before any parameters or files are
        // touched.
        if (!NetworkHelper.checkNetWorkStatus()) {
            toastShow("没有网络，不可操作");
            return;
        }
        Map<String, String> params = MyApplication.getInstance().getDefaultParams();
        params.put("riderId", MyApplication.getInstance().getUserModel().getRiderId());
        if (MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
            LoginActivity.startactivity(mActivity);
        } else {
            // path holds the non-empty path that onActivityResult stored just before calling this
            // method.
            File file = new File(path);
            mvpPresenter.uploadHeadPic(file, MyApplication.getInstance().getUserModel().getRiderId());
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void uploadSuccess(HttpResult<UploadFilePath> data) {

    }

    @Override
    public void uploadFail(int code, String message) {
        toastShow(message);
    }


    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void openGallery() {
        // Limits the picker to one JPEG or PNG shown with 0.85-scaled thumbnails, allows taking a
        // photo with the camera, and stores captured photos through the named FileProvider
        // authority. forResult(0) returns the choice to onActivityResult.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngiine())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.example.administrator.xiayidan_rider.fileprovider"))
                .forResult(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is read as a picker result whatever the requestCode; only the first
        // returned path is used, and an empty or null path skips the upload.
        if (resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            List<String> pathList = Matisse.obtainPathResult(data);
            Uri uri = mSelected.get(0);
            path = pathList.get(0);
            if (path != null && path.length() > 0) {
                uploadHeadImag();
            }
        }
    }


    @Override
    public void uploadHeadPicSuccess(HttpResult<UploadFilePath> data) {
        // Stores the server's picUrl in the shared user model first, so the reload and other
        // screens reading the model see the new avatar.
        MyApplication.getInstance().getUserModel().setAvatarUrl(data.getData().getPicUrl());
        GlideUtils.loadImgFromUrl(mActivity, MyApplication.getInstance().getUserModel().getAvatarUrl(), headimg);
    }

    @Override
    public void uploadHeadPicFail(int code, String message) {
        toastShow(message);
    }

    @Override
    public void uploadHealthPicSuccess(HttpResult<UploadFilePath> data) {

    }

    @Override
    public void uploadHealthPicFail(int code, String message) {

    }

    @Override
    public void logoutSuccess(HttpResult<JSONObject> data) {
        // The local user data is cleared before the login screen opens, so the stored access token
        // is gone by the time login shows.
        MyApplication.getInstance().getUserModel().clear();
        LoginActivity.startactivity(mActivity);
    }

    @Override
    public void logoutFail(int code, String message) {
        toastShow(message);
    }

    @Override
    public void sendMsgSuccess(HttpResult<JSONObject> data) {

    }

    @Override
    public void sendMsgFail(int code, String message) {

    }

    @Override
    public void payPasswordSuccess() {

    }

    @Override
    public void payPasswordFail(int code, String message) {

    }

    @Override
    public void changePasswordSuccess() {

    }

    @Override
    public void changePasswordFail(int code, String message) {

    }
}
