/*
 * Holds one DataBean with a list of MerchantBean entries, each two Strings and an int ways_type.
 * The accessors only store and return values; nothing checks or orders the entries, so the list
 * order is whatever was set.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of store_pay_ways: the channels the store's QR code can use.
 */
public class CodeTongdaoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<MerchantBean> merchant;

        public List<MerchantBean> getMerchant() {
            return merchant;
        }

        public void setMerchant(List<MerchantBean> merchant) {
            this.merchant = merchant;
        }

        public static class MerchantBean {

            private String ways_source;
            private String ways_desc;
            /**
             * Unlike ways_source and ways_desc, this is an int, so an unset value reads 0 rather
             * than null, and any code that switches on it must allow for 0.
             */
            private int ways_type;

            public String getWays_source() {
                return ways_source;
            }

            public void setWays_source(String ways_source) {
                this.ways_source = ways_source;
            }

            public String getWays_desc() {
                return ways_desc;
            }

            public void setWays_desc(String ways_desc) {
                this.ways_desc = ways_desc;
            }

            public int getWays_type() {
                return ways_type;
            }

            public void setWays_type(int ways_type) {
                this.ways_type = ways_type;
            }
        }
    }
}
