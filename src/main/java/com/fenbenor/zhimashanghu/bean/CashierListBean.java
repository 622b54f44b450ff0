/*
 * Holds one DataBean with a list of MerchantBean entries, each an int id and a String name; the
 * accessors only store and return values.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of getStoreMerchantInfo: the cashiers of one store.
 */
public class CashierListBean {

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
             * A primitive int, so an entry whose id was never set reads 0 and cannot be told apart
             * from a real id of 0.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
