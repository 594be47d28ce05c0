/*
 * Turns user-centre actions (verification code, pay password, password change, generic upload,
 * head and health picture uploads, logout) into API requests and routes each outcome back to the
 * attached view. Every public method follows one pattern. It shows progress on the view and
 * registers the request through addSubscription, wrapped in a SubscriberCallBack. The callback
 * then hides progress and calls the matching success or fail method with the response or with the
 * code and message. The view is attached once in the constructor, so that view receives every
 * callback. Callers supply ready-made parameter maps, since nothing here adds or checks keys.
 */
package com.example.administrator.xiayidan_rider.feature.usercore;

import com.example.administrator.xiayidan_rider.feature.register.model.UploadFilePath;
import com.example.administrator.xiayidan_rider.utils.base.BasePresenter;
import com.example.administrator.xiayidan_rider.utils.rexjava.ApiCallback;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.rexjava.SubscriberCallBack;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class UsercorePresenter extends BasePresenter<UsercoreContract.View> implements UsercoreContract.Presenter{


    /**
     * HealthcertificateActivity and ModifypasswordActivity pass themselves here. Attaching before
     * any request is what lets every method below use mvpView.
     */
    public UsercorePresenter(UsercoreContract.View view){
        attachView(view);
    }



    @Override
    public void sendMsgCode(Map<String, String> params) {
        mvpView.showProgress();
        // SubscriberCallBack adapts the ApiCallback to the request stream. Only onSuccess and
        // onFailure act, and each hides the progress shown just above, so the indicator is cleared
        // whichever way the call ends.
        addSubscription(api.validationCodes(params),new SubscriberCallBack<>(new ApiCallback<HttpResult<JSONObject>>() {
            @Override
            public void onSuccess(HttpResult<JSONObject> model) {
                mvpView.sendMsgSuccess(model);
                mvpView.hideProgress();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.sendMsgFail(code , msg);
                mvpView.hideProgress();
            }

            // Left empty because progress is already hidden in onSuccess or onFailure, so
            // completion needs no extra step.
            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void payPassword(Map<String, String> params) {
        mvpView.showProgress();
        // The response body is not read here, so the raw HttpResult type is used and the view is
        // only told that the call succeeded.
        addSubscription(api.payPassword(params),new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                mvpView.payPasswordSuccess();
                mvpView.hideProgress();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.payPasswordFail(code , msg);
                mvpView.hideProgress();
            }

            @Override
            public void onCompleted() {

            }
        }));

    }

    @Override
    public void changePassword(Map<String, String> params) {
        mvpView.showProgress();
        addSubscription(api.changePassword(params),new SubscriberCallBack<>(new ApiCallback<HttpResult<JSONObject>>() {
            @Override
            public void onSuccess(HttpResult<JSONObject> model) {
                mvpView.changePasswordSuccess();
                mvpView.hideProgress();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.changePasswordFail(code , msg);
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
        addSubscription(api.upload(file , params),new SubscriberCallBack<>(new ApiCallback<HttpResult<UploadFilePath>>() {
            @Override
            public void onSuccess(HttpResult<UploadFilePath> model) {
                // From here on, progress is hidden before the view is notified. A view that shows
                // a toast or starts a screen in its handler does so after the indicator is gone.
                mvpView.hideProgress();
                mvpView.uploadSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hideProgress();
                mvpView.uploadFail(code , msg);
            }

            @Override
            public void onCompleted() {

            }
        }));

    }

    @Override
    public void uploadHeadPic(File file, String riderId) {
        mvpView.showProgress();
        System.out.println("--------------------------uploadHeadPic--------"+riderId);
        // The file is wrapped as a multipart part under the form field name "file", keeping its
        // own file name. The rider id travels as a separate argument to the API call.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        addSubscription(api.uploadHeadPic(body,riderId),new SubscriberCallBack<>(new ApiCallback<HttpResult<UploadFilePath>>() {
            @Override
            public void onSuccess(HttpResult<UploadFilePath> model) {
                mvpView.hideProgress();
                mvpView.uploadHeadPicSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hideProgress();
                mvpView.uploadHeadPicFail(code , msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void uploadHealthPic(File file, String riderId) {
        mvpView.showProgress();
        System.out.println("--------------------------uploadHealthPic--------"+riderId);
        // Same multipart packaging as uploadHeadPic; only the endpoint and the view callbacks
        // differ.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        addSubscription(api.uploadHealthPic(body,riderId),new SubscriberCallBack<>(new ApiCallback<HttpResult<UploadFilePath>>() {
            @Override
            public void onSuccess(HttpResult<UploadFilePath> model) {
                mvpView.hideProgress();
                mvpView.uploadHealthPicSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hideProgress();
                mvpView.uploadHealthPicFail(code , msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void logout(Map<String, String> params) {
        mvpView.showProgress();
        addSubscription(api.logout(params),new SubscriberCallBack<>(new ApiCallback<HttpResult<JSONObject>>() {
            @Override
            public void onSuccess(HttpResult<JSONObject> model) {
                mvpView.hideProgress();
                // The whole response is handed to logoutSuccess, so the view can read any data the
                // server returns.
                mvpView.logoutSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hideProgress();
                mvpView.logoutFail(code , msg);
            }

            @Override
            public void onCompleted() {

            }
        }));

    }
}
