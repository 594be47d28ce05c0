/*
 * Carries the seven values of a WeChat payment request as plain strings. The class has getters
 * only, and nothing in it sets the fields.
 */
package com.example.administrator.xiayidan_rider.feature.balance.model;

/**
 * Reply of the WeChat binding request: the fields of the PayReq sent to WeChat.
 */
public class WechatBindModel {
    /**
     * Each value stays as text, including timeStamp, which is not turned into a number here.
     */
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
