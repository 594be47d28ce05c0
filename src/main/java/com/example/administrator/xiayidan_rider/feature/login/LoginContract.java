/*
 * Pairs five login-related requests on the Presenter with one Success and one Fail callback each
 * on the View, plus showProgress and hideProgress. Both login routes answer with a LoginModel.
 * sendMsgCode replies with a bare JSONObject, modify with Modify, and detail with a UserModel.
 */
package com.example.administrator.xiayidan_rider.feature.login;

import com.example.administrator.xiayidan_rider.feature.login.model.LoginModel;
import com.example.administrator.xiayidan_rider.feature.login.model.Modify;
import com.example.administrator.xiayidan_rider.feature.login.model.UserModel;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;

import java.util.Map;

import org.json.JSONObject;

public interface LoginContract {

  interface View {
    void showProgress();

    void hideProgress();

    void accountLoginSuccess(HttpResult<LoginModel> value);

    void accountLoginFail(int code, String message);

    void loginPhoneSuccess(HttpResult<LoginModel> value);

    void loginPhoneFail(int code, String message);

    void sendMsgSuccess(HttpResult<JSONObject> value);

    void sendMsgFail(int code, String message);

    void modifySuccess(HttpResult<Modify> value);

    void modifyFail(int code, String message);

    void detailSuccess(HttpResult<UserModel> value);

    void detailFail(int code, String message);
  }

  /**
   * Every request takes a parameter map, so the caller builds the keys the server expects.
   */
  interface Presenter {
    void accountLogin(Map<String, String> params);

    void phoneLogin(Map<String, String> params);

    void sendMsgCode(Map<String, String> params);

    void modify(Map<String, String> params);

    void detail(Map<String, String> params);
  }
}
