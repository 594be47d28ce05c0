package com.example.administrator.xiayidan_rider.feature.main.model;

/**
 * Number of orders in each of the three lists: waiting to be taken, waiting for pickup and being
 * delivered.
 */
public class OrderCount {
    private int wait;
    private int picking;
    private int delivering;

    public OrderCount(int wait, int picking, int delivering) {
        this.wait = wait;
        this.picking = picking;
        this.delivering = delivering;
    }

    public int getWait() {
        return wait;
    }

    public void setWait(int wait) {
        this.wait = wait;
    }

    public int getPicking() {
        return picking;
    }

    public void setPicking(int picking) {
        this.picking = picking;
    }

    public int getDelivering() {
        return delivering;
    }

    public void setDelivering(int delivering) {
        this.delivering = delivering;
    }
}
