/*
 * Shows the rider's withdrawal-account screen. When the view is created, it asks the presenter for
 * the bound accounts. loadData then switches the rows between a pick-one-and-submit form (nothing
 * bound) and a single bound account with an unbind link. Submitting fetches signed order data from
 * the presenter and hands it either to the Alipay SDK on a worker thread or to the WeChat API;
 * Alipay's result returns through handler, and WeChat's through a PayResultEvent on the EventBus.
 * Unbinding asks for a six-digit pay password in PayPassWordDialogFragment and sends it with the
 * field kind. After each success the accounts are refetched and a refresh MessageEventBus is
 * posted.
 */
package com.example.administrator.xiayidan_rider.feature.balance.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.balance.CreataccountContract;
import com.example.administrator.xiayidan_rider.feature.balance.CreataccountPresenter;
import com.example.administrator.xiayidan_rider.feature.balance.model.AliPayResult;
import com.example.administrator.xiayidan_rider.feature.balance.model.AlipayModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.FindMyAccountRiderModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.WechatBindModel;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.utils.base.MvpFragment;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.util.MessageEventBus;
import com.example.administrator.xiayidan_rider.utils.wxapi.PayResultEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 创建提现账户
 */
public class CreataccountFragment extends MvpFragment<CreataccountPresenter> implements CreataccountContract.View {

    @BindView(R.id.title_name)
    TextView titlename;
    @BindView(R.id.title_right)
    TextView titleright;
    @BindView(R.id.tv_alipay_withdrawaccountsetting)
    TextView tv_alipay;//支付宝账号
    @BindView(R.id.tv_delete_alipay_withdrawaccountsetting)
    TextView tv_delete_alipay;
    @BindView(R.id.tv_wechat_withdrawaccountsetting)
    TextView tv_wechat;//微信账号
    @BindView(R.id.tv_delete_wechat_withdrawaccountsetting)
    TextView tv_delete_wechat;
    @BindView(R.id.rl_alipay_withdrawaccountsetting)
    RelativeLayout rl_alipay;//点击选择支付宝
    @BindView(R.id.rl_wechat_withdrawaccountsetting)
    RelativeLayout rl_wechat;//点击选择微信
    @BindView(R.id.rb_alipay_withdrawaccountsetting)
    RadioButton rb_alipay;//选择支付宝
    @BindView(R.id.rb_wechat_withdrawaccountsetting)
    RadioButton rb_wechat;//选择微信
    @BindView(R.id.btn_submit_withdrawaccountsetting)
    Button btn_submit;
    /**
     * Order string from the last AlipayBindSuccess; it is written on the main thread before
     * aliPayRunnable starts and is read by that worker thread.
     */
    private String aliPayOrderString;
    /**
     * Holds "wechat" or "alipay" as set by loadData, and is sent as the kind parameter of
     * deleteAccount. It stays null until a load finds a bound account, and it keeps its old value
     * when a later load finds nothing bound.
     */
    private String kind;
    /**
     * Indeterminate progress dialog built in onViewCreated; showProgress and hideProgress drive
     * it, so neither may be called before the view is created.
     */
    private MaterialDialog mDialog;

    public static CreataccountFragment newInstance() {

        Bundle args = new Bundle();

        CreataccountFragment fragment = new CreataccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_creataccount, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so payResult receives WeChat pay
        // events only while the view exists.
        EventBus.getDefault().register(this);
        mDialog = new MaterialDialog.Builder(getActivity())
                .title("提示")
                .content("正在加载...")
                .progress(true, 0)
                .build();
        titlename.setText("创建提现账户");
        // Every selectable row and the submit button start hidden; loadData reveals the right ones
        // once findMyAccountRider answers, so nothing can be submitted before the account state is
        // known.
        titleright.setVisibility(View.GONE);
        rl_alipay.setVisibility(View.GONE);
        rl_wechat.setVisibility(View.GONE);
        btn_submit.setVisibility(View.GONE);
        // An empty access token means the rider is not logged in, so the login screen is opened
        // instead of querying and the form stays hidden.
        if (MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
            LoginActivity.startactivity(mActivity);
        } else {
            mvpPresenter.findMyAccountRider(MyApplication.getInstance().getUserModel().getAccessToken());
        }
    }

