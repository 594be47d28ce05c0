/*
 * Lets a logged-in rider change the login password. Submit reads the three fields and checks them
 * in order, stopping at the first problem with a toast. It then hides the keyboard and sends the
 * old, new and confirmation passwords, added to the default parameters, through the presenter.
 * Success clears the stored user and opens the login screen; failure shows the server message. The
 * progress callbacks drive the app's progress dialog, and the other view callbacks do nothing
 * here.
 */
package com.example.administrator.xiayidan_rider.feature.usercore.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.feature.register.model.UploadFilePath;
import com.example.administrator.xiayidan_rider.feature.usercore.UsercoreContract;
import com.example.administrator.xiayidan_rider.feature.usercore.UsercorePresenter;
import com.example.administrator.xiayidan_rider.utils.base.MvpActivity;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;

import java.util.Map;

import org.json.JSONObject;

//修改密码
public class ModifypasswordActivity extends MvpActivity<UsercorePresenter> implements UsercoreContract.View  {

    @BindView(R.id.title_name)
    TextView titlename;

    @BindView(R.id.title_right)
    TextView titleright;


    @BindView(R.id.old_password)
    EditText old_password;

    @BindView(R.id.new_password)
    EditText new_password;

    @BindView(R.id.sure_password)
    EditText sure_password;


    @Override
    protected UsercorePresenter createPresenter() {
        return new UsercorePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypassword);
        titlename.setText("修改密码");
        titleright.setVisibility(View.GONE);
    }

    //修改密码
    @OnClick({R.id.title_back , R.id.submit})
    public void onclcik(View v){
        // Both title_back and submit are routed to this one handler, so the view id decides which
        // branch runs.
        int id = v.getId();
        if (id == R.id.title_back) {
            onBackPressed();
        } else if (id == R.id.submit) {
            String pwd = old_password.getText().toString();
            String newPwd = new_password.getText().toString();
            String surePwd = sure_password.getText().toString();

            // The checks run in order: old empty, new empty, new shorter than 6, confirmation
            // empty, mismatch. For example, old "a" with new "abc12" stops at the length check,
            // since 5 < 6.
            if (pwd.isEmpty()) {
                toastShow("请输入旧密码");
                return;
            }
            if (newPwd.isEmpty()) {
                toastShow("请输入新密码");
                return;
            }
            if (newPwd.length() < 6) {
                toastShow("请输入6位或以上含数字、字母");
                return;
            }
            if (surePwd.isEmpty()) {
                toastShow("请再次输入新密码");
                return;
            }
            // equals compares exactly, so "abc123" and "abc123 " differ and stop the request.
            if (!newPwd.equals(surePwd)) {
                toastShow("两次密码输入不一致");
                return;
            }
            hideInput();
            // The base map comes from getDefaultParamsUseToken, and the three password keys are
            // added on top of it.
            Map<String,String> parmas = MyApplication.getInstance().getDefaultParamsUseToken();
            parmas.put("oldPassword" , pwd);
            parmas.put("newPassword" , newPwd);
            parmas.put("checkPassword" , surePwd);
            mvpPresenter.changePassword(parmas);



        }
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void changePasswordSuccess() {
    toastShow("修改密码成功");
        // The stored user is cleared before the login screen opens, so the old session is not
        // reused.
        MyApplication.getInstance().getUserModel().clear();

        LoginActivity.startactivity(mActivity);

    }

    @Override
    public void changePasswordFail(int code, String msg) {
        // Shows the message from the presenter's failure callback as a toast.
        toastShow(msg);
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
    public void uploadHealthPicSuccess(HttpResult<UploadFilePath> result) {

    }

    @Override
    public void uploadHealthPicFail(int code, String msg) {

    }

    @Override
    public void logoutSuccess(HttpResult<JSONObject> data) {

    }

    @Override
    public void logoutFail(int code, String msg) {

    }
}
