package com.example.administrator.xiayidan_rider.feature.balance.model;

/**
 * The rider's balance: the amount that can be withdrawn now and the amount still waiting to be
 * credited. Both are shown as text.
 */
public class BalanceModel {
    private String canWithdrawBalance;
    private String waitBalance;

    public String getCanWithdrawBalance() {
        return canWithdrawBalance;
    }

    public void setCanWithdrawBalance(String canWithdrawBalance) {
        this.canWithdrawBalance = canWithdrawBalance;
    }

    public String getWaitBalance() {
        return waitBalance;
    }
}
