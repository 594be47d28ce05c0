package com.example.administrator.xiayidan_rider.utils.JPush;

/**
 * The extra of a push notification. messageType names the voice alert to play ("assigned" or
 * "qiangdan").
 */
public class JPushModel {
    private String messageType;

    public String getMessageType() {
        return messageType;
    }
}