    //填充显示数据
    private void loadData(FindMyAccountRiderModel data) {

        // There are three layouts: with nothing bound, both rows, their radio buttons and submit
        // are shown; otherwise only the bound row is shown, with its account text and unbind link.
        // If both accounts are filled, the Alipay layout is chosen, because only an empty Alipay
        // account leads to the WeChat-only branch.
        if (TextUtils.isEmpty(data.getAlipayAccount()) && TextUtils.isEmpty(data.getWechatAccount())) { //两个都没绑定
            rl_alipay.setVisibility(View.VISIBLE);
            rl_wechat.setVisibility(View.VISIBLE);
            rb_alipay.setVisibility(View.VISIBLE);
            rb_wechat.setVisibility(View.VISIBLE);
            tv_delete_alipay.setVisibility(View.GONE);
            tv_delete_wechat.setVisibility(View.GONE);
            tv_alipay.setText("支付宝账号");
            tv_wechat.setText("微信账号");
            btn_submit.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(data.getAlipayAccount())) { //只绑定了微信
                rl_alipay.setVisibility(View.GONE);
                rl_wechat.setVisibility(View.VISIBLE);
                rb_alipay.setVisibility(View.GONE);
                rb_wechat.setVisibility(View.GONE);
                tv_delete_alipay.setVisibility(View.GONE);
                tv_delete_wechat.setVisibility(View.VISIBLE);
                tv_alipay.setText("支付宝账号");
                tv_wechat.setText(data.getWechatAccount());
                btn_submit.setVisibility(View.GONE);
                kind = "wechat";
            } else {
                rl_alipay.setVisibility(View.VISIBLE);
                rl_wechat.setVisibility(View.GONE);
                rb_alipay.setVisibility(View.GONE);
                rb_wechat.setVisibility(View.GONE);
                tv_delete_alipay.setVisibility(View.VISIBLE);
                tv_delete_wechat.setVisibility(View.GONE);
                tv_alipay.setText(data.getAlipayAccount());
                tv_wechat.setText("微信账号");
                btn_submit.setVisibility(View.GONE);
                kind = "alipay";
            }

        }

    }

    @OnClick(R.id.title_back)
    public void onclcik(View v) {
        // The ViewBinding wires only title_back to this method; it goes back through the
        // activity's own back handling.
        if (v.getId() == R.id.title_back) {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.rl_alipay_withdrawaccountsetting)
    protected void alipayOnClick() {
        // The two rows act as the radio group: tapping one checks its button and unchecks the
        // other, so submit sees at most one choice.
        rb_alipay.setChecked(true);
        rb_wechat.setChecked(false);
    }

    @OnClick(R.id.rl_wechat_withdrawaccountsetting)
    protected void wechatOnClick() {

        rb_alipay.setChecked(false);
        rb_wechat.setChecked(true);
    }

    @OnClick(R.id.btn_submit_withdrawaccountsetting)
    protected void submit() {

        if (MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) { //未登录
            toastShow("请登录");
            LoginActivity.startactivity(mActivity);
        } else {
            // If neither button is checked, nothing is sent and no message is shown; Alipay is
            // tested first.
            if (rb_alipay.isChecked()) {//提交支付宝账号
                mvpPresenter.AlipayBind(MyApplication.getInstance().getUserModel().getAccessToken());
            } else if (rb_wechat.isChecked()) {//提交微信账号
                mvpPresenter.WechatBindInfo(MyApplication.getInstance().getUserModel().getAccessToken());
            }
        }
    }

    @OnClick(R.id.tv_delete_alipay_withdrawaccountsetting)
    public void Tv_delete_alipay_withdrawaccountsetting() {
        // kind is null until loadData has seen a bound account, so this refuses to unbind before
        // the first successful load.
        if (kind != null) {
            PayPassWordDialogFragment payPassWordDialogFragment = PayPassWordDialogFragment.newInstance();
            payPassWordDialogFragment.setInputCallBack(new PayPassWordDialogFragment.InputCallBack() {
                @Override
                public void onInputSuccess(String password) {
                    // The default token parameters are extended with kind and the six digits the
                    // dialog collected; kind is read when the password is complete, not when the
                    // dialog opened.
                    Map<String, String> defaultParamsUseToken = MyApplication.getInstance().getDefaultParamsUseToken();
                    defaultParamsUseToken.put("kind", kind);
                    defaultParamsUseToken.put("payPassword", password);
                    mvpPresenter.deleteAccount(defaultParamsUseToken);
                }
            });
            payPassWordDialogFragment.show(getFragmentManager(), payPassWordDialogFragment.getClass().getSimpleName());
        } else {
            toastShow("kind异常");
        }
    }

    @OnClick(R.id.tv_delete_wechat_withdrawaccountsetting)
    public void Tv_delete_wechat_withdrawaccountsetting() {
        // Same flow as the Alipay unbind: both links send the current kind, so the account removed
        // is the one loadData recorded.
        if (kind != null) {
            PayPassWordDialogFragment payPassWordDialogFragment = PayPassWordDialogFragment.newInstance();
            payPassWordDialogFragment.setInputCallBack(new PayPassWordDialogFragment.InputCallBack() {
                @Override
                public void onInputSuccess(String password) {
                    Map<String, String> defaultParamsUseToken = MyApplication.getInstance().getDefaultParamsUseToken();
                    defaultParamsUseToken.put("kind", kind);
                    defaultParamsUseToken.put("payPassword", password);
                    mvpPresenter.deleteAccount(defaultParamsUseToken);
                }
            });
            payPassWordDialogFragment.show(getFragmentManager(), payPassWordDialogFragment.getClass().getSimpleName());
        } else {
            toastShow("kind异常");
        }
    }

    @Override
    protected CreataccountPresenter createPresenter() {
        return new CreataccountPresenter(this);
    }

    @Override
    public void deleteAccountSuccess(HttpResult<JSONObject> result) {
        // Status 1 counts as success and refetches the accounts so loadData lays out the rows
        // again; any other status only shows the server message.
        if (result.getStatus() == 1) {
            toastShow("解绑成功");
            mvpPresenter.findMyAccountRider(MyApplication.getInstance().getUserModel().getAccessToken());
            // The same refresh message is posted after unbinding, after an Alipay result of 9000,
            // and after each WeChat pay event.
            EventBus.getDefault().post(new MessageEventBus(100, "刷新"));
        } else {
            toastShow(result.getMsg());
        }
    }

    @Override
    public void deleteAccountFail(int code, String msg) {
        toastShow(msg);
    }

    @Override
    public void AlipayBindSuccess(HttpResult<AlipayModel> result) {
        // An empty result string starts nothing. payV2 blocks, so it runs on a new thread, and its
        // result comes back through handler.
        if (!result.getData().getResult().isEmpty()) {
            aliPayOrderString = result.getData().getResult();
            new Thread(aliPayRunnable).start();
        }
    }

    @Override
    public void AlipayBindFail(int code, String msg) {
        toastShow(msg);
    }

    @Override
    public void WechatBindInfoSuccess(HttpResult<WechatBindModel> result) {
        // The IWXAPI is created and registered once and kept on the application, so later binds
        // reuse the same instance.
        if (MyApplication.getInstance().getIwxapi() == null) { //初始化IWXAPI
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, null);
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            MyApplication.getInstance().setIwxapi(iwxapi);
        }

        // Without the WeChat client installed, the request is dropped after a toast.
        if (!MyApplication.getInstance().getIwxapi().isWXAppInstalled()) {
            toastShow("请先安装微信客户端");
            return;
        }

        System.out.println("---------------------------action");
        // Each PayReq field is copied from the server's WechatBindModel; the outcome arrives later
        // as a PayResultEvent handled by payResult.
        PayReq request = new PayReq();
        request.appId = result.getData().getAppId();
        request.partnerId = result.getData().getPartnerId();
        request.prepayId = result.getData().getPrepayId();
        request.packageValue = result.getData().getPackageValue();
        request.nonceStr = result.getData().getNonceStr();
        request.timeStamp = result.getData().getTimeStamp();
        request.sign = result.getData().getSign();
        MyApplication.getInstance().getIwxapi().sendReq(request);
    }

    @Override
    public void WechatBindInfoFail(int code, String msg) {

    }

    /**
     * Runs payV2 off the main thread, then passes the result map to handler tagged 0x1112, the
     * only what value handler acts on.
     */
    private Runnable aliPayRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(mActivity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(aliPayOrderString, true);

            Message msg = new Message();
            msg.what = 0x1112;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x1112) {

                @SuppressWarnings("unchecked")
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    toastShow("支付成功");
                    mvpPresenter.findMyAccountRider(MyApplication.getInstance().getUserModel().getAccessToken());
                    EventBus.getDefault().post(new MessageEventBus(100, "刷新"));
                } else {
                    toastShow("支付失败");
                    hideProgress();
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayResultEvent event) {
        Log.d("微信", "微信支付成功 回调");
        System.out.println("--------------------------");
        mvpPresenter.findMyAccountRider(MyApplication.getInstance().getUserModel().getAccessToken());
        EventBus.getDefault().post(new MessageEventBus(100, "刷新"));
    }

    @Override
    public void findMyAccountRiderSuccess(HttpResult<FindMyAccountRiderModel> result) {
        // Passes the model straight to loadData, which reads both account fields from it.
        loadData(result.getData());
    }

    @Override
    public void findMyAccountRiderFail(int code, String msg) {
        toastShow(msg);
    }

    @Override
    public void hideProgress() {
        mDialog.dismiss();
    }

    @Override
    public void showProgress() {
        mDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters to match onViewCreated and dismisses the dialog so it does not outlive the
        // view.
        EventBus.getDefault().unregister(this);
        mDialog.dismiss();
    }
}
