/*
 * Declares empty View and Presenter interfaces, so any class can implement them without adding
 * methods.
 */
package com.example.administrator.xiayidan_rider.feature.evaluate;

public interface MyevaluateContracter {

    interface View {
    }

    interface Presenter {
    }
}
