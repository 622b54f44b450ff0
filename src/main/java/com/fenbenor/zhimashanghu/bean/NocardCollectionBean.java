/*
 * Lists payment types, each with the two ends of an amount range and a rate. All four fields are
 * Strings, so any arithmetic on range or rate needs parsing first, and parsing can fail on null or
 * non-numeric text.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of FastPayType: the no-card payment types with their amount range and rate.
 */
public class NocardCollectionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String type;
        /**
         * ed_s and ed_e hold the two ends of the amount range as text. Nothing here checks that
         * one is not above the other.
         */
        private String ed_s;
        private String ed_e;
        private String rate;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getEd_s() {
            return ed_s;
        }

        public void setEd_s(String ed_s) {
            this.ed_s = ed_s;
        }

        public String getEd_e() {
            return ed_e;
        }

        public void setEd_e(String ed_e) {
            this.ed_e = ed_e;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
