/*
 * Mutable holder for a single text message, null until setMsg runs.
 */
package com.zd.tv.event;

/**
 * event
 */
public class MessageEvent {
    String msg;

    public String getMsg(){
        return msg;
    }
    public void setMsg(String msg){
        this.msg=msg;
    }

}
