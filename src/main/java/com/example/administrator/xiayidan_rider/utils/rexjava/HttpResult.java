package com.example.administrator.xiayidan_rider.utils.rexjava;

/**
 * The server's reply: status 1 is success, any other status carries msg; total counts a paged list.
 */
public class HttpResult<T> {

    private int status;
    private String msg;
    private T data;
    private int total;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }
}
