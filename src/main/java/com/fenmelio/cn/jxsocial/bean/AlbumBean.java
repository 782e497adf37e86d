/*
 * Read-only holder for an album list answer: a code and a list of entries, each with an album name
 * and a singer name.
 */
package com.fenmelio.cn.jxsocial.bean;

import java.util.List;

public class AlbumBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String singerName;

        public String getName() {
            return name;
        }

        public String getSingerName() {
            return singerName;
        }
    }
}
