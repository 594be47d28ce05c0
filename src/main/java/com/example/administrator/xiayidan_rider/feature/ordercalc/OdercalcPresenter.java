/*
 * Fetches the order statistics for the statistics screens. getPerformance requests the summary
 * figures for a date range, and orderDetail requests the individual orders. Each request goes
 * through the inherited api, is registered with addSubscription, and reports back through a
 * success or failure method on the attached view. Both pass the full HttpResult to the view so it
 * can read the data as well as the status.
 */
package com.example.administrator.xiayidan_rider.feature.ordercalc;

import com.example.administrator.xiayidan_rider.feature.ordercalc.model.OrderDetailModel;
import com.example.administrator.xiayidan_rider.feature.ordercalc.model.OrdercalcModel;
import com.example.administrator.xiayidan_rider.utils.base.BasePresenter;
import com.example.administrator.xiayidan_rider.utils.rexjava.ApiCallback;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.rexjava.SubscriberCallBack;

import java.util.Map;

public class OdercalcPresenter extends BasePresenter<OdercalcContract.View> implements OdercalcContract.Presenter {
    public OdercalcPresenter(OdercalcContract.View view) {
        // The view must be attached here, because both requests call mvpView directly.
        attachView(view);
    }

    @Override
    public void getPerformance(Map<String, String> params) {
        // The progress dialog opens here, and both callbacks close it whether the request succeeds
        // or fails.
        mvpView.showprogress();
        addSubscription(api.getPerformance(params),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<OrdercalcModel>>() {
                    @Override
                    public void onSuccess(HttpResult<OrdercalcModel> model) {
                        mvpView.getPerformanceSuccess(model);
                        mvpView.hideprogress();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getPerformanceFail(code, msg);
                        mvpView.hideprogress();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void orderDetail(Map<String, String> params) {
        // Unlike getPerformance, this request opens no progress indicator, yet both outcomes still
        // call hideprogress on the view.
        addSubscription(api.orderDetail(params),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<OrderDetailModel>>() {
                    @Override
                    public void onSuccess(HttpResult<OrderDetailModel> model) {
                        mvpView.orderDetailSuccess(model);
                        mvpView.hideprogress();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.orderDetailFail(code, msg);
                        mvpView.hideprogress();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
