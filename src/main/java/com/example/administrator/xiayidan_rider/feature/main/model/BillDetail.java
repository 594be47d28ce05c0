/*
 * Holds a list of order records that are filled through setters and read back through matching
 * getters, with no logic beyond storing values and printing them. BillDetail wraps an ArrayList of
 * WaitBill. Each WaitBill describes one order with pickup and drop-off contacts, coordinates,
 * dates, status codes and an ArrayList of Bean line items. Each Bean carries one item's name,
 * price and quantity as strings. Both nested classes are inner rather than static, so creating one
 * with new needs an enclosing BillDetail instance, as in billDetail.new WaitBill(). Each toString
 * nests the one below it, so printing a BillDetail prints all orders and their items.
 */
package com.example.administrator.xiayidan_rider.feature.main.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BillDetail {
    /**
     * The list of orders; nothing here initializes it, so it stays null until setData is called.
     */
    private ArrayList<WaitBill> data;


    /**
     * Returns the stored list itself, not a copy, so adding or removing orders through the result
     * changes this object.
     */
    public ArrayList<WaitBill> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference; null is accepted and then makes getData return null.
     */
    public void setData(ArrayList<WaitBill> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Relies on ArrayList.toString, which wraps the elements in brackets and calls
        // WaitBill.toString on each, giving for example BillDetail{data=[WaitBill{...},
        // WaitBill{...}]}; a null list prints as data=null.
        return "BillDetail{" +
                "data=" + data +
                '}';
    }


    /**
     * One line item of an order. Every field, including price, quantity and unitPrice, is a String
     * that is stored exactly as set, with no conversion or validation, so any arithmetic on these
     * values needs parsing by the caller.
     */
    public class Bean implements Serializable{
        private String commodityName;
        private String createDate;
        private String delFlag;
        private String id;
        /**
         * This orderId and WaitBill.orderId are separate strings; nothing here links a Bean to its
         * WaitBill except membership in that order's comList.
         */
        private String orderId;
        private String price;
        private String quantity;
        private String unitPrice;

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        @Override
        public String toString() {
            // Wraps every string field in single quotes, so a null field prints with the quotes
            // around it, as in commodityName='null'.
            return "Bean{" +
                    "commodityName='" + commodityName + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", delFlag='" + delFlag + '\'' +
                    ", id='" + id + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", price='" + price + '\'' +
                    ", quantity='" + quantity + '\'' +
                    ", unitPrice='" + unitPrice + '\'' +
                    '}';
        }
    }


    /**
     * One order: addresses, phones and coordinates for the from and to ends, several date strings,
     * numeric status codes and the item list. Most fields are private with plain getters and
     * setters, while countDownInterval and millis are public and are read and written directly.
     */
    public class WaitBill implements Serializable {
        /**
         * state is given 0 explicitly, while assignMode and deliveryStatus have no initializer and
         * also default to 0. For all three, a 0 cannot tell an unset value from a real 0.
         */
        private int state = 0;
        private int assignMode;
        private String assignWay;
        private String assignDate;
        /**
         * Starts at 1000 on every new WaitBill. It has no accessors, so any code that changes it
         * writes the field directly.
         */
        public long countDownInterval = 1000;
        /**
         * Has no initializer, so it is 0 until some caller assigns it; like countDownInterval it
         * has no getter or setter.
         */
        public long millis;

        /**
         * Reads distance, which is declared just below; Java lets a method use a field declared
         * later in the class.
         */
        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        private String distance;
        private String processDate;
        private String pickingDate;
        private String completeDate;
        private String rewardAmount;
        private String riderCellPhone;
        private String riderName;
        private String orderSequence;
        private String createDate;
        private int deliveryStatus;
        /**
         * Dates such as createDate and expireDate are kept as raw strings. Nothing here parses or
         * compares them, so any ordering or expiry check needs the caller to parse them first.
         */
        private String expireDate;
        private String fromAddress;
        private String fromCellphone;
        /**
         * Coordinates are primitive doubles, so an absent value reads as 0.0 rather than null, and
         * a caller cannot tell a missing coordinate from a real 0.0.
         */
        private double fromLat;
        private double fromLng;
        private String fromLocationName;
        private String fromName;
        private String orderId;
        private String orderNum;
        private String orderSubtotal;
        private String orderType;
        private String remarks;
        private String takeMealNumber;
        private String toAddress;
        private String toCellphone;
        private double toLat;
        private double toLng;
        private String toLocationName;
        private String toName;
        private String orderFrom;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(int deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public String getFromCellphone() {
            return fromCellphone;
        }

        public void setFromCellphone(String fromCellphone) {
            this.fromCellphone = fromCellphone;
        }

        public double getFromLat() {
            return fromLat;
        }

        public void setFromLat(double fromLat) {
            this.fromLat = fromLat;
        }

        public double getFromLng() {
            return fromLng;
        }

        public void setFromLng(double fromLng) {
            this.fromLng = fromLng;
        }

        public String getFromLocationName() {
            return fromLocationName;
        }

        public void setFromLocationName(String fromLocationName) {
            this.fromLocationName = fromLocationName;
        }

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getOrderSubtotal() {
            return orderSubtotal;
        }

        public void setOrderSubtotal(String orderSubtotal) {
            this.orderSubtotal = orderSubtotal;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getTakeMealNumber() {
            return takeMealNumber;
        }

        public void setTakeMealNumber(String takeMealNumber) {
            this.takeMealNumber = takeMealNumber;
        }

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public String getToCellphone() {
            return toCellphone;
        }

        public void setToCellphone(String toCellphone) {
            this.toCellphone = toCellphone;
        }

        public double getToLat() {
            return toLat;
        }

        public void setToLat(double toLat) {
            this.toLat = toLat;
        }

        public double getToLng() {
            return toLng;
        }

        public void setToLng(double toLng) {
            this.toLng = toLng;
        }

        public String getToLocationName() {
            return toLocationName;
        }

        public void setToLocationName(String toLocationName) {
            this.toLocationName = toLocationName;
        }

        public String getToName() {
            return toName;
        }

        public void setToName(String toName) {
            this.toName = toName;
        }

        /**
         * Unlike the other fields it is package-private, so classes in this package can reach it
         * without the accessors. It is null until setComList or a direct assignment fills it.
         */
        ArrayList<Bean> comList;

        /**
         * Returns the stored list reference, so changes made through it show up in this order.
         */
        public ArrayList<Bean> getComList() {
            return comList;
        }

        public void setComList(ArrayList<Bean> comList) {
            this.comList = comList;
        }

        public String getProcessDate() {
            return processDate;
        }

        public void setProcessDate(String processDate) {
            this.processDate = processDate;
        }

        public String getPickingDate() {
            return pickingDate;
        }

        public void setPickingDate(String pickingDate) {
            this.pickingDate = pickingDate;
        }

        public String getCompleteDate() {
            return completeDate;
        }

        public void setCompleteDate(String completeDate) {
            this.completeDate = completeDate;
        }

        public String getOrderSequence() {
            return orderSequence;
        }

        public void setOrderSequence(String orderSequence) {
            this.orderSequence = orderSequence;
        }

        public String getRiderCellPhone() {
            return riderCellPhone;
        }

        public void setRiderCellPhone(String riderCellPhone) {
            this.riderCellPhone = riderCellPhone;
        }

        public String getRiderName() {
            return riderName;
        }

        public void setRiderName(String riderName) {
            this.riderName = riderName;
        }

        public void setOrderFrom(String orderFrom) {
            this.orderFrom = orderFrom;
        }

        public String getOrderFrom() {
            return orderFrom;
        }

        public int getAssignMode() {
            return assignMode;
        }

        public void setAssignMode(int assignMode) {
            this.assignMode = assignMode;
        }

        public String getAssignDate() {
            return assignDate;
        }

        public void setAssignDate(String assignDate) {
            this.assignDate = assignDate;
        }
        public int getState() {
            return state;
        }

        /**
         * Accepts any int; no value is checked against a set of allowed codes.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(String rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public String getAssignWay() {
            return assignWay;
        }

        public void setAssignWay(String assignWay) {
            this.assignWay = assignWay;
        }

        @Override
        public String toString() {
            // Prints every field, including both public ones, and embeds comList through
            // ArrayList.toString, which calls Bean.toString for each item. Doubles print in Java's
            // default form, for example fromLat=0.0 when never set.
            return "WaitBill{" +
                    "state=" + state +
                    ", assignMode=" + assignMode +
                    ", assignWay='" + assignWay + '\'' +
                    ", assignDate='" + assignDate + '\'' +
                    ", countDownInterval=" + countDownInterval +
                    ", millis=" + millis +
                    ", distance='" + distance + '\'' +
                    ", processDate='" + processDate + '\'' +
                    ", pickingDate='" + pickingDate + '\'' +
                    ", completeDate='" + completeDate + '\'' +
                    ", rewardAmount='" + rewardAmount + '\'' +
                    ", riderCellPhone='" + riderCellPhone + '\'' +
                    ", riderName='" + riderName + '\'' +
                    ", orderSequence='" + orderSequence + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", deliveryStatus=" + deliveryStatus +
                    ", expireDate='" + expireDate + '\'' +
                    ", fromAddress='" + fromAddress + '\'' +
                    ", fromCellphone='" + fromCellphone + '\'' +
                    ", fromLat=" + fromLat +
                    ", fromLng=" + fromLng +
                    ", fromLocationName='" + fromLocationName + '\'' +
                    ", fromName='" + fromName + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", orderNum='" + orderNum + '\'' +
                    ", orderSubtotal='" + orderSubtotal + '\'' +
                    ", orderType='" + orderType + '\'' +
                    ", remarks='" + remarks + '\'' +
                    ", takeMealNumber='" + takeMealNumber + '\'' +
                    ", toAddress='" + toAddress + '\'' +
                    ", toCellphone='" + toCellphone + '\'' +
                    ", toLat=" + toLat +
                    ", toLng=" + toLng +
                    ", toLocationName='" + toLocationName + '\'' +
                    ", toName='" + toName + '\'' +
                    ", orderFrom='" + orderFrom + '\'' +
                    ", comList=" + comList +
                    '}';
        }
    }

}
