/*
 * Drives the rider's order screen by turning each user action into one server request. Every
 * method shows the view's progress indicator, sends the parameter map unchanged through the
 * inherited api, and registers the call with addSubscription. The reply is routed to a matching
 * success or failure method on the attached view, and the progress indicator is then hidden. The
 * view must be attached in the constructor before any request runs, because every method calls
 * mvpView directly.
 */
package com.example.administrator.xiayidan_rider.feature.main.waitfor;

import com.example.administrator.xiayidan_rider.feature.main.model.BillDetail;
import com.example.administrator.xiayidan_rider.utils.base.BasePresenter;
import com.example.administrator.xiayidan_rider.utils.rexjava.ApiCallback;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.rexjava.SubscriberCallBack;

import java.util.Map;

import org.json.JSONObject;

public class WaitforPresenter extends BasePresenter<WaitforContract.View> implements WaitforContract.Presenter{
    public WaitforPresenter( WaitforContract.View view) {
        // Attaching comes first because each request method below calls mvpView without checking
        // it.
        attachView(view);
    }

    @Override
    public void getwait(Map<String, String> params) {
        // Progress opens before the request is subscribed, and both onSuccess and onFailure hide
        // it, so the indicator closes whichever way the call ends.
        mvpView.showProgress();
        addSubscription(api.riderorders(params),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<BillDetail>>() {
                    @Override
                    public void onSuccess(HttpResult<BillDetail> model) {
                        // Only the unwrapped data payload reaches the view here, while the grab,
                        // pickup, finish and refuse requests pass the whole HttpResult.
                        mvpView.waitSuccess(model.getData());
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The code and message go to the view exactly as the callback supplies
                        // them; hiding afterwards keeps the indicator from staying open when the
                        // request fails.
                        mvpView.waitFail(code, msg);
                        mvpView.hideProgress();
                    }

                    // Completion does nothing, because onSuccess and onFailure already hide the
                    // progress.
                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void ordersgrab(Map<String, String> params) {
        mvpView.showProgress();
        // Grabbing, picking up, finishing and refusing an order all share this shape, and the
        // JSONObject payload is not inspected here: the view gets the full HttpResult and decides
        // what to read from it.
        addSubscription(api.ordersgrab(params),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<JSONObject>>() {
                    @Override
                    public void onSuccess(HttpResult<JSONObject> model) {
                        mvpView.ordersgrabSuccess(model);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.ordersgrabFail(code, msg);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void orderspickup(Map<String, String> params) {
        mvpView.showProgress();
        addSubscription(api.orderspickup(params),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<JSONObject>>() {
                    @Override
                    public void onSuccess(HttpResult<JSONObject> model) {
                        mvpView.orderspickupSuccess(model);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.orderspickupFail(code, msg);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void ordersfinish(Map<String, String> params) {
        mvpView.showProgress();
        addSubscription(api.ordersfinish(params),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<JSONObject>>() {
                    @Override
                    public void onSuccess(HttpResult<JSONObject> model) {
                        mvpView.ordersfinishSuccess(model);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.ordersfinishFail(code, msg);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void refuse(Map<String, String> params) {
        mvpView.showProgress();
        addSubscription(api.refuse(params),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<JSONObject>>() {
                    @Override
                    public void onSuccess(HttpResult<JSONObject> model) {
                        mvpView.refuseSuccess(model);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.refuseFail(code, msg);
                        mvpView.hideProgress();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
