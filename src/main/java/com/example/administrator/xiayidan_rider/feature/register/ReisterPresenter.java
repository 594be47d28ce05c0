/*
 * Sends the registration requests of ReisterContract. Each method shows progress on the attached
 * view and hands the matching api call to addSubscription with a callback. That callback passes
 * the reply, or the error code and message, to the view's Success or Fail method. In sendMsgCode
 * and findErrand the view callback runs before progress is hidden; in upload and register progress
 * is hidden first.
 */
package com.example.administrator.xiayidan_rider.feature.register;

import com.example.administrator.xiayidan_rider.feature.register.model.CompanyModel;
import com.example.administrator.xiayidan_rider.feature.register.model.UploadFilePath;
import com.example.administrator.xiayidan_rider.utils.base.BasePresenter;
import com.example.administrator.xiayidan_rider.utils.rexjava.ApiCallback;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.rexjava.SubscriberCallBack;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Presenter of the registration screens. Each request shows progress and hides it again on success
 * and on failure.
 */
public class ReisterPresenter extends BasePresenter<ReisterContract.View> implements ReisterContract.Presenter {

    public ReisterPresenter(ReisterContract.View view) {
        // The view has to be attached here, before any request, because every method calls mvpView
        // at once.
        attachView(view);
    }

    @Override
    public void sendMsgCode(Map<String, String> params) {
        // Progress is shown before subscribing, and only onSuccess or onFailure hides it again.
        mvpView.showProgress();
        addSubscription(api.validationCodes(params), new SubscriberCallBack<>(new ApiCallback<HttpResult<JSONObject>>() {
            @Override
            public void onSuccess(HttpResult<JSONObject> model) {
                mvpView.sendMsgCodeSuccess(model);
                mvpView.hideProgress();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.sendMsgCodeFail(code, msg);
                mvpView.hideProgress();
            }

            // Completion does nothing; the dialog is closed in onSuccess and onFailure.
            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void findErrand(Map<String, String> params) {
        mvpView.showProgress();
        addSubscription(api.findErrand(params), new SubscriberCallBack<>(new ApiCallback<HttpResult<CompanyModel>>() {
            @Override
            public void onSuccess(HttpResult<CompanyModel> model) {
                mvpView.findErrandSuccess(model);
                mvpView.hideProgress();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.findErrandFail(code, msg);
                mvpView.hideProgress();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void upload(RequestBody file, Map<String, String> params) {
        mvpView.showProgress();
        addSubscription(api.upload(file, params), new SubscriberCallBack<>(new ApiCallback<HttpResult<UploadFilePath>>() {
            @Override
            public void onSuccess(HttpResult<UploadFilePath> model) {
                // Progress is hidden before uploadSuccess, so the view's handler runs with the
                // dialog already closed.
                mvpView.hideProgress();
                mvpView.uploadSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hideProgress();
                mvpView.uploadFail(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void register(Map<String, String> params) {
        mvpView.showProgress();
        addSubscription(api.register(params), new SubscriberCallBack<>(new ApiCallback<HttpResult<JSONObject>>() {
            @Override
            public void onSuccess(HttpResult<JSONObject> model) {
                // Hiding first closes the dialog before registerSuccess opens the login screen.
                mvpView.hideProgress();
                mvpView.registerSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hideProgress();
                mvpView.registerFail(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
