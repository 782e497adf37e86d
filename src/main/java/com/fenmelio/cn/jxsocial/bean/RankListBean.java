/*
 * Read-only holder for a ranking list answer: a code plus entries with a name and an update time,
 * both strings.
 */
package com.fenmelio.cn.jxsocial.bean;

import java.util.List;

public class RankListBean {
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
        private String update_time;

        public String getName() {
            return name;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
