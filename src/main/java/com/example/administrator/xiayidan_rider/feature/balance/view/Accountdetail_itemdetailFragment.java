/*
 * Shows one balance entry passed in by the list screen. onCreate reads the entry from the
 * arguments, and onViewCreated fills the labels from it. The entry's kind decides the type label,
 * which reference number is shown and whether the order-number row appears. The title's back
 * button returns through the activity's back handling.
 */
package com.example.administrator.xiayidan_rider.feature.balance.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.balance.AccountbalanceContract;
import com.example.administrator.xiayidan_rider.feature.balance.AccountbalancePresenter;
import com.example.administrator.xiayidan_rider.feature.balance.model.BalanceModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.FindMyAccountRiderModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.MingxiModel;
import com.example.administrator.xiayidan_rider.utils.base.MvpFragment;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;

import org.json.JSONObject;

/**
 * 账户余额单条明细详情
 */
public class Accountdetail_itemdetailFragment extends MvpFragment<AccountbalancePresenter> implements AccountbalanceContract.View {
    @BindView(R.id.title_name)
 TextView titlename;
    @BindView(R.id.title_right)
TextView titleright;
    @BindView(R.id.text_ordernumber)
TextView textordernumber;
    @BindView(R.id.text_liushuinumber)
TextView textliushuinumber;
    @BindView(R.id.text_type)
TextView texttype;
    @BindView(R.id.text_get)
TextView textget;
    @BindView(R.id.text_time)
TextView texttime;
    @BindView(R.id.text_yue)
TextView textyue;
    @BindView(R.id.text_beizhu)
TextView textbeizhu;
    @BindView(R.id.grout_ordernumber)
    LinearLayout grout_ordernumber;
    /**
     * The entry to show. It stays null when the arguments carry no "bean", and onViewCreated
     * reports that case with a toast.
     */
    private MingxiModel.Bean bean;

        /**
         * The empty Bundle made here is replaced by the one AccountdetailFragment.addFragment sets
         * before the fragment is added.
         */
        public static Accountdetail_itemdetailFragment newInstance() {
        Accountdetail_itemdetailFragment fragment = new Accountdetail_itemdetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public Accountdetail_itemdetailFragment() {
  }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one AccountdetailFragment.addFragment uses when it puts the
            // entry.
            bean= (MingxiModel.Bean) getArguments().getSerializable("bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_accountdetail_itemdetail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titlename.setText("收支详情");
        titleright.setVisibility(View.GONE);
        // Without an entry, only the title is set and the other labels keep their layout text.
        if (bean==null){
            toastShow("明细异常，请返回重试");
        }else{
            // The order number is filled for every kind, even though kind 0 then hides its row.
            textordernumber.setText(bean.getOrderNum());
            // Kind 0 shows as a withdrawal: the withdrawal request id fills the flow-number label
            // and the order-number row is hidden. Any other kind shows as order income with its
            // transaction number.
            if (bean.getKind()==0) {
                texttype.setText("余额提现");
                textliushuinumber.setText(bean.getWithdrawApplyId());
                grout_ordernumber.setVisibility(View.GONE);
            }else {
                texttype.setText("订单收入");
                textliushuinumber.setText(bean.getTransactionalNum());
            }
            textget.setText(bean.getChange() );
            texttime.setText(bean.getCreateDateStr());
            textyue.setText(bean.getBalance());
            textbeizhu.setText(bean.getDescr());
        }
    }

    /**
     * Back goes through the activity, so it is handled the same way as the system Back key.
     */
    @OnClick(R.id.title_back)
    public void onclick(){
        getActivity().onBackPressed();
    }





    @Override
    protected AccountbalancePresenter createPresenter() {
        return new AccountbalancePresenter(this);
    }

    @Override
    public void showProgress() {
        
    }

    @Override
    public void hideProgress() {

    }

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
    public void wechatWithdrawSuccess(HttpResult<JSONObject> result) {
    }

    @Override
    public void wechatWithdrawFail(int code, String msg) {

    }

    @Override
    public void findMyAccountRiderSuccess(HttpResult<FindMyAccountRiderModel> result) {

    }

    @Override
    public void findMyAccountRiderFail(int code, String msg) {

    }
}
