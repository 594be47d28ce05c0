/*
 * Runs the login-related network calls for a login view: account login, phone login, sending a
 * message code, changing the password and fetching rider details. Each method passes an api
 * observable to addSubscription with a callback. That callback forwards either the HttpResult or
 * the failure code and message to the matching view method. Every call except detail shows
 * progress first and hides it once the view has the outcome, and onCompleted does nothing. mvpView
 * and api come from BasePresenter, so the view must be attached before any call, as the
 * constructor does.
 */
package com.example.administrator.xiayidan_rider.feature.login;

import com.example.administrator.xiayidan_rider.feature.login.model.LoginModel;
import com.example.administrator.xiayidan_rider.feature.login.model.Modify;
import com.example.administrator.xiayidan_rider.feature.login.model.UserModel;
import com.example.administrator.xiayidan_rider.utils.base.BasePresenter;
import com.example.administrator.xiayidan_rider.utils.rexjava.ApiCallback;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.rexjava.SubscriberCallBack;

import java.util.Map;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

  public LoginPresenter(LoginContract.View mView) {
    attachView(mView);
  }

  @Override public void accountLogin(Map<String, String> params) {
    // Progress is shown before the request and hidden in both onSuccess and onFailure, so it
    // clears only when one of those two callbacks runs.
    mvpView.showProgress();
    addSubscription(api.logincount(params),
        new SubscriberCallBack<HttpResult<LoginModel>>(new ApiCallback<HttpResult<LoginModel>>() {
          @Override public void onSuccess(HttpResult<LoginModel> model) {
            // The view is told the result before the indicator is hidden, so its handler runs
            // while progress is still visible.
            mvpView.accountLoginSuccess(model);
            mvpView.hideProgress();
          }

          @Override public void onFailure(int code, String msg) {
            mvpView.accountLoginFail(code, msg);
            mvpView.hideProgress();
          }

          @Override public void onCompleted() {
          }
        }));
  }

  /**
   * Same flow as accountLogin, but it calls the phone login endpoint and the phone-specific view
   * callbacks.
   */
  @Override public void phoneLogin(Map<String, String> params) {
    mvpView.showProgress();
    addSubscription(api.loginphone(params),
        new SubscriberCallBack<HttpResult<LoginModel>>(new ApiCallback<HttpResult<LoginModel>>() {
          @Override public void onSuccess(HttpResult<LoginModel> model) {
            mvpView.loginPhoneSuccess(model);
            mvpView.hideProgress();
          }

          @Override public void onFailure(int code, String msg) {
            mvpView.loginPhoneFail(code, msg);
            mvpView.hideProgress();
          }

          @Override public void onCompleted() {
          }
        }));
  }

  /**
   * The reply body stays a raw JSONObject inside HttpResult, so the view reads whatever fields it
   * needs.
   */
  @Override public void sendMsgCode(Map<String, String> params) {
    mvpView.showProgress();
    addSubscription(api.validationCodes(params),
        new SubscriberCallBack<HttpResult<JSONObject>>(new ApiCallback<HttpResult<JSONObject>>() {
          @Override public void onSuccess(HttpResult<JSONObject> model) {
            mvpView.sendMsgSuccess(model);
            mvpView.hideProgress();
          }

          @Override public void onFailure(int code, String msg) {
            mvpView.sendMsgFail(code, msg);
            mvpView.hideProgress();
          }

          @Override public void onCompleted() {
          }
        }));
  }

  @Override public void modify(Map<String, String> params) {
    mvpView.showProgress();
    addSubscription(api.custompassword(params),
        new SubscriberCallBack<HttpResult<Modify>>(new ApiCallback<HttpResult<Modify>>() {
          @Override public void onSuccess(HttpResult<Modify> model) {
            mvpView.modifySuccess(model);
            mvpView.hideProgress();
          }

          @Override public void onFailure(int code, String msg) {
            mvpView.sendMsgFail(code, msg);
            mvpView.hideProgress();
          }

          @Override public void onCompleted() {
          }
        }));
  }

  /**
   * Unlike the other calls, this one neither shows nor hides a progress indicator; the view only
   * receives detailSuccess or detailFail.
   */
  @Override public void detail(Map<String, String> params) {
    addSubscription(api.detail(params),
        new SubscriberCallBack<HttpResult<UserModel>>(new ApiCallback<HttpResult<UserModel>>() {
          @Override public void onSuccess(HttpResult<UserModel> model) {
            mvpView.detailSuccess(model);
          }

          @Override public void onFailure(int code, String msg) {
            mvpView.detailFail(code, msg);
          }

          @Override public void onCompleted() {
          }
        }));
  }
}
