/*
 * Read-only holder for an answer with a code and a data object carrying one url string.
 */
package com.fenmelio.cn.jxsocial.bean.model;

public class SongInfo {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
