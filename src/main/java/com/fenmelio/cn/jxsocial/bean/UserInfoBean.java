/*
 * Read-only holder for a user profile answer: a code plus one data object whose twelve fields are
 * all strings.
 */
package com.fenmelio.cn.jxsocial.bean;

public class UserInfoBean {
    private int code;
    /**
     * data stays null unless assigned, since no default object is made here.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String face;
        private String nickname;
        private String renzheng_info;
        private String invite_code;
        private String sex;
        /**
         * is_favor is a string flag, not a boolean.
         */
        private String is_favor;
        private String qianming;
        /**
         * favor_num, fans_num and like_num are strings, so counting or comparing them needs
         * parsing first.
         */
        private String favor_num;
        private String fans_num;
        private String like_num;
        private String veryfy;
        private String type;

        public String getFace() {
            return face;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRenzheng_info() {
            return renzheng_info;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public String getSex() {
            return sex;
        }

        public String getIs_favor() {
            return is_favor;
        }

        public String getQianming() {
            return qianming;
        }

        public String getFavor_num() {
            return favor_num;
        }

        public String getFans_num() {
            return fans_num;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getVeryfy() {
            return veryfy;
        }

        public String getType() {
            return type;
        }
    }
}
