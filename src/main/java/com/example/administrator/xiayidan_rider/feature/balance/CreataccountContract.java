/*
 * Declares the View and Presenter for binding and removing withdrawal accounts. Each of the four
 * Presenter requests answers through a matching Success or Fail on the View. The two bind replies
 * carry the data for the Alipay or WeChat SDK step, and findMyAccountRider reports which accounts
 * are already bound.
 */
package com.example.administrator.xiayidan_rider.feature.balance;

import com.example.administrator.xiayidan_rider.feature.balance.model.AlipayModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.FindMyAccountRiderModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.WechatBindModel;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;

import java.util.Map;

import org.json.JSONObject;

public interface CreataccountContract {

    interface View {
        void showProgress();

        void hideProgress();

        void AlipayBindSuccess(HttpResult<AlipayModel> result);

        void AlipayBindFail(int code, String msg);

        void WechatBindInfoSuccess(HttpResult<WechatBindModel> result);

        void WechatBindInfoFail(int code, String msg);

        void deleteAccountSuccess(HttpResult<JSONObject> result);

        void deleteAccountFail(int code, String msg);

        void findMyAccountRiderSuccess(HttpResult<FindMyAccountRiderModel> result);

        void findMyAccountRiderFail(int code, String msg);
    }

    /**
     * AlipayBind and WechatBindInfo take a single code string rather than a parameter map.
     */
    interface Presenter {
        void AlipayBind(String code);

        void WechatBindInfo(String code);

        void deleteAccount(Map<String, String> parms);

        void findMyAccountRider(String accountId);
    }
}
