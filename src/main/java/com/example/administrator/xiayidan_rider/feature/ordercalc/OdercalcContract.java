/*
 * Contract of the order statistics screen: getPerformance answers with an OrdercalcModel of
 * totals, and orderDetail with an OrderDetailModel list. Each is reported through a Success or
 * Fail View method.
 */
package com.example.administrator.xiayidan_rider.feature.ordercalc;

import com.example.administrator.xiayidan_rider.feature.ordercalc.model.OrderDetailModel;
import com.example.administrator.xiayidan_rider.feature.ordercalc.model.OrdercalcModel;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;

import java.util.Map;

public interface OdercalcContract {

    interface View {
        /**
         * The progress methods are spelled showprogress and hideprogress here, unlike in the other
         * contracts.
         */
        void showprogress();

        void hideprogress();

        void getPerformanceSuccess(HttpResult<OrdercalcModel> model);

        void getPerformanceFail(int code, String msg);

        void orderDetailSuccess(HttpResult<OrderDetailModel> model);

        void orderDetailFail(int code, String msg);
    }

    interface Presenter {
        void getPerformance(Map<String, String> params);

        void orderDetail(Map<String, String> params);
    }
}
