package com.example.administrator.xiayidan_rider.feature.balance.model;

/**
 * Reply of the Alipay binding request: result is the order string handed to PayTask.payV2.
 */
public class AlipayModel {
    private String result;

    public String getResult() {
        return result;
    }
}
