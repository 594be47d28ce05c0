package com.example.administrator.xiayidan_rider.feature.balance.model;

/**
 * The rider's withdrawal accounts. An empty or missing value means that account is not bound.
 */
public class FindMyAccountRiderModel {
    private String alipayAccount;
    private String wechatAccount;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }
}
