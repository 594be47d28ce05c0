package com.example.administrator.xiayidan_rider.utils.wxapi;

/**
 * Posted on EventBus when WeChat hands back a pay result. errCode is WeChat's: 0 paid, -1 error,
 * -2 cancelled by the user.
 */
public class PayResultEvent {
    private int errCode;

    public PayResultEvent(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
