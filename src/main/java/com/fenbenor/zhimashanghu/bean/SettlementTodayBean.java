/*
 * Holds the settlement records as a list under data.merchant. Each record carries an amount,
 * account, name, status text and code, creation time and trade number. The list sits in a plain
 * DataBean that is not Serializable, so a screen passes one record at a time.
 */
package com.fenbenor.zhimashanghu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of WithdrawalsOrder: the settlement records. A record travels as an Intent extra, so
 * MerchantBean is Serializable. status 1 and 2 pick the colour of the state text.
 */
public class SettlementTodayBean {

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

        public static class MerchantBean implements Serializable {

            /**
             * The amount is a String, so sums or comparisons need parsing first, and parsing fails
             * on null or non-numeric text.
             */
            private String amount;
            private String account;
            private String name;
            /**
             * status_desc is the text to show and status is the int code. They are set separately,
             * and nothing here keeps them in step.
             */
            private String status_desc;
            private String created_at;
            /**
             * Kept as a String, so long numbers keep every digit and any leading zero.
             */
            private String out_trade_no;
            /**
             * An int that reads 0 when never set, which is neither 1 nor 2. A record without it
             * therefore needs its own colour branch or falls to a default.
             */
            private int status;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStatus_desc() {
                return status_desc;
            }

            public void setStatus_desc(String status_desc) {
                this.status_desc = status_desc;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
