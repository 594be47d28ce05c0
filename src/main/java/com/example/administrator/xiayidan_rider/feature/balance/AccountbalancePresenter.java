/*
 * Presenter for the account balance screen: each method sends one request through the inherited
 * api and wraps the reply in a SubscriberCallBack. The callback passes success, or the server's
 * code and message, back to the view given to the constructor. Every callback writes to mvpView,
 * so the view must be attached before any request is sent. Progress is shown before a request and
 * hidden again in the result callbacks, with the differences noted on each method.
 */
package com.example.administrator.xiayidan_rider.feature.balance;

import com.example.administrator.xiayidan_rider.feature.balance.model.BalanceModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.FindMyAccountRiderModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.MingxiModel;
import com.example.administrator.xiayidan_rider.utils.base.BasePresenter;
import com.example.administrator.xiayidan_rider.utils.rexjava.ApiCallback;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.rexjava.SubscriberCallBack;

import java.util.Map;

import org.json.JSONObject;

public class AccountbalancePresenter extends BasePresenter<AccountbalanceContract.View> implements AccountbalanceContract.Presenter {
    /**
     * The view is attached at construction, so no separate attach step is needed before a request.
     */
    public AccountbalancePresenter(AccountbalanceContract.View view){
        attachView(view);
    }

    @Override
    public void riderBalance(Map<String, String> parms) {
        mvpView.showProgress();
        // Progress is hidden only in onSuccess and onFailure; onCompleted is empty here.
        addSubscription(api.riderBalance(parms),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<MingxiModel>>() {
                    @Override
                    public void onSuccess(HttpResult<MingxiModel> model) {
                        mvpView.riderBalanceSuccess(model);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.riderBalanceFail(code,msg);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    @Override
    public void findMyAccountRider(String accountId) {
        // No progress is shown for this lookup, and hideProgress is called only in onCompleted.
        addSubscription(api.findMyAccountRider(accountId),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<FindMyAccountRiderModel>>() {
                    @Override
                    public void onSuccess(HttpResult<FindMyAccountRiderModel> model) {
                        mvpView.findMyAccountRiderSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.findMyAccountRiderFail(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideProgress();
                    }
                }));
    }

    @Override
    public void wechatWithdraw(Map<String, String> parms) {
        mvpView.showProgress();
        // The result comes back as a raw JSONObject; hideProgress runs both in the outcome
        // callback and in onCompleted, so the view may receive it twice.
        addSubscription(api.wechatWithdraw(parms),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<JSONObject>>() {
                    @Override
                    public void onSuccess(HttpResult<JSONObject> model) {
                        mvpView.wechatWithdrawSuccess(model);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.wechatWithdrawFail(code,msg);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideProgress();
                    }
                }));
    }

    @Override
    public void getbalance(Map<String, String> parms) {
        mvpView.showProgress();
        // Same flow as wechatWithdraw but with a BalanceModel result, including the second
        // hideProgress in onCompleted.
        addSubscription(api.getbalance(parms),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<BalanceModel>>() {
                    @Override
                    public void onSuccess(HttpResult<BalanceModel> model) {
                        mvpView.getbalanceSuccess(model);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getbalanceFail(code,msg);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideProgress();
                    }
                }));
    }
}
