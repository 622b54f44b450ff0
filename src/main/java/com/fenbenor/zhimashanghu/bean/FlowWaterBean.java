/*
 * Holds one DataBean with a list of MerchantBean bill entries, each mixing nine String fields with
 * two int fields. Only MerchantBean implements Serializable, so a single entry can be written out
 * on its own, while the outer object and DataBean cannot. The accessors store and return values
 * unchanged, and nothing converts amounts or dates.
 */
package com.fenbenor.zhimashanghu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of hbfq_query: the instalment bills. A bill travels as an Intent extra, so MerchantBean
 * is Serializable.
 */
public class FlowWaterBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; getMerchant() returns the stored list itself, so changes made through it
         * affect this object.
         */
        private List<MerchantBean> merchant;

        public List<MerchantBean> getMerchant() {
            return merchant;
        }

        public void setMerchant(List<MerchantBean> merchant) {
            this.merchant = merchant;
        }

        /**
         * Its fields are Strings and ints, all serializable; with no serialVersionUID declared,
         * changing the set of fields changes the computed default one.
         */
        public static class MerchantBean implements Serializable {

            private String shop_name;
            /**
             * A primitive int, so an unset value reads 0 and cannot be told apart from a stored 0.
             */
            private int hb_fq_num;
            /**
             * Held as text, so sorting entries by it matches time order only when every value has
             * the same fixed-width layout.
             */
            private String created_at;
            /**
             * This amount, like shop_price and hb_fq_sxf, is a String, so arithmetic needs parsing
             * first; new BigDecimal("12.50") keeps both decimal places exactly, which a double
             * might not.
             */
            private String total_amount;
            private String shop_desc;
            private String shop_price;
            private String hb_fq_sxf;
            /**
             * An int, so only whole values fit and an unset field reads 0.
             */
            private int hb_fq_seller_percent;
            private String buyer_phone;
            private String merchant_name;
            private String out_trade_no;

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public int getHb_fq_num() {
                return hb_fq_num;
            }

            public void setHb_fq_num(int hb_fq_num) {
                this.hb_fq_num = hb_fq_num;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public String getShop_desc() {
                return shop_desc;
            }

            public void setShop_desc(String shop_desc) {
                this.shop_desc = shop_desc;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getHb_fq_sxf() {
                return hb_fq_sxf;
            }

            public void setHb_fq_sxf(String hb_fq_sxf) {
                this.hb_fq_sxf = hb_fq_sxf;
            }

            public int getHb_fq_seller_percent() {
                return hb_fq_seller_percent;
            }

            public void setHb_fq_seller_percent(int hb_fq_seller_percent) {
                this.hb_fq_seller_percent = hb_fq_seller_percent;
            }

            public String getBuyer_phone() {
                return buyer_phone;
            }

            public void setBuyer_phone(String buyer_phone) {
                this.buyer_phone = buyer_phone;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public void setOut_trade_no(String out_trade_no) {
                this.out_trade_no = out_trade_no;
            }
        }
    }
}
