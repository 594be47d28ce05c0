package com.example.administrator.xiayidan_rider.feature.main.model;

import java.util.ArrayList;

/**
 * One list of orders together with the list type (0 waiting, 1 pickup, 2 delivering).
 */
public class Groupmodel {
    private ArrayList<BillDetail.WaitBill> list;
    private int type;

    public ArrayList<BillDetail.WaitBill> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
