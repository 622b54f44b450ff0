/*
 * Wraps a single String store_id two levels deep, read as getData().getMerchant().getStore_id(),
 * where the first two calls can each return null.
 */
package com.fenbenor.zhimashanghu.bean;

/**
 * Reply of editstoreinfo step 1: the id of the store being certified.
 */
public class CertifiedFlowBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private MerchantBean merchant;

        public MerchantBean getMerchant() {
            return merchant;
        }

        public void setMerchant(MerchantBean merchant) {
            this.merchant = merchant;
        }

        public static class MerchantBean {

            /**
             * Kept as a String, so it is passed on as given, with no numeric parsing or range
             * check.
             */
            private String store_id;

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }
        }
    }
}
