package com.example.administrator.xiayidan_rider.utils.util;

/**
 * Posted on EventBus when the user logs out, so tracking stops.
 */
public class ExitEventBus {
    private String message;

    public ExitEventBus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
