/*
 * Turns five rider-screen requests into calls on the inherited api object and routes each result
 * back to the view. Each public method passes the api call and a SubscriberCallBack wrapping an
 * ApiCallback to the inherited addSubscription. The callback then calls the matching view method:
 * the Success variant with the whole HttpResult, or the Fail variant with the error code and
 * message. Only riderstatus drives a progress indicator; the others report silently.
 */
package com.example.administrator.xiayidan_rider.feature.main.waitfor;

import com.example.administrator.xiayidan_rider.feature.login.model.UserModel;
import com.example.administrator.xiayidan_rider.feature.main.model.OrderCount;
import com.example.administrator.xiayidan_rider.feature.main.model.RiderStatus;
import com.example.administrator.xiayidan_rider.utils.base.BasePresenter;
import com.example.administrator.xiayidan_rider.utils.rexjava.ApiCallback;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.rexjava.SubscriberCallBack;

import java.util.Map;

import org.json.JSONObject;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    /**
     * Passes the view to the inherited attachView; every callback below reports through the
     * inherited mvpView field.
     */
    public MainPresenter(MainContract.View view) {
        attachView(view);
    }

    @Override
    public void deviceTokens(Map<String, String> map) {
        // The request map goes to api.deviceTokens unchanged, and the JSONObject-typed response is
        // forwarded to the view without being read here.
        addSubscription(api.deviceTokens(map), new SubscriberCallBack<>(new ApiCallback<HttpResult<JSONObject>>() {
            @Override
            public void onSuccess(HttpResult<JSONObject> model) {
                mvpView.deviceTokensSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.deviceTokensFail(code, msg);
            }

            // onCompleted is left empty in every request here, so all view updates happen in
            // onSuccess and onFailure.
            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void riderstatus(Map<String, String> map) {
        // Called before the request is added, so the indicator is shown for the whole call.
        mvpView.showProgress();
        addSubscription(api.riderstatus(map), new SubscriberCallBack<>(new ApiCallback<HttpResult<RiderStatus>>() {
            @Override
            public void onSuccess(HttpResult<RiderStatus> model) {
                mvpView.riderstatusSuccess(model);
                // Runs after the view has handled the result; onFailure does the same, so either
                // outcome clears the indicator.
                mvpView.hideProgress();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.riderstatusFail(code, msg);
                mvpView.hideProgress();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Unlike riderstatus, detail, countOrder and riderapply show no progress, so the view hears
     * from them only once a result or failure arrives.
     */
    @Override
    public void detail(Map<String, String> map) {
        addSubscription(api.detail(map), new SubscriberCallBack<>(new ApiCallback<HttpResult<UserModel>>() {
            @Override
            public void onSuccess(HttpResult<UserModel> model) {
                mvpView.detailSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.detailFail(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void countOrder(Map<String, String> map) {
        addSubscription(api.countOrder(map), new SubscriberCallBack<>(new ApiCallback<HttpResult<OrderCount>>() {
            @Override
            public void onSuccess(HttpResult<OrderCount> model) {
                mvpView.countOrderSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.countOrderFail(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void riderapply(Map<String, String> map) {
        addSubscription(api.riderapply(map), new SubscriberCallBack<>(new ApiCallback<HttpResult<JSONObject>>() {
            @Override
            public void onSuccess(HttpResult<JSONObject> model) {
                mvpView.riderapplySuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.riderapplyFail(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

}
