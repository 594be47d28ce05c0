/*
 * Presenter for the rider's payout accounts: it binds Alipay and WeChat accounts from a code,
 * deletes an account and looks one up by id. Each method shows progress and subscribes to one api
 * request through SubscriberCallBack. The typed HttpResult, or the failure code and message, goes
 * to the view attached in the constructor.
 */
package com.example.administrator.xiayidan_rider.feature.balance;

import com.example.administrator.xiayidan_rider.feature.balance.model.AlipayModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.FindMyAccountRiderModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.WechatBindModel;
import com.example.administrator.xiayidan_rider.utils.base.BasePresenter;
import com.example.administrator.xiayidan_rider.utils.rexjava.ApiCallback;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.rexjava.SubscriberCallBack;

import java.util.Map;

import org.json.JSONObject;

public class CreataccountPresenter extends BasePresenter<CreataccountContract.View> implements CreataccountContract.Presenter{
    public CreataccountPresenter(CreataccountContract.View view){
        attachView(view);
    }
    @Override
    public void AlipayBind(String code) {
        mvpView.showProgress();
        // The code is passed straight to aliPayBind; this is the only method here that hides
        // progress before reporting the result, and its onCompleted does nothing.
        addSubscription(api.aliPayBind(code),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<AlipayModel>>() {
                    @Override
                    public void onSuccess(HttpResult<AlipayModel> model) {
                        mvpView.hideProgress();
                        mvpView.AlipayBindSuccess(model);


                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.hideProgress();
                        mvpView.AlipayBindFail(code,msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    @Override
    public void WechatBindInfo(String code) {
        mvpView.showProgress();

        // hideProgress runs after the view handles the result and again in onCompleted, so the
        // view may receive it twice.
        addSubscription(api.wechatBind(code),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<WechatBindModel>>() {
                    @Override
                    public void onSuccess(HttpResult<WechatBindModel> model) {
                        mvpView.WechatBindInfoSuccess(model);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.WechatBindInfoFail(code,msg);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideProgress();
                    }
                }));
    }

    @Override
    public void deleteAccount(Map<String, String> parms) {
        mvpView.showProgress();
        // The parameter map is sent as the caller built it, and the reply comes back as a raw
        // JSONObject.
        addSubscription(api.deleteAccount(parms),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<JSONObject>>() {
                    @Override
                    public void onSuccess(HttpResult<JSONObject> model) {
                        mvpView.deleteAccountSuccess(model);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.deleteAccountFail(code,msg);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideProgress();
                    }
                }));
    }

    @Override
    public void findMyAccountRider(String accountId) {
        mvpView.showProgress();
        // Unlike the lookup in the balance presenter, this one shows progress before the request
        // and hides it in all three callbacks.
        addSubscription(api.findMyAccountRider(accountId),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<FindMyAccountRiderModel>>() {
                    @Override
                    public void onSuccess(HttpResult<FindMyAccountRiderModel> model) {
                        mvpView.findMyAccountRiderSuccess(model);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.findMyAccountRiderFail(code,msg);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideProgress();
                    }
                }));
    }

}
