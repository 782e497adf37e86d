/*
 * Immutable event carrying one int type, set in the constructor.
 */
package com.fenmelio.cn.jxsocial.bean;

public class PhotoEvent {
    private final int type;

    public PhotoEvent(int type) {
        this.type = type;
    }
}
