/*
 * Holds one reply as plain fields: a status and a message beside a list of DataBean entries, each
 * with a name, phone, uid and one combined region string. Every accessor just reads or writes its
 * field, so nothing is checked or converted.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * One page of invitation codes (getuid): who may invite, their code (uid) and their region.
 */
public class InvitationCodeBean {

    private String status;
    private String msg;
    /**
     * Stays null, not empty, until a list is set, so callers that iterate it must check for null
     * first.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String phone;
        private String uid;
        /**
         * Province, city and area share this one String, and nothing here splits it into parts.
         */
        private String province_city_area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getProvince_city_area() {
            return province_city_area;
        }

        public void setProvince_city_area(String province_city_area) {
            this.province_city_area = province_city_area;
        }
    }
}
