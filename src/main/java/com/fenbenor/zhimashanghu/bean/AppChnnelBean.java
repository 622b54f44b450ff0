/*
 * Gson target for the list of payment channels: data holds one DataBean per channel. Fields are
 * matched to JSON keys by name, so each field keeps the server's key spelling. The numeric state
 * and type are ints; the rate and the two limit fields are kept as strings.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of store_pay_ways_all: every payment channel with its state (0 not applied, 1 open,
 * 2 applying, 3 refused), rate and amount limits.
 */
public class AppChnnelBean {

    /**
     * Null when the reply has no data key; Gson leaves the list unset in that case.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An absent status keeps the int default 0, the same value as not applied.
         */
        private int status;
        private String status_desc;
        private int ways_type;
        private String ways_desc;
        /**
         * rate, ed_s and ed_e are held as text; no number parsing happens in this class.
         */
        private String rate;
        private String ed_s;
        private String ed_e;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public int getWays_type() {
            return ways_type;
        }

        public void setWays_type(int ways_type) {
            this.ways_type = ways_type;
        }

        public String getWays_desc() {
            return ways_desc;
        }

        public void setWays_desc(String ways_desc) {
            this.ways_desc = ways_desc;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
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
    }
}
