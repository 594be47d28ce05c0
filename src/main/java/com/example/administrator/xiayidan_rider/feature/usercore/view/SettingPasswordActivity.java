/*
 * Lets the logged-in rider set a six-digit payment password once an SMS verification code confirms
 * it. onCreate fills the title and shows the stored cellphone with its middle digits masked. The
 * click handler either requests a code or runs submit; both first check for an access token, then
 * pass the token-bearing default parameters and the unmasked phone number to the presenter. The
 * presenter answers through the contract callbacks: sendMsgSuccess starts a countdown on the code
 * button, payPasswordSuccess closes the screen, and the two failure callbacks toast the server
 * message. Callbacks that belong to other screens sharing the contract stay empty.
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
import com.example.administrator.xiayidan_rider.utils.weidge.CodeCountDownTimer;

import java.util.Map;

import org.json.JSONObject;

//设置支付密码
public class SettingPasswordActivity extends MvpActivity<UsercorePresenter> implements UsercoreContract.View {

    @BindView(R.id.title_name)
    TextView titlename;
    @BindView(R.id.btn_getmsg)
    TextView btngetmsg;
    @BindView(R.id.person_getphone)
    TextView persongetphone;
    @BindView(R.id.get_receive_number)
    EditText get_receivenumber;
    @BindView(R.id.person_password)
    EditText personpassword;
    @BindView(R.id.person_surepassword)
    EditText personsurepassword;
    @BindView(R.id.title_right)
    TextView titleright;

    /**
     * Read once in onCreate and reused by the code request and by submit, so both requests carry
     * the same unmasked number.
     */
    private String myphone;//用户手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password);
        titlename.setText("支付密码");
        titleright.setVisibility(View.GONE);
        myphone=MyApplication.getInstance().getUserModel().getCellphone();
        // Only numbers longer than eight characters are masked; replace(3, 7) swaps the characters
        // at indexes 3 to 6 for four asterisks, so 13812345678 is shown as 138****5678. A null or
        // shorter value is shown unchanged.
        if (myphone != null&&myphone.length()>8) {
            StringBuilder stringBuilder = new StringBuilder(myphone);
            stringBuilder.replace(3, 7, "****");
            persongetphone.setText(stringBuilder.toString());
        }else {
            persongetphone.setText(myphone);
        }
    }

    @Override
    protected UsercorePresenter createPresenter() {
        return new UsercorePresenter(this);
    }

    @OnClick({R.id.title_back, R.id.btn_getmsg, R.id.login_submit})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.login_submit:
                submit();
                break;
            case R.id.btn_getmsg:
                hideInput();
                // An empty token sends the user to the login screen instead of requesting a code.
                if (MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
                    toastShow("请登录");
                    LoginActivity.startactivity(mActivity);
                } else {
                    // The defaults come from the application and already carry the token; only the
                    // phone number is added before the presenter sends the code request.
                    Map<String, String> params = MyApplication.getInstance().getDefaultParamsUseToken();
                    params.put("cellphone", myphone);
                    mvpPresenter.sendMsgCode(params);
                }
                break;
        }
    }
    /**
     * Runs its checks in a fixed order and returns at the first one that fails, so each tap shows
     * at most one toast and makes no request unless every check passes.
     */
    public void submit() {
        hideInput();
        String getNumberStr = get_receivenumber.getText().toString();
        String personPassword = personpassword.getText().toString();
        String personSurepassword = personsurepassword.getText().toString();


        if (MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
            toastShow("请登录");
            LoginActivity.startactivity(mActivity);
            return;
        }
        if (getNumberStr.isEmpty()) {
            toastShow("请输入验证码");
            return;
        }
        if (personPassword.isEmpty()) {
            toastShow("请输入密码");
            return;
        }
        if (personPassword.length() != 6) {
            toastShow("请输入6位数字密码");
            return;
        }
        if (personSurepassword.isEmpty()) {
            toastShow("请输入确认密码");
            return;
        }
        if (personPassword.length() != 6) {
            toastShow("请输入6位数字密码");
            return;
        }
        // The confirmation must match exactly; both values are still sent, as payPassword and
        // checkPayPassword, together with the code the user typed.
        if (!personPassword.equals(personSurepassword)) {
            toastShow("两次密码输入不一致");
            return;
        }

        Map<String, String> params = MyApplication.getInstance().getDefaultParamsUseToken();
        params.put("cellphone", myphone);
        params.put("validationCode", getNumberStr);
        params.put("payPassword",personPassword);
        params.put("checkPayPassword",personSurepassword);
        mvpPresenter.payPassword(params);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void changePasswordSuccess() {

    }

    @Override
    public void changePasswordFail(int code, String message) {

    }

    @Override
    public void sendMsgSuccess(HttpResult<JSONObject> data) {
        // The timer gets a span of 60 000 ms and a step of 1 000 ms, which is a sixty-second
        // countdown on btngetmsg. The toast reuses the masked number from persongetphone.
        new CodeCountDownTimer(60 * 1000, 1000, btngetmsg, "获取验证码", true).start();
        toastShow(persongetphone.getText().toString() + "发送成功");
    }

    @Override
    public void sendMsgFail(int code, String message) {
        toastShow(message);
    }

    @Override
    public void payPasswordSuccess() {
        toastShow("设置成功");
        // Closing the screen after the toast returns the user to the screen that opened it.
        finish();
    }

    @Override
    public void payPasswordFail(int code, String message) {
        toastShow(message);
    }

    @Override
    public void uploadSuccess(HttpResult<UploadFilePath> data) {

    }

    @Override
    public void uploadFail(int code, String message) {

    }

    @Override
    public void uploadHeadPicSuccess(HttpResult<UploadFilePath> data) {

    }

    @Override
    public void uploadHeadPicFail(int code, String message) {

    }

    @Override
    public void uploadHealthPicSuccess(HttpResult<UploadFilePath> data) {

    }

    @Override
    public void uploadHealthPicFail(int code, String message) {

    }

    @Override
    public void logoutSuccess(HttpResult<JSONObject> data) {

    }

    @Override
    public void logoutFail(int code, String message) {

    }
}
