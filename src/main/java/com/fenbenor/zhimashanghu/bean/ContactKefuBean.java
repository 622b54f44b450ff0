/*
 * Holds one DataBean with two Strings, pid_phone and pid_name, behind plain getters and setters.
 */
package com.fenbenor.zhimashanghu.bean;

/**
 * Reply of info/contact: the merchant's account manager.
 */
public class ContactKefuBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A String, so any spacing or leading plus sign in the number is kept as given; nothing
         * here checks that it can be dialled.
         */
        private String pid_phone;
        private String pid_name;

        public String getPid_phone() {
            return pid_phone;
        }

        public void setPid_phone(String pid_phone) {
            this.pid_phone = pid_phone;
        }

        public String getPid_name() {
            return pid_name;
        }

        public void setPid_name(String pid_name) {
            this.pid_name = pid_name;
        }
    }
}
