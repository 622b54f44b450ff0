/*
 * Holds one DataBean with a list of MerchantBean payment entries, each five Strings and an int
 * status. Only MerchantBean implements Serializable, so an entry can be written out alone while
 * its wrappers cannot. The accessors store and return values with no checks, conversions or
 * copies.
 */
package com.fenbenor.zhimashanghu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of order_query and payca: the payments. A payment travels as an Intent extra, so
 * MerchantBean is Serializable. pay_status: 1 paid, 2 unpaid, 3 refunded, 4 closed.
 */
public class FlowingBean {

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
         * No serialVersionUID is declared, so the default one is computed from the fields, and
         * adding or renaming a field changes it; every field type here is serializable.
         */
        public static class MerchantBean implements Serializable {

            /**
             * A String, so totalling entries means parsing each one: new
             * BigDecimal("3.20").add(new BigDecimal("1.80")) gives 5.00.
             */
            private String total_amount;
            private String created_at;
            private String out_trade_no;
            private String merchant_name;
            private String type_source;
            /**
             * The setter accepts any int without checking it against the listed codes, and an
             * entry that was never set reads 0, which matches none of them.
             */
            private int pay_status;

            public String getTotal_amount() {
                return total_amount;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public void setOut_trade_no(String out_trade_no) {
                this.out_trade_no = out_trade_no;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public String getType_source() {
                return type_source;
            }

            public void setType_source(String type_source) {
                this.type_source = type_source;
            }

            public int getPay_status() {
                return pay_status;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }
        }
    }
}
