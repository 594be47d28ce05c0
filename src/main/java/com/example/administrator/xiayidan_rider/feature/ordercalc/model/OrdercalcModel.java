package com.example.administrator.xiayidan_rider.feature.ordercalc.model;

/**
 * Order statistics of a period. Every value is shown as it is, so all are text.
 */
public class OrdercalcModel {
    private String totalAmount;
    private String orderCount;
    private String overtimeOrderCount;
    private String orderTotalDuration;
    private String avgDurationPerOrder;
    private String totalDistance;
    private String avgDistancePerOrder;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getOvertimeOrderCount() {
        return overtimeOrderCount;
    }

    public void setOvertimeOrderCount(String overtimeOrderCount) {
        this.overtimeOrderCount = overtimeOrderCount;
    }

    public String getOrderTotalDuration() {
        return orderTotalDuration;
    }

    public void setOrderTotalDuration(String orderTotalDuration) {
        this.orderTotalDuration = orderTotalDuration;
    }

    public String getAvgDurationPerOrder() {
        return avgDurationPerOrder;
    }

    public void setAvgDurationPerOrder(String avgDurationPerOrder) {
        this.avgDurationPerOrder = avgDurationPerOrder;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getAvgDistancePerOrder() {
        return avgDistancePerOrder;
    }

    public void setAvgDistancePerOrder(String avgDistancePerOrder) {
        this.avgDistancePerOrder = avgDistancePerOrder;
    }
}
