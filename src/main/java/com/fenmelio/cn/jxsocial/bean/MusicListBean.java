/*
 * Read-only holder for a song list answer: a code plus entries with id, singer name, zjName, name,
 * geci, cover, duration and url, all strings.
 */
package com.fenmelio.cn.jxsocial.bean;

import java.util.List;

public class MusicListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is a string, not a number.
         */
        private String id;
        private String singerName;
        private String zjName;
        private String name;
        private String geci;
        private String cover;
        /**
         * duration is a string, so any arithmetic on it needs parsing first.
         */
        private String duration;
        private String url;

        public String getId() {
            return id;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getZjName() {
            return zjName;
        }

        public String getName() {
            return name;
        }

        public String getGeci() {
            return geci;
        }

        public String getCover() {
            return cover;
        }

        public String getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }
    }
}
