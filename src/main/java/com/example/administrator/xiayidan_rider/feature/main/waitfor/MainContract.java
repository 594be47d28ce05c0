/*
 * MVP contract of the main screen. Each Presenter request takes a parameter map and is answered by
 * a matching pair of View methods: a Success method that gets the whole HttpResult, and a Fail
 * method that gets an error code and message. showProgress and hideProgress frame each request, as
 * in ReisterPresenter.
 */
package com.example.administrator.xiayidan_rider.feature.main.waitfor;

import com.example.administrator.xiayidan_rider.feature.login.model.UserModel;
import com.example.administrator.xiayidan_rider.feature.main.model.OrderCount;
import com.example.administrator.xiayidan_rider.feature.main.model.RiderStatus;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;

import java.util.Map;

import org.json.JSONObject;

public interface MainContract {

    interface View {
        void showProgress();

        void hideProgress();

        /**
         * This reply body is a raw JSONObject, so the view reads any fields it needs itself. Only
         * the status, detail and count replies are typed.
         */
        void deviceTokensSuccess(HttpResult<JSONObject> result);

        void deviceTokensFail(int code, String msg);

        void riderstatusSuccess(HttpResult<RiderStatus> result);

        void riderstatusFail(int code, String msg);

        void detailSuccess(HttpResult<UserModel> result);

        void detailFail(int code, String msg);

        void countOrderSuccess(HttpResult<OrderCount> result);

        void countOrderFail(int code, String msg);

        void riderapplySuccess(HttpResult<JSONObject> result);

        void riderapplyFail(int code, String msg);
    }

    interface Presenter {
        void deviceTokens(Map<String, String> map);

        void riderstatus(Map<String, String> map);

        void detail(Map<String, String> map);

        void countOrder(Map<String, String> map);

        void riderapply(Map<String, String> map);
    }
}
