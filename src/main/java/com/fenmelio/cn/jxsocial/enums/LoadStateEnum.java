package com.fenmelio.cn.jxsocial.enums;

/**
 * 在线列表 Loading 状态
 */
public enum LoadStateEnum {
    /**
     * State while an online list request has not finished yet.
     */
    LOADING,
    LOAD_SUCCESS,
    LOAD_FAIL
}
