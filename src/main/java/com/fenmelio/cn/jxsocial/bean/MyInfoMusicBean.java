/*
 * Read-only holder for a user's music post answer, nested as code, then data, then a list of
 * posts.
 */
package com.fenmelio.cn.jxsocial.bean;

import java.util.List;

public class MyInfoMusicBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Holds null unless assigned, as no default list is created here.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String content;
            private String music_name;
            private String singer_name;
            /**
             * favor_num is a string, shown next to the like label.
             */
            private String favor_num;
            /**
             * MyInfoMusicAdapter treats only "1" as liked.
             */
            private String is_favor;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getMusic_name() {
                return music_name;
            }

            public String getSinger_name() {
                return singer_name;
            }

            public String getFavor_num() {
                return favor_num;
            }

            public String getIs_favor() {
                return is_favor;
            }
        }
    }
}
