/*
 * Shows the rider's health certificate picture and lets the rider replace it. On create, the
 * certificate URL stored in the application's user model is loaded into the image, with a fallback
 * background if loading fails. Tapping submit checks storage and camera permissions and then opens
 * a single-image picker with camera capture. The picked file path flows through onActivityResult
 * into uploadHealthImag, which checks the network and login before asking the presenter to upload.
 * On success the returned URL replaces the stored one and is shown; a failure shows the server
 * message.
 */
package com.example.administrator.xiayidan_rider.feature.usercore.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.feature.register.model.UploadFilePath;
import com.example.administrator.xiayidan_rider.feature.usercore.UsercoreContract;
import com.example.administrator.xiayidan_rider.feature.usercore.UsercorePresenter;
import com.example.administrator.xiayidan_rider.utils.base.MvpActivity;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.util.GlideUtils;
import com.example.administrator.xiayidan_rider.utils.util.MyGlideEngiine;
import com.maitianer.kisstools.utils.NetworkHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;

//我的健康证
public class HealthcertificateActivity extends MvpActivity<UsercorePresenter> implements UsercoreContract.View {

    @BindView(R.id.title_name)
    TextView titlename;

    @BindView(R.id.title_right)
    TextView titleright;

    @BindView(R.id.healty_img)
    ImageView healtyimg;


    /**
     * Requested together when any is missing. The picker opens only once checkSelfPermission
     * reports them granted.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};


    private MediaPlayer mediaPlayer;
    private LinkedList<String> mediaLinkedList = new LinkedList<String>();

    /**
     * Path of the picked image. It is set in onActivityResult and read by uploadHealthImag to
     * build the upload file.
     */
    private String path;

    @Override
    protected UsercorePresenter createPresenter() {
        return new UsercorePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthcertificate);
        titlename.setText("我的健康证");
        titleright.setVisibility(View.GONE);

        // The stored URL may be empty or fail to load, in which case onLoadFailed sets a
        // placeholder background. Both listener methods return false, so Glide still carries on
        // its normal handling of the target.
        Glide.with(mActivity).load(MyApplication.getInstance().getUserModel().getHealthCertificate())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        healtyimg.setBackgroundResource(R.drawable.healt_back);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        healtyimg.setImageDrawable(resource);
                        return false;
                    }
                }).into(healtyimg);//加载图片
    }

    @OnClick({R.id.title_back})
    public void onclcik(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            onBackPressed();
        }
    }

    @OnClick(R.id.submit)
    public void submit() {
        // When any permission is missing, only the request dialog is shown, with request code 321.
        // The picker opens on a tap where all are already granted.
        if (!MyApplication.getInstance().checkSelfPermission(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 321);
        }else {
            openGallery();
        }
    }

    @NeedsPermission({Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE})
    void openGallery(){
        // The Matisse picker allows one JPEG or PNG and offers camera capture saved through the
        // app's file provider authority. Its result returns to onActivityResult under request code
        // 0.
        Matisse.from(HealthcertificateActivity.this)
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
        // Only the result code is checked, and the first entry of each Matisse result list is
        // taken. With maxSelectable(1) there is at most one item.
        if (resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            List<String> pathList = Matisse.obtainPathResult(data);
            Uri imageUri = mSelected.get(0);
            path = pathList.get(0);
            // A null or empty path skips the upload, leaving the current picture in place.
            if (path != null && path.length() > 0) {
                uploadHealthImag();
            }
        }
    }

    private void uploadHealthImag() {
        // Without a network the upload is refused with a toast, so the presenter is not called
        // while offline.
        if (!NetworkHelper.checkNetWorkStatus()) {
            toastShow("没有网络，不可操作");
            return;
        }
        // An empty access token sends the rider to the login screen instead of uploading.
        if (MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
            LoginActivity.startactivity(mActivity);
        } else {
            File file = new File(path);
            mvpPresenter.uploadHealthPic(file, MyApplication.getInstance().getUserModel().getRiderId());
        }
    }

    @Override
    public void sendMsgSuccess(HttpResult<JSONObject> result) {

    }

    @Override
    public void sendMsgFail(int code, String msg) {

    }

    @Override
    public void payPasswordSuccess() {

    }

    @Override
    public void payPasswordFail(int code, String msg) {

    }

    @Override
    public void changePasswordSuccess() {

    }

    @Override
    public void changePasswordFail(int code, String msg) {

    }

    @Override
    public void uploadSuccess(HttpResult<UploadFilePath> result) {

    }

    @Override
    public void uploadFail(int code, String msg) {

    }

    @Override
    public void uploadHeadPicSuccess(HttpResult<UploadFilePath> result) {

    }

    @Override
    public void uploadHeadPicFail(int code, String msg) {

    }

    @Override
    public void logoutSuccess(HttpResult<JSONObject> data) {

    }

    @Override
    public void logoutFail(int code, String msg) {

    }

    @Override
    public void uploadHealthPicSuccess(HttpResult<UploadFilePath> result) {
        // The new URL is written to the shared user model first, so the next onCreate loads it. It
        // is then shown at once when it is not null.
        MyApplication.getInstance().getUserModel().setHealthCertificate(result.getData().getPicUrl());
        if (MyApplication.getInstance().getUserModel().getHealthCertificate() != null) {
            GlideUtils.loadImgFromUrl(mActivity, MyApplication.getInstance().getUserModel().getHealthCertificate(), healtyimg);
        }
    }

    @Override
    public void uploadHealthPicFail(int code, String msg) {
        // Shows the message passed through the presenter's failure callback.
        toastShow(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
