/*
 * MVP contract with seven requests. Each request is answered by a Success and Fail pair on View,
 * with showProgress and hideProgress around it.
 */
package com.example.administrator.xiayidan_rider.feature.usercore;

import com.example.administrator.xiayidan_rider.feature.register.model.UploadFilePath;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;

import java.io.File;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public interface UsercoreContract {

    interface View {
        void showProgress();

        void hideProgress();

        void sendMsgSuccess(HttpResult<JSONObject> result);

        void sendMsgFail(int code, String msg);

        /**
         * The two password success callbacks take no argument, so the view learns only that the
         * request went through.
         */
        void payPasswordSuccess();

        void payPasswordFail(int code, String msg);

        void changePasswordSuccess();

        void changePasswordFail(int code, String msg);

        void uploadSuccess(HttpResult<UploadFilePath> result);

        void uploadFail(int code, String msg);

        void uploadHeadPicSuccess(HttpResult<UploadFilePath> result);

        void uploadHeadPicFail(int code, String msg);

        void uploadHealthPicSuccess(HttpResult<UploadFilePath> result);

        void uploadHealthPicFail(int code, String msg);

        void logoutSuccess(HttpResult<JSONObject> result);

        void logoutFail(int code, String msg);
    }

    interface Presenter {
        void sendMsgCode(Map<String, String> params);

        void payPassword(Map<String, String> params);

        void changePassword(Map<String, String> params);

        void upload(RequestBody file, Map<String, String> params);

        /**
         * upload takes a prepared RequestBody and a map, but the head and health picture uploads
         * take the raw File and a rider id, which leaves building the body to the presenter.
         */
        void uploadHeadPic(File file, String riderId);

        void uploadHealthPic(File file, String riderId);

        void logout(Map<String, String> params);
    }
}
