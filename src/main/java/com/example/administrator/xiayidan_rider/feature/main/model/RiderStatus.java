package com.example.administrator.xiayidan_rider.feature.main.model;

/**
 * The rider's status after a switch: "online" (working) or "offline" (resting).
 */
public class RiderStatus {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
