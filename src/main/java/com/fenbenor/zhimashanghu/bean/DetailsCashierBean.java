/*
 * Holds one DataBean with a list of MerchantBean entries, each a name, phone and alipay_account
 * String. Reading the first entry with getMerchant().get(0) throws IndexOutOfBoundsException on an
 * empty list and NullPointerException if the list was never set, so both cases need a check first.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of getMerchantAccount: one cashier's details (the first entry is shown).
 */
public class DetailsCashierBean {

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

            private String name;
            /**
             * Kept as a String, so leading zeros and any separators stay exactly as given.
             */
            private String phone;
            private String alipay_account;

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

            public String getAlipay_account() {
                return alipay_account;
            }

            public void setAlipay_account(String alipay_account) {
                this.alipay_account = alipay_account;
            }
        }
    }
}
