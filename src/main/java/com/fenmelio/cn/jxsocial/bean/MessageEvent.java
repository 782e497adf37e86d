package com.fenmelio.cn.jxsocial.bean;

/**
 * Immutable event carrying one message string, set once in the constructor.
 */
public class MessageEvent {
    private final String mesage;

    public MessageEvent(String mesage) {
        this.mesage = mesage;
    }

    public String getMesage() {
        return mesage;
    }
}
