/*
 * Runs the withdraw screen. It shows the withdrawable amount passed in its arguments, checks the
 * typed amount against it, and only then opens PayPassWordDialogFragment. The password callback
 * adds amount and password to the token parameters and calls wechatWithdraw on the presenter. The
 * reply lands in wechatWithdrawSuccess or wechatWithdrawFail, and success posts a refresh event
 * and pops the back stack.
 */
package com.example.administrator.xiayidan_rider.feature.balance.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.balance.AccountbalanceContract;
import com.example.administrator.xiayidan_rider.feature.balance.AccountbalancePresenter;
import com.example.administrator.xiayidan_rider.feature.balance.model.BalanceModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.FindMyAccountRiderModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.MingxiModel;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.utils.base.MvpFragment;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.util.MessageEventBus;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 提现
 */
public class TowithdrawFragment extends MvpFragment<AccountbalancePresenter> implements AccountbalanceContract.View {

    /**
     * These four views are set by TowithdrawFragment_ViewBinding and become null after its unbind.
     */
    @BindView(R.id.title_name)
    TextView titlename;
    @BindView(R.id.title_right)
    TextView titleright;
    @BindView(R.id.text_canwithdraw)
    TextView textcanwithdraw;
    @BindView(R.id.edit_amount)
    EditText editamount;

    /**
     * Withdrawable amount handed over by AccountbalanceActivity.addFragment under "fromEdu".
     */
    private String fromEdu;
    /**
     * Built in onViewCreated, so showProgress and hideProgress assume the view already exists.
     */
    private MaterialDialog mDialog;

    /**
     * The Bundle starts empty. fromEdu stays null unless the caller puts a "fromEdu" string into
     * it before the fragment is created, and until then submit always stops at the balance check.
     */
    public static TowithdrawFragment newInstance() {
        Bundle args = new Bundle();
        TowithdrawFragment fragment = new TowithdrawFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null only when no Bundle was set; newInstance always sets one.
        if (getArguments() != null) {
            fromEdu = getArguments().getString("fromEdu");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_towithdraw, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDialog = new MaterialDialog.Builder(getActivity())
                .title("提示")
                .content("正在提交...")
                .progress(true, 0)
                .build();
        titlename.setText("提现");
        titleright.setVisibility(View.GONE);
        // A null fromEdu shows as empty text.
        textcanwithdraw.setText(fromEdu);
    }

    /**
     * Only title_back is bound to this method, so the id check always passes.
     */
    @OnClick(R.id.title_back)
    public void onclcik(View v) {
        if (v.getId() == R.id.title_back) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Checks stop at the first failure, so each tap shows one toast. The request goes out only
     * after the dialog has collected all six digits of the pay password.
     */
    @OnClick(R.id.btn_submit_towithdraw)
    public void submit() {
        final String amount = editamount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            toastShow("请输入提现金额");
            return;
        }
        // Examples: "abc" fails to parse, and "0" or "-5" fails the sign check. With fromEdu
        // "50.00", "60" is over the balance, while "20" passes on to the login check.
        double value;
        double balance;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            toastShow("请输入正确的提现金额");
            return;
        }
        if (value <= 0) {
            toastShow("提现金额必须大于0");
            return;
        }
        // Catches any Exception, not only NumberFormatException, because fromEdu may be null, and
        // parseDouble then throws NullPointerException.
        try {
            balance = Double.parseDouble(fromEdu);
        } catch (Exception e) {
            toastShow("获取账户余额失败，请刷新");
            return;
        }
        if (value > balance) {
            toastShow("提现金额不能大于可提现余额");
            return;
        }
        // An empty token sends the rider to login before the password dialog appears, so no
        // request goes out without a token.
        if (MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
            toastShow("请登录");
            LoginActivity.startactivity(mActivity);
            return;
        }
        PayPassWordDialogFragment payPassWordDialogFragment = PayPassWordDialogFragment.newInstance();
        // amount is the text exactly as typed, so "10.50" goes out as "10.50", not as the parsed
        // double.
        payPassWordDialogFragment.setInputCallBack(new PayPassWordDialogFragment.InputCallBack() {
            @Override
            public void onInputSuccess(String password) {
                Map<String, String> defaultParamsUseToken = MyApplication.getInstance().getDefaultParamsUseToken();
                defaultParamsUseToken.put("amount", amount);
                defaultParamsUseToken.put("payPassword", password);
                mvpPresenter.wechatWithdraw(defaultParamsUseToken);
            }
        });
        // The dialog is tagged with its class's simple name in this fragment's FragmentManager.
        payPassWordDialogFragment.show(getFragmentManager(), payPassWordDialogFragment.getClass().getSimpleName());
    }

    @Override
    protected AccountbalancePresenter createPresenter() {
        return new AccountbalancePresenter(this);
    }

    @Override
    public void wechatWithdrawSuccess(HttpResult<JSONObject> result) {
        toastShow("提现成功");
        // Status 100 makes AccountbalanceActivity reload the balance.
        EventBus.getDefault().post(new MessageEventBus(100, "刷新"));
        // popBackStack is asynchronous, so the presenter's onCompleted still finds this view.
        getFragmentManager().popBackStack();
    }

    @Override
    public void wechatWithdrawFail(int code, String msg) {
        toastShow(msg);
    }

    /**
     * This screen calls only wechatWithdraw on its presenter, so the other result callbacks have
     * nothing to do.
     */
    @Override
    public void riderBalanceSuccess(HttpResult<MingxiModel> result) {

    }

    @Override
    public void riderBalanceFail(int code, String msg) {

    }

    @Override
    public void getbalanceSuccess(HttpResult<BalanceModel> result) {

    }

    @Override
    public void getbalanceFail(int code, String msg) {

    }

    @Override
    public void findMyAccountRiderSuccess(HttpResult<FindMyAccountRiderModel> result) {

    }

    @Override
    public void findMyAccountRiderFail(int code, String msg) {

    }

    @Override
    public void showProgress() {
        mDialog.show();
    }

    @Override
    public void hideProgress() {
        mDialog.dismiss();
    }

    /**
     * Dismissing here closes a progress dialog that is still open when the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDialog.dismiss();
    }
}
