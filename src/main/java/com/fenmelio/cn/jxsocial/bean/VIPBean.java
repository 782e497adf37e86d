/*
 * Read-only holder for a VIP plan answer: a code plus plans with price, discount and type strings.
 */
package com.fenmelio.cn.jxsocial.bean;

import java.util.List;

public class VIPBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String price;
        private String discount;
        /**
         * VIPAdapter shows type as the month count and tags the buy button with it.
         */
        private String type;

        public String getPrice() {
            return price;
        }

        public String getDiscount() {
            return discount;
        }

        public String getType() {
            return type;
        }
    }
}
