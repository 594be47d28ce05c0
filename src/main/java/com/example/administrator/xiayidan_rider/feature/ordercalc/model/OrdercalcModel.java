/*
 * Statistics for one period: seven text values with getters only and no setters, so code outside
 * the class can only read them.
 */
package com.example.administrator.xiayidan_rider.feature.ordercalc.model;

/**
 * Order statistics of a period. Every value is shown as it is, so all are text.
 */
public class OrdercalcModel {
    private String totalAmount;
    /**
     * Counts are strings too, so "12" + "3" joins into "123". Parse the values before adding them.
     */
    private String orderCount;
    private String overtimeOrderCount;
    private String orderTotalDuration;
    private String avgDurationPerOrder;
    private String totalDistance;
    private String avgDistancePerOrder;

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getOvertimeOrderCount() {
        return overtimeOrderCount;
    }

    public String getOrderTotalDuration() {
        return orderTotalDuration;
    }

    public String getAvgDurationPerOrder() {
        return avgDurationPerOrder;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public String getAvgDistancePerOrder() {
        return avgDistancePerOrder;
    }
}
