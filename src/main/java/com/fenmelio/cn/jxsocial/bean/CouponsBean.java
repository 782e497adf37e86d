/*
 * Read-only holder for a coupon list answer.
 */
package com.fenmelio.cn.jxsocial.bean;

import java.util.List;

public class CouponsBean {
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
        /**
         * money stays a string and is shown as is, with no parsing or rounding.
         */
        private String money;
        /**
         * end_time is also a string, shown after 有效期至.
         */
        private String end_time;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
