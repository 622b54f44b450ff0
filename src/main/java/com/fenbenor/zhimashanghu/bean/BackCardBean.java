/*
 * Wraps a single settlement card record two levels deep: the outer object holds a DataBean, which
 * holds one MerchantBean with seven String fields. Only MerchantBean implements Serializable, so
 * that record can be written out on its own while the two wrappers cannot. Getters return the
 * stored references unchanged and nothing is validated.
 */
package com.fenbenor.zhimashanghu.bean;

import java.io.Serializable;

/**
 * Reply of banknoselect: the bound settlement card. MerchantBean travels as an Intent extra.
 */
public class BackCardBean {

    /**
     * Null until set, so reading the card takes getData() and then getMerchant(), and either can
     * return null.
     */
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

        /**
         * Every field is a String, so the object stays serializable; with no serialVersionUID
         * declared, changing its fields changes the computed default one.
         */
        public static class MerchantBean implements Serializable {

            private String bankname;
            private String cardtype;
            private String bankcaerd_name;
            /**
             * Held as a String, so leading zeros and the full length are kept as given; parsing it
             * into a number would lose them.
             */
            private String bankcard_no;
            private String province;
            private String city;
            private String banklogo;

            public String getBankname() {
                return bankname;
            }

            public void setBankname(String bankname) {
                this.bankname = bankname;
            }

            public String getCardtype() {
                return cardtype;
            }

            public void setCardtype(String cardtype) {
                this.cardtype = cardtype;
            }

            public String getBankcaerd_name() {
                return bankcaerd_name;
            }

            public void setBankcaerd_name(String bankcaerd_name) {
                this.bankcaerd_name = bankcaerd_name;
            }

            public String getBankcard_no() {
                return bankcard_no;
            }

            public void setBankcard_no(String bankcard_no) {
                this.bankcard_no = bankcard_no;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getBanklogo() {
                return banklogo;
            }

            public void setBanklogo(String banklogo) {
                this.banklogo = banklogo;
            }
        }
    }
}
