/*
 * Receives one request's outcome: its model, or a failure code and message.
 */
package com.example.administrator.xiayidan_rider.utils.rexjava;

public interface ApiCallback<T> {

    void onSuccess(T model);

    void onFailure(int code, String msg);

    void onCompleted();
}
