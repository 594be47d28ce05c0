/*
 * MVP contract for the order requests. Each of the five Presenter methods takes a parameter map
 * and is answered by its own Success and Fail pair on View, with showProgress and hideProgress
 * around the request.
 */
package com.example.administrator.xiayidan_rider.feature.main.waitfor;

import com.example.administrator.xiayidan_rider.feature.main.model.BillDetail;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;

import java.util.Map;

import org.json.JSONObject;

public interface WaitforContract {

    interface View {
        void showProgress();

        void hideProgress();

        /**
         * Unlike the other success callbacks, waitSuccess gets the BillDetail itself and no
         * HttpResult wrapper, so the wrapper's fields are not available here.
         */
        void waitSuccess(BillDetail result);

        void waitFail(int code, String msg);

        void ordersgrabSuccess(HttpResult<JSONObject> result);

        void ordersgrabFail(int code, String msg);

        void orderspickupSuccess(HttpResult<JSONObject> result);

        void orderspickupFail(int code, String msg);

        void ordersfinishSuccess(HttpResult<JSONObject> result);

        void ordersfinishFail(int code, String msg);

        void refuseSuccess(HttpResult<JSONObject> result);

        void refuseFail(int code, String msg);
    }

    interface Presenter {
        void getwait(Map<String, String> params);

        void ordersgrab(Map<String, String> params);

        void orderspickup(Map<String, String> params);

        void ordersfinish(Map<String, String> params);

        void refuse(Map<String, String> params);
    }
}
