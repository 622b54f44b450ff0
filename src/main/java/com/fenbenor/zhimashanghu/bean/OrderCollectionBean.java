/*
 * Holds an int status and two lists, ailpay and weixin, whose element types carry the same five
 * fields. Nothing is sorted, filtered or validated. Callers get the lists exactly as set, or null
 * when unset, and an unset status reads 0.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

public class OrderCollectionBean {

    /**
     * A primitive, so it reads 0 if never set.
     */
    private int status;
    /**
     * Each list is stored and returned by reference and may be null or empty. Code reading both
     * must check each one on its own.
     */
    private List<AilpayBean> ailpay;
    private List<WeixinBean> weixin;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<AilpayBean> getAilpay() {
        return ailpay;
    }

    public void setAilpay(List<AilpayBean> ailpay) {
        this.ailpay = ailpay;
    }

    public List<WeixinBean> getWeixin() {
        return weixin;
    }

    public void setWeixin(List<WeixinBean> weixin) {
        this.weixin = weixin;
    }

    /**
     * Has the same fields as AilpayBean, but the two are distinct types. An element of one list
     * cannot be put into the other without copying its fields.
     */
    public static class WeixinBean {

        private String ways_desc;
        private String store_id;
        private String ways_source;
        /**
         * sort and ways_type are ints and default to 0 when unset. Nothing here orders the list by
         * sort.
         */
        private int sort;
        private int ways_type;

        public String getWays_desc() {
            return ways_desc;
        }

        public void setWays_desc(String ways_desc) {
            this.ways_desc = ways_desc;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getWays_source() {
            return ways_source;
        }

        public void setWays_source(String ways_source) {
            this.ways_source = ways_source;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getWays_type() {
            return ways_type;
        }

        public void setWays_type(int ways_type) {
            this.ways_type = ways_type;
        }
    }

    /**
     * Mirrors WeixinBean field for field. A change to one class has to be repeated in the other to
     * keep them matching.
     */
    public static class AilpayBean {

        private String ways_desc;
        private String store_id;
        private String ways_source;
        private int sort;
        private int ways_type;

        public String getWays_desc() {
            return ways_desc;
        }

        public void setWays_desc(String ways_desc) {
            this.ways_desc = ways_desc;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getWays_source() {
            return ways_source;
        }

        public void setWays_source(String ways_source) {
            this.ways_source = ways_source;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getWays_type() {
            return ways_type;
        }

        public void setWays_type(int ways_type) {
            this.ways_type = ways_type;
        }
    }
}
