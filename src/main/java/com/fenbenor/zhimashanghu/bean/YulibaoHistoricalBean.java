/*
 * A plain data holder for a list of transaction rows, each row a DataBean of five strings with
 * accessors and no logic.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of yulibaotransquery: the Yulibao transactions. TransType: 11 share increase, 12
 * purchase, 13 share decrease, 14 redemption, 15 profit; Amount in fen.
 */
public class YulibaoHistoricalBean {

    /**
     * Null until setData is called, and an empty list is kept as given, so callers must handle
     * both cases before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as text, so matching a type code needs string equality, such as
         * "12".equals(getTransType()), rather than a numeric compare.
         */
        private String TransType;
        private String OutTradeNo;
        private String ItemName;
        /**
         * Stays a string in fen, so showing yuan means parsing it and dividing by 100; for example
         * "1234" becomes 12.34.
         */
        private String Amount;
        private String created_at;

        public String getTransType() {
            return TransType;
        }

        public void setTransType(String TransType) {
            this.TransType = TransType;
        }

        public String getOutTradeNo() {
            return OutTradeNo;
        }

        public void setOutTradeNo(String OutTradeNo) {
            this.OutTradeNo = OutTradeNo;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
