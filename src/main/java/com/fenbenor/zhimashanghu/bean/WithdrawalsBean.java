/*
 * Holds one withdrawal under data with its amount, time and trade number, all as Strings.
 */
package com.fenbenor.zhimashanghu.bean;

import java.io.Serializable;

/**
 * Reply of Withdrawalsing: the withdrawal made. DataBean travels as an Intent extra.
 */
public class WithdrawalsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only this inner class is Serializable. Its three String fields need nothing more, and the
     * serial version is computed from the class shape.
     */
    public static class DataBean implements Serializable {

        /**
         * The amount is text and is shown as given, so it must be parsed before any arithmetic.
         */
        private String amount;
        private String created_at;
        private String out_trade_no;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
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
    }
}
