/*
 * Password reset screen: the user requests an SMS code for a phone number, then submits the
 * number, the code and a new password entered twice. onclick copies the field texts into instance
 * fields, and modify checks them in a fixed order before passing a parameter map to the
 * LoginPresenter. Results come back through the shared LoginContract.View callbacks, of which only
 * the code and reset ones do anything here. After a successful reset the user model is cleared,
 * and the screen either finishes or starts LoginActivity depending on the from extra.
 */
package com.example.administrator.xiayidan_rider.feature.login.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.login.LoginContract;
import com.example.administrator.xiayidan_rider.feature.login.LoginPresenter;
import com.example.administrator.xiayidan_rider.feature.login.model.LoginModel;
import com.example.administrator.xiayidan_rider.feature.login.model.Modify;
import com.example.administrator.xiayidan_rider.feature.login.model.UserModel;
import com.example.administrator.xiayidan_rider.utils.base.MvpActivity;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.weidge.CodeCountDownTimer;
import com.maitianer.kisstools.utils.CommonUtil;
import com.maitianer.kisstools.utils.NetworkHelper;

import java.util.Map;

import org.json.JSONObject;

public class MissPasswordActivity extends MvpActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.title_back)
    LinearLayout titleback;
    @BindView(R.id.title_name)
    TextView titlename;
    @BindView(R.id.title_right)
    TextView titleright;

    @BindView(R.id.edit_mobil_phone)
    EditText edit_mobilphone;
    @BindView(R.id.edit_new_password)
    EditText edit_newpassword;
    @BindView(R.id.edit_sure_password)
    EditText edit_surepassword;
    @BindView(R.id.btn_get_code)
    TextView btn_getcode;
    @BindView(R.id.edit_code)
    EditText editcode;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Read from the from extra: 1 means LoginActivity opened this screen. A missing extra or a
     * null Bundle leaves the default 0.
     */
    private int fromWhere;
    /**
     * Filled by onclick from the input fields. modify reads these fields rather than the views, so
     * it relies on the submit branch having set them first.
     */
    private String phone;
    private String newpassword;
    private String surepassword;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miss_password);
        titlename.setText("重置密码");
        titleright.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            fromWhere = extras.getInt("from",0);
        }
    }


    @OnClick({R.id.btn_get_code,R.id.submit,R.id.title_back})
    public void onclick(View view) {
        switch (view.getId()) {

            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.btn_get_code://获取验证码

                hideInput();
                // Stored before validation; sendMsgSuccess names this value in its toast.
                phone = edit_mobilphone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    toastShow("请输入手机号码");
                    return;
                }

                if(!CommonUtil.isHandset(phone)){
                    toastShow("请输入正确的手机号码");
                    return;
                }

                Map<String, String> params = MyApplication.getInstance().getDefaultParams();
                params.put("cellphone",phone);
                mvpPresenter.sendMsgCode(params);

                break;
            case R.id.submit:
                // All four inputs are captured at the moment of submit, and modify checks these
                // copies.
                phone = edit_mobilphone.getText().toString();
                newpassword = edit_newpassword.getText().toString();
                surepassword = edit_surepassword.getText().toString();
                code = editcode.getText().toString();
                modify();
                break;
        }
    }


    /**
     * Stops at the first failing check with a toast, in this order: network, phone present and
     * well formed, new password present and long enough, confirmation present and matching, code
     * present.
     */
    public void modify(){

        if(!NetworkHelper.checkNetWorkStatus()){
            toastShow("没有网络，不可操作");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            toastShow("请输入手机号码");
            return;
        }

        if(!CommonUtil.isHandset(phone)){
            toastShow("请输入正确的手机号码");
            return;
        }


        if (TextUtils.isEmpty(newpassword)) {
            toastShow("请输入新密码");
            return;
        }

        // Only length is tested: "abc12" (5 characters) is rejected, while "abc123" passes.
        if((newpassword.length())<6){
            toastShow("请输入6位或以上含数字、字母");
            return;
        }


        if (TextUtils.isEmpty(surepassword)) {
            toastShow("请再次输入密码");
            return;
        }

        // Exact, case-sensitive match, so "Abc123" and "abc123" count as different.
        if(!newpassword.equals(surepassword)){
            toastShow("两次密码输入不一致");
            return;
        }

        if(TextUtils.isEmpty(code)){
            toastShow("请输入验证码");
            return;
        }

        // Both password copies are sent, as newPassword and checkPassword, along with cellphone
        // and validationCode.
        Map<String, String> params = MyApplication.getInstance().getDefaultParams();
        params.put("newPassword",newpassword);
        params.put("checkPassword",surepassword);
        params.put("cellphone",phone);
        params.put("validationCode",code);
        mvpPresenter.modify(params);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected LoginPresenter createPresenter() {

        return new LoginPresenter(this);
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * The login and detail callbacks come from the shared contract, but this screen never sends
     * those requests, so they stay empty.
     */
    @Override
    public void accountLoginSuccess(HttpResult<LoginModel> value) {


    }

    @Override
    public void accountLoginFail(int code, String message) {

    }

    @Override
    public void loginPhoneSuccess(HttpResult<LoginModel> value) {


    }

    @Override
    public void loginPhoneFail(int code, String message) {
    }

    @Override
    public void sendMsgSuccess(HttpResult<JSONObject> value) {

        // Same countdown setup as on the login screen, applied to btn_getcode only once the code
        // request succeeds.
        CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(60000, 1000, btn_getcode, "获取验证码", true);
        codeCountDownTimer.start();
        toastShow(phone+"发送成功");
    }

    @Override
    public void sendMsgFail(int code, String message) {

        toastShow(message);
    }

    @Override
    public void modifySuccess(HttpResult<Modify> value) {
        toastShow("密码修改成功");
        // Clearing the user model drops any stored session, so the user signs in again with the
        // new password.
        MyApplication.getInstance().getUserModel().clear();
        // When opened from LoginActivity (fromWhere 1), finishing returns to the existing login
        // screen. From anywhere else, a new LoginActivity is started.
        if(fromWhere ==1){
            finish();
        }else{
            LoginActivity.startactivity(mActivity);
        }

    }

    @Override
    public void modifyFail(int code, String message) {
        toastShow(message);

    }


    @Override
    public void detailSuccess(HttpResult<UserModel> value) {

    }

    @Override
    public void detailFail(int code, String message) {

    }


}
