/*
 * Holds one DataBean with a list of MerchantBean income entries, each a money, desc and created_at
 * String. Only MerchantBean implements Serializable, so an entry can be written out alone but its
 * wrappers cannot. The accessors store and return values unchanged.
 */
package com.fenbenor.zhimashanghu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of MerchantWallets: the wallet income entries. An entry travels as an Intent extra, so
 * MerchantBean is Serializable.
 */
public class IncomeDetailedBean {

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

        /**
         * All three fields are Strings, which keeps the entry serializable; with no
         * serialVersionUID declared, changing the fields changes the computed default one.
         */
        public static class MerchantBean implements Serializable {

            /**
             * A String, so any sign or decimal places are kept as given, and adding entries needs
             * parsing first, for example new BigDecimal("-5.00") for a negative value.
             */
            private String money;
            private String desc;
            private String created_at;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}
