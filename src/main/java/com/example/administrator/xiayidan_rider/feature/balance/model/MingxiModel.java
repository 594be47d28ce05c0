/*
 * Holds one list of balance records. Each Bean carries the change, the balance after it, its date
 * text and the ids that tie it to an order, a withdrawal application or a transaction; getData
 * returns null until data is set.
 */
package com.example.administrator.xiayidan_rider.feature.balance.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of balance history. A Bean travels to the detail screen in a Bundle, so it is
 * Serializable.
 */
public class MingxiModel implements Serializable {
    /**
     * Declared as ArrayList, which is Serializable, so the page can be serialized together with
     * its records.
     */
    private ArrayList<Bean> data;

    public ArrayList<Bean> getData() {
        return data;
    }

    public void setData(ArrayList<Bean> data) {
        this.data = data;
    }

    /**
     * Static, so a Bean serializes on its own without pulling an outer MingxiModel along.
     */
    public static class Bean implements Serializable {
        /**
         * 0 is a withdrawal (expense), 1 an order income.
         */
        private int kind;
        /**
         * Amounts and dates stay as text and are shown as the reply gives them; nothing in this
         * class parses them.
         */
        private String change;
        private String balance;
        private String createDateStr;
        private String orderNum;
        private String withdrawApplyId;
        private String transactionalNum;
        private String descr;

        public int getKind() {
            return kind;
        }

        public String getChange() {
            return change;
        }

        public String getBalance() {
            return balance;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getWithdrawApplyId() {
            return withdrawApplyId;
        }

        public String getTransactionalNum() {
            return transactionalNum;
        }

        public String getDescr() {
            return descr;
        }
    }
}
