package com.example.administrator.xiayidan_rider.utils.util;

/**
 * EventBus message between screens. status says what happened (for example 100 reload, 101 an
 * order's window ran out, message then holding the order id); message carries a value for it.
 */
public class MessageEventBus {
    private int status;
    private String message;

    public MessageEventBus(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
