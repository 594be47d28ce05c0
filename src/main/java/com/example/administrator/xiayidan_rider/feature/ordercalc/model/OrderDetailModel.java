/*
 * Holds a list of Bean rows, one per order. Each row carries the order number, the from name, the
 * destination name and address, the completion date, the reward and the time spent, all as text.
 */
package com.example.administrator.xiayidan_rider.feature.ordercalc.model;

import java.util.ArrayList;

/**
 * One page of finished or overtime orders. The total count comes with the reply (HttpResult.total).
 */
public class OrderDetailModel {
    /**
     * getData hands out this list itself, so a caller that changes it changes the model. The field
     * is null until it is set.
     */
    private ArrayList<Bean> data;

    public ArrayList<Bean> getData() {
        return data;
    }

    public void setData(ArrayList<Bean> data) {
        this.data = data;
    }

    /**
     * Because it is static, a Bean can exist without an outer OrderDetailModel.
     */
    public static class Bean {
        private String orderNum;
        private String fromName;
        private String toLocationName;
        private String toAddress;
        private String completeDate;
        /**
         * The reward is text, so sums or comparisons need parsing first, and an empty or
         * non-numeric value fails there.
         */
        private String rewardAmount;
        /**
         * Minutes the order took.
         */
        private String orderSpendTime;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getToLocationName() {
            return toLocationName;
        }

        public void setToLocationName(String toLocationName) {
            this.toLocationName = toLocationName;
        }

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public String getCompleteDate() {
            return completeDate;
        }

        public void setCompleteDate(String completeDate) {
            this.completeDate = completeDate;
        }

        public String getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(String rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        /**
         * orderSpendTime has a getter but no setter, so other code can only read it.
         */
        public String getOrderSpendTime() {
            return orderSpendTime;
        }
    }
}
