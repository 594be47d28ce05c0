/*
 * Shows the rider's withdrawable and pending balances, and opens the detail, withdraw and
 * account-setup screens as fragments stacked over this activity. Loading starts in onCreate, on
 * pull-to-refresh and on an event-bus message with status 100. Each load asks the presenter for
 * the balance and the payout account together, and the two success callbacks fill fromEdu and
 * haveaccount. The withdraw button reads both fields, so it opens the withdraw fragment only when
 * an account was found and balance text has been stored.
 */
package com.example.administrator.xiayidan_rider.feature.balance.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.balance.AccountbalanceContract;
import com.example.administrator.xiayidan_rider.feature.balance.AccountbalancePresenter;
import com.example.administrator.xiayidan_rider.feature.balance.model.BalanceModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.FindMyAccountRiderModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.MingxiModel;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.utils.base.MvpActivity;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.util.MessageEventBus;
import com.maitianer.kisstools.utils.NetworkHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AccountbalanceActivity extends MvpActivity<AccountbalancePresenter>
        implements AccountbalanceContract.View{

    /**
     * Set true by an account lookup that returned a WeChat or Alipay account. It is false after
     * onCreate and after a lookup that returned neither.
     */
    private boolean haveaccount;
    @BindView(R.id.title_name)
    TextView titlename;
    @BindView(R.id.title_right)
    TextView titleright;
    @BindView(R.id.text_balance)
    TextView textbalance;
    @BindView(R.id.text_wait)
    TextView textwait;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * Withdrawable balance text from the last successful balance load, handed to the withdraw
     * fragment as its "fromEdu" argument. It stays null until that load succeeds.
     */
    private String fromEdu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountbalance);
        // Registered here and unregistered in onDestroy, so the activity receives MessageEventBus
        // posts for its whole lifetime.
        EventBus.getDefault().register(this);

        titlename.setText("账户余额");
        titleright.setText("提现明细");
        swiperefreshlayout.setColorSchemeResources(R.color.swiperefreshcolor3,
                R.color.swiperefreshcolor2, R.color.swiperefreshcolor1,
                R.color.swiperefreshcolor4);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPersonPriceData();
            }
        });
        haveaccount = false;
        // The pending amount shows once the balance has loaded.
        textwait.setVisibility(View.GONE);
        getPersonPriceData();
    }
    public void getPersonPriceData(){
        if (NetworkHelper.checkNetWorkStatus()) {
            // Without an access token the user is sent to login, and neither request is made.
            if(MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()){
                LoginActivity.startactivity(mActivity);
                toastShow("请登录");
            }else{
                // The spinner is turned on before both requests go out. hideProgress turns it off
                // again, and pulling to refresh also sets it on.
                swiperefreshlayout.setRefreshing(true);
                mvpPresenter.getbalance(MyApplication.getInstance().getDefaultParamsUseToken());
                mvpPresenter.findMyAccountRider(MyApplication.getInstance().getUserModel().getAccessToken());
            }
        }else{
            toastShow("网络错误");
        }
    }
    /**
     * Handles the four bound click targets by view id. The binding class routes every one of them
     * here.
     */
    @OnClick({R.id.title_back,R.id.title_right,R.id.btn_tixian,R.id.btn_tixian_setting})
    public void onclcik(View view){
        switch (view.getId()){
            case R.id.title_back:
                this.onBackPressed();
                break;
            case R.id.title_right:
                addFragment(AccountdetailFragment.newInstance(),getSupportFragmentManager());
                break;
            case R.id.btn_tixian:
                // Withdrawal needs both a payout account and a loaded balance. Without an account,
                // a dialog offers to open account setup. With an account but no balance text yet,
                // only a refresh hint is shown.
                if(haveaccount){
                    if(fromEdu!=null&&fromEdu.length()>0){
                        addFragment(TowithdrawFragment.newInstance(),getSupportFragmentManager());
                    }else{
                        toastShow("获取账户余额失败，请刷新");
                    }
            }else{
            new MaterialDialog.Builder(mActivity)
                        .title("提示")
                        .content("您还未设置提现账户！")
                        .positiveText("确定")
                        .positiveColor(0xff0096ff)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                addFragment(CreataccountFragment.newInstance(),getSupportFragmentManager());
                            }
                        })
                        .negativeText("取消")
                        .negativeColor(0xff0096ff)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
                break;
            case R.id.btn_tixian_setting:
                addFragment(CreataccountFragment.newInstance(),getSupportFragmentManager());
                break;
        }
    }
    @Override
    protected AccountbalancePresenter createPresenter() {
        return new AccountbalancePresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEventBus eventBus) {
        // Only status 100 triggers a reload; any other status is ignored.
        if (eventBus.getStatus() == 100) {
            getPersonPriceData();
        }
    }

    public void addFragment(Fragment fragment, FragmentManager fragmentManager){
        // Only the withdraw fragment receives the balance as an argument, and the value is read
        // when the fragment is added.
        if(fragment instanceof TowithdrawFragment){
            System.out.println("-----------------1");
            Bundle bundle = new Bundle();
            bundle.putString("fromEdu",fromEdu);
            fragment.setArguments(bundle);
        }
        System.out.println("-----------------2");
        // The fragment is added on top of the container rather than replacing it, and is tagged
        // and back-stacked under its simple class name so the back button removes it.
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, but the add may then be lost on restore.
        fragmentManager.beginTransaction()
                .add(R.id.accoutn_fragment, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void hideProgress() {
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void showProgress() {
        swiperefreshlayout.setRefreshing(true);
    }

    @Override
    public void findMyAccountRiderSuccess(HttpResult<FindMyAccountRiderModel> findMyAccountRiderModel) {
        // Either a WeChat or an Alipay account is enough. Both empty or null means there is no
        // payout account.
        if(TextUtils.isEmpty(findMyAccountRiderModel.getData().getWechatAccount())
                &&TextUtils.isEmpty(findMyAccountRiderModel.getData().getAlipayAccount())){
            haveaccount = false;
        }else{
            haveaccount = true;
        }
    }

    @Override
    public void findMyAccountRiderFail(int code, String message) {
        toastShow(message);
    }

    @Override
    public void getbalanceSuccess(HttpResult<BalanceModel> result) {
        // The same text is both shown and kept in fromEdu for the withdraw fragment. The pending
        // line becomes visible only here, after onCreate hid it.
        textbalance.setText(result.getData().getCanWithdrawBalance());
        fromEdu = result.getData().getCanWithdrawBalance();
        textwait.setText("待入账金额"+result.getData().getWaitBalance());
        textwait.setVisibility(View.VISIBLE);
    }

    @Override
    public void getbalanceFail(int code, String message) {
        toastShow(message);
    }

    /**
     * The contract's detail-list and WeChat-withdraw callbacks do nothing in this activity.
     */
    @Override
    public void riderBalanceSuccess(HttpResult<MingxiModel> mingxiModelHttpResult) {

    }

    @Override
    public void riderBalanceFail(int code, String message) {

    }

    @Override
    public void wechatWithdrawSuccess(HttpResult<JSONObject> jsonObjectHttpResult) {
    }

    @Override
    public void wechatWithdrawFail(int code, String msg) {
    }
}
