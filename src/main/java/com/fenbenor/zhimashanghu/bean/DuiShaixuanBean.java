/*
 * Holds one DataBean with a list of MerchantBean entries, each an int merchant_id and a String
 * name, behind plain accessors.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of sub_merchant: the cashiers the reconciliation can be filtered by.
 */
public class DuiShaixuanBean {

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

            /**
             * A primitive int, so an unset id reads 0, and a filter built from it cannot tell 0
             * from not set; ids above Integer.MAX_VALUE, 2147483647, do not fit this type.
             */
            private int merchant_id;
            private String name;

            public int getMerchant_id() {
                return merchant_id;
            }

            public void setMerchant_id(int merchant_id) {
                this.merchant_id = merchant_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
