/*
 * Runs the last registration screen as the view of a ReisterPresenter. A tap on the image checks
 * permissions and opens the Matisse picker. The chosen file returns in onActivityResult and is
 * uploaded at once, and uploadSuccess keeps the returned URL in healthCertificateUrl and shows the
 * image. Submit then checks the name, that URL and the network, and sends one register request
 * built from those values and the intent's values. registerSuccess then opens login in a fresh
 * task. The upload must succeed before submit can go through.
 */
package com.example.administrator.xiayidan_rider.feature.register.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.feature.register.ReisterContract;
import com.example.administrator.xiayidan_rider.feature.register.ReisterPresenter;
import com.example.administrator.xiayidan_rider.feature.register.model.CompanyModel;
import com.example.administrator.xiayidan_rider.feature.register.model.UploadFilePath;
import com.example.administrator.xiayidan_rider.utils.base.MvpActivity;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.util.GlideUtils;
import com.example.administrator.xiayidan_rider.utils.util.MyGlideEngiine;
import com.maitianer.kisstools.utils.NetworkHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;

/**
 * Second registration step. It takes the phone, company id, password and code from ReisterActivity,
 * asks the real name and a health-certificate photo, uploads the photo and then creates the rider.
 */
public class CertificationActivity extends MvpActivity<ReisterPresenter> implements ReisterContract.View {

    @BindView(R.id.title_name)
    TextView titlename;

    @BindView(R.id.title_right)
    TextView titleright;

    @BindView(R.id.edit_realname)
    EditText editrealname;

    @BindView(R.id.img_certification)
    ImageView imgcertification;

    /**
     * The same array goes to the permission check and to requestPermissions.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    private String mobilPhone;
    /**
     * ReisterActivity stores the selected company id under the key companyName.
     */
    private String companyId;
    private String password;
    private String code;

    /**
     * Local path of the last picked image. It is set in onActivityResult and read by uploadImage.
     */
    private String path;
    /**
     * URL of the uploaded certificate. Empty until uploadSuccess, and submit stops while it is.
     */
    private String healthCertificateUrl;

    @Override
    protected ReisterPresenter createPresenter() {
        // The presenter gets this activity as its view, so its replies land in the View methods
        // below.
        return new ReisterPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        titlename.setText("实名认证");
        titleright.setVisibility(View.GONE);

        // Without extras, the four fields stay null and go into the register map as null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobilPhone = bundle.getString("mobilphone");
            companyId = bundle.getString("companyName");
            password = bundle.getString("password");
            code = bundle.getString("code");
        }
    }

    @OnClick({R.id.title_back, R.id.img_certification, R.id.submit})
    public void onclcik(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.img_certification:
                hideInput();
                // Same as HealthcertificateActivity: without the permissions this tap only asks
                // for them.
                if (!MyApplication.getInstance().checkSelfPermission(permissions)) {
                    ActivityCompat.requestPermissions(this, permissions, 321);
                } else {
                    openGallery();
                }
                break;
            case R.id.submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Called directly from onclcik once the permission check passes. It lets the rider pick one
     * JPEG or PNG or take a photo. The capture authority must match a FileProvider declared in the
     * manifest. The result comes back to onActivityResult with request code 0.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void openGallery() {
        Matisse.from(CertificationActivity.this)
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
        // Any RESULT_OK result is read as a Matisse result. A cancel leaves path and the previous
        // upload as they were.
        if (resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            List<String> pathList = Matisse.obtainPathResult(data);
            // maxSelectable(1) makes the first entry the only one.
            Uri imageUri = mSelected.get(0);
            path = pathList.get(0);
            // A null or empty path skips the upload, so healthCertificateUrl keeps its earlier
            // value.
            if (path != null && path.length() > 0) {
                uploadImage();
            }
        }
    }

    /**
     * The rider has no token yet, so the upload carries only the default parameters.
     */
    private void uploadImage() {
        if (!NetworkHelper.checkNetWorkStatus()) {
            toastShow("没有网络，不可操作");
            return;
        }
        // The whole file is sent as the body under the multipart media type; nothing is resized
        // here.
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The reply arrives in uploadSuccess or uploadFail.
        mvpPresenter.upload(requestFile, MyApplication.getInstance().getDefaultParams());
    }

    /**
     * Checks stop at the first failure, so each tap shows one toast.
     */
    public void submit() {
        // The checks run in the order name, certificate URL, network. For example, a filled name
        // with a failed upload stops at the certificate toast and sends nothing.
        String realName = editrealname.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            toastShow("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(healthCertificateUrl)) {
            toastShow("请上传健康证");
            return;
        }
        if (!NetworkHelper.checkNetWorkStatus()) {
            toastShow("没有网络，不可操作");
            return;
        }
        hideInput();
        // The default parameters are extended with six registration fields; the phone, password,
        // code and company id come from the intent read in onCreate.
        Map<String, String> map = MyApplication.getInstance().getDefaultParams();
        map.put("cellphone", mobilPhone);
        map.put("password", password);
        map.put("validationCode", code);
        map.put("companyId", companyId);
        map.put("realName", realName);
        map.put("healthCertificateUrl", healthCertificateUrl);
        mvpPresenter.register(map);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * This screen only calls upload and register, so the sendMsgCode and findErrand callbacks are
     * left empty.
     */
    @Override
    public void sendMsgCodeSuccess(HttpResult<JSONObject> msg) {

    }

    @Override
    public void sendMsgCodeFail(int code, String errorMessage) {

    }

    @Override
    public void registerSuccess(HttpResult<JSONObject> messege) {
        toastShow("注册成功");
        // Clears the task as MyApplication.showLogin does, so Back cannot return to registration.
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void registerFail(int code, String errorMessage) {
        // The server message is shown as it is, and the rider stays here and can submit again.
        toastShow(errorMessage);
    }

    @Override
    public void uploadSuccess(HttpResult<UploadFilePath> messege) {
        // A later upload replaces the URL. If the reply has no picUrl, the field becomes null and
        // no image is shown. Submit still blocks in that case, because TextUtils.isEmpty(null) is
        // true.
        healthCertificateUrl = messege.getData().getPicUrl();
        if (healthCertificateUrl != null) {
            GlideUtils.loadImgFromUrl(mActivity, healthCertificateUrl, imgcertification);
        }
    }

    @Override
    public void uploadFail(int code, String errorMessage) {
        // After a failed upload, any earlier URL stays in place and can still be submitted.
        toastShow(errorMessage);
    }

    @Override
    public void findErrandSuccess(HttpResult<CompanyModel> company) {

    }

    @Override
    public void findErrandFail(int code, String errorMessage) {

    }
}
