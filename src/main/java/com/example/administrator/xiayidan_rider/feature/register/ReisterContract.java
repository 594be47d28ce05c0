/*
 * Contract of the four registration requests. Each request is answered by its own Success and Fail
 * pair on View, and ReisterPresenter implements the Presenter side.
 */
package com.example.administrator.xiayidan_rider.feature.register;

import com.example.administrator.xiayidan_rider.feature.register.model.CompanyModel;
import com.example.administrator.xiayidan_rider.feature.register.model.UploadFilePath;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Registration: ReisterActivity sends the code and searches companies, CertificationActivity
 * uploads the health certificate and creates the rider.
 */
public interface ReisterContract {

    interface View {
        void showProgress();

        void hideProgress();

        void sendMsgCodeSuccess(HttpResult<JSONObject> msg);

        void sendMsgCodeFail(int code, String errorMessage);

        void registerSuccess(HttpResult<JSONObject> messege);

        void registerFail(int code, String errorMessage);

        void uploadSuccess(HttpResult<UploadFilePath> messege);

        void uploadFail(int code, String errorMessage);

        /**
         * The reply lists the companies that match the search parameters.
         */
        void findErrandSuccess(HttpResult<CompanyModel> company);

        void findErrandFail(int code, String errorMessage);
    }

    interface Presenter {
        void sendMsgCode(Map<String, String> params);

        void findErrand(Map<String, String> params);

        /**
         * The file arrives as a prepared RequestBody, so the caller chooses its media type; the
         * map carries the plain parameters.
         */
        void upload(RequestBody file, Map<String, String> params);

        void register(Map<String, String> params);
    }
}
