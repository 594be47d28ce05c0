/*
 * Declares both sides of the balance screens' MVP pair. Each of the four Presenter requests
 * answers through one matching Success or Fail call on the View, and showProgress and hideProgress
 * frame the work. Success hands over the whole HttpResult with its typed model, while Fail passes
 * only a numeric code and a message to show.
 */
package com.example.administrator.xiayidan_rider.feature.balance;

import com.example.administrator.xiayidan_rider.feature.balance.model.BalanceModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.FindMyAccountRiderModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.MingxiModel;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;

import java.util.Map;

import org.json.JSONObject;

public interface AccountbalanceContract {

    interface View {
        void showProgress();

        void hideProgress();

        void riderBalanceSuccess(HttpResult<MingxiModel> result);

        void riderBalanceFail(int code, String msg);

        void findMyAccountRiderSuccess(HttpResult<FindMyAccountRiderModel> result);

        void findMyAccountRiderFail(int code, String msg);

        void wechatWithdrawSuccess(HttpResult<JSONObject> result);

        void wechatWithdrawFail(int code, String msg);

        void getbalanceSuccess(HttpResult<BalanceModel> result);

        void getbalanceFail(int code, String msg);
    }

    /**
     * Requests that take a Map expect the default token parameters plus the call's own keys;
     * TowithdrawFragment, for example, adds amount and payPassword before calling wechatWithdraw.
     */
    interface Presenter {
        void riderBalance(Map<String, String> parms);

        void findMyAccountRider(String accountId);

        void wechatWithdraw(Map<String, String> parms);

        void getbalance(Map<String, String> parms);
    }
}
