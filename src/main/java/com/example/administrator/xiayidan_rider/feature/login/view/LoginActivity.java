/*
 * Rider login screen with two modes on one form: phone number plus SMS code (type 0), and account
 * plus password (type 1). Taps arrive in onclick, which either switches the visible panels or
 * validates input and hands a parameter map to the LoginPresenter. The presenter answers through
 * the LoginContract.View callbacks. A successful login saves the LoginModel into the shared user
 * model and then requests the user detail; detailSuccess saves that, opens MainActivity and
 * finishes. A stored access token skips the form at creation.
 */
package com.example.administrator.xiayidan_rider.feature.login.view;

import android.content.Context;
import android.content.Intent;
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
import com.example.administrator.xiayidan_rider.feature.main.MainActivity;
import com.example.administrator.xiayidan_rider.feature.register.view.ReisterActivity;
import com.example.administrator.xiayidan_rider.utils.base.MvpActivity;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.weidge.CodeCountDownTimer;
import com.maitianer.kisstools.utils.CommonUtil;
import com.maitianer.kisstools.utils.NetworkHelper;

import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.title_back)
    LinearLayout titleback;
    @BindView(R.id.title_name)
    TextView titlename;
    @BindView(R.id.title_right)
    TextView titleright;

    @BindView(R.id.bg_phone)
    View bgphone;
    @BindView(R.id.bg_accout)
    View bgaccout;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_accout)
    LinearLayout ll_accout;

    @BindView(R.id.edit_mobil_phone)
    EditText edit_mobil_phone;
    @BindView(R.id.edit_mobil_number)
    EditText editmobil_number;
    @BindView(R.id.btn_getmsg)
    TextView btngetmsg;
    @BindView(R.id.edit_password)
    EditText editpassword;
    @BindView(R.id.miss_password)
    TextView misspassword;
    @BindView(R.id.login_submit)
    TextView login_submit;
    @BindView(R.id.text_type)
    TextView text_type;
    /**
     * Current login mode: 0 is phone-and-code, 1 is account-and-password. onclick keeps it in step
     * with the visible panels and uses it to pick the submit path.
     */
    private int type;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a Context that is not an Activity, which Android
     * requires for such a start.
     */
    public static void startactivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // A non-empty stored access token means a session already exists, so the user goes
        // straight to MainActivity. The rest of onCreate still runs before finish takes effect.
        if(!MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()){
            MainActivity.startactivity(mActivity);
            finish();
        }

        MyApplication.getInstance().removeOtherActivity(this);
        titlename.setText(R.string.login3);
        titleright.setText(R.string.login4);
        titleback.setVisibility(View.GONE);

        // The initial state matches type 0: the phone/code panel is visible, while the password
        // panel and the forgot-password link are hidden.
        ll_accout.setVisibility(View.GONE);
        misspassword.setVisibility(View.GONE);
        type = 0;
    }


    @OnClick({R.id.btn_getmsg,R.id.type_phone,R.id.type_accout,R.id.title_right,R.id.login_submit,R.id.miss_password})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                hideInput();
                Intent mseage1 = new Intent(this, ReisterActivity.class);
                startActivity(mseage1);
                break;
            // Re-selecting the active mode does nothing. Otherwise the panels, tab backgrounds,
            // hint and label flip to phone mode. The identifier field edit_mobil_phone serves both
            // modes; only its hint changes.
            case R.id.type_phone: //手机登录
                if(type!=0){
                    hideInput();
                    ll_phone.setVisibility(View.VISIBLE);
                    ll_accout.setVisibility(View.GONE);
                    misspassword.setVisibility(View.GONE);
                    bgphone.setBackgroundColor(getResources().getColor(R.color.sys_tatleback));
                    bgaccout.setBackgroundColor(getResources().getColor(R.color.white));
                    edit_mobil_phone.setHint("请输入您的手机号");
                    text_type.setText(R.string.text_phone);
                    type = 0;
                }
                break;
            case R.id.type_accout: //账号登录
                if(type!=1) {
                    hideInput();
                    ll_phone.setVisibility(View.GONE);
                    ll_accout.setVisibility(View.VISIBLE);
                    misspassword.setVisibility(View.VISIBLE);
                    bgphone.setBackgroundColor(getResources().getColor(R.color.white));
                    bgaccout.setBackgroundColor(getResources().getColor(R.color.sys_tatleback));
                    edit_mobil_phone.setHint("请输入您的账号");
                    text_type.setText("账    户");
                    type = 1;
                }
                break;
            case R.id.btn_getmsg://获取验证码

                hideInput();
                getNumber(edit_mobil_phone.getText().toString());
                break;
            case R.id.login_submit://登录

                hideInput();

                // Both paths read the identifier from edit_mobil_phone. The secret comes from the
                // code field in mode 0 and from the password field in mode 1.
                if(type==0){
                    dophoneLogin(edit_mobil_phone.getText().toString(),editmobil_number.getText().toString());
                }else if(type==1){
                    dopasswordlogin(edit_mobil_phone.getText().toString(),editpassword.getText().toString());
                }
                break;
            case R.id.miss_password://忘记密码
                hideInput();
                Intent mseage = new Intent(this, MissPasswordActivity.class);
                Bundle extras = new Bundle();
                // from=1 makes MissPasswordActivity finish back to this screen after a successful
                // reset instead of starting a new LoginActivity.
                extras.putInt("from",1);
                mseage.putExtras(extras);
                startActivity(mseage);
                break;
        }
    }

    /**
     * Stops at the first failing check with a toast, then sends loginCode and password. Unlike the
     * phone paths, it does not require CommonUtil.isHandset, so non-phone account names reach the
     * presenter.
     */
    private void dopasswordlogin(String phone,String pass) {

        if (TextUtils.isEmpty(phone)) {
            toastShow("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            toastShow("请输入密码");
            return;
        }
        if(!NetworkHelper.checkNetWorkStatus()){
            toastShow("没有网络，不可操作");
            return;
        }
        Map<String, String> params = MyApplication.getInstance().getDefaultParams();
        params.put("loginCode",phone);
        params.put("password",pass);
        mvpPresenter.accountLogin(params);
    }

    /**
     * Checks run in this order: empty phone, empty code, phone format, network. Only when all pass
     * are cellphone and validateCode sent to phoneLogin.
     */
    private void dophoneLogin(String phone,String number) {

        if (TextUtils.isEmpty(phone)) {
            toastShow("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            toastShow("请输入验证码");
            return;
        }
        if(!CommonUtil.isHandset(phone)){
            toastShow("请输入正确的手机号码");
            return;
        }
        if(!NetworkHelper.checkNetWorkStatus()){
            toastShow("没有网络，不可操作");
            return;
        }

        Map<String, String> params = MyApplication.getInstance().getDefaultParams();
        params.put("cellphone",phone);
        params.put("validateCode",number);
        mvpPresenter.phoneLogin(params);
    }


    /**
     * Here the network check comes first. The countdown starts only in sendMsgSuccess, so a
     * rejected request leaves the button usable.
     */
    private void getNumber(String phone) {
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
        Map<String, String> params = MyApplication.getInstance().getDefaultParams();
        params.put("cellphone",phone);
        mvpPresenter.sendMsgCode(params);
    }


    /**
     * 获取个人信息
     */
    private void getDetail() {
        // Runs only after a login callback has stored the LoginModel through initWithToken, so
        // these params are built once the session data is in place.
        Map<String, String> params = MyApplication.getInstance().getDefaultParamsUseToken();
        mvpPresenter.detail(params);
    }

    @Override
    protected LoginPresenter createPresenter() {

        return new LoginPresenter(this);
    }

    /**
     * Empty, so the showProgress and hideProgress calls in the login and detail callbacks have no
     * visible effect on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void accountLoginSuccess(HttpResult<LoginModel> value) {

        // Second stage of login: the token data is saved, then the detail is fetched. The screen
        // stays open until detailSuccess or detailFail answers.
        MyApplication.getInstance().getUserModel().initWithToken(value.getData());
        getDetail();
        showProgress();
    }

    @Override
    public void accountLoginFail(int code, String message) {

        toastShow(message);

    }

    @Override
    public void loginPhoneSuccess(HttpResult<LoginModel> value) {

        MyApplication.getInstance().getUserModel().initWithToken(value.getData());
        getDetail();
        showProgress();
    }

    @Override
    public void loginPhoneFail(int code, String message) {

        toastShow(message);

    }

    @Override
    public void sendMsgSuccess(HttpResult<JSONObject> value) {
        // Created only once the code request succeeds, on the get-code button, with arguments
        // 60000 and 1000. The toast shows the field's current text.
        CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(60000, 1000, btngetmsg, "获取验证码", true);
        codeCountDownTimer.start();
        toastShow(edit_mobil_phone.getText().toString()+"发送成功");
    }

    @Override
    public void sendMsgFail(int code, String message) {

        toastShow(message);

    }

    /**
     * This screen never calls modify, so the reset callbacks of the shared contract stay empty.
     */
    @Override
    public void modifySuccess(HttpResult<Modify> value) {

    }

    @Override
    public void modifyFail(int code, String message) {

    }

    @Override
    public void detailSuccess(HttpResult<UserModel> value) {

        // Final step of login: the profile is merged into the shared user model, then MainActivity
        // replaces this screen.
        MyApplication.getInstance().getUserModel().initWithUserModel(value.getData());
        hideProgress();
        MainActivity.startactivity(mActivity);
        finish();
    }

    @Override
    public void detailFail(int code, String message) {

        // The token saved by initWithToken is not cleared here, and the form stays open for
        // another try.
        hideProgress();
        toastShow(message);

    }


}
