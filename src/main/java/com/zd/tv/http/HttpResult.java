package com.zd.tv.http;

/**
 * The server's answer to every call: code 200 on success, otherwise msg tells why it failed. data
 * is absent when the server only sends a message.
 */
public class HttpResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
