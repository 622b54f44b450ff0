/*
 * Holds a response with an int status and a data object of seven String fields. There is no
 * conversion or validation, so amounts, dates and flags all arrive as text or null. An unset
 * status reads 0 and an unset data object is null.
 */
package com.fenbenor.zhimashanghu.bean;

public class KeyongYueBean {

    /**
     * Null until setData is called.
     */
    private DataBean data;
    /**
     * Reads 0 when never set.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * The field names start with capitals, and the accessors use the same stems, such as
         * Currency with getCurrency.
         */
        private String Currency;
        private String AsynMaxAmount;
        /**
         * Both date fields are plain Strings. No format is enforced or parsed here.
         */
        private String ExpectedProfitCalculateDate;
        private String QueryDate;
        private String SyncMaxAmount;
        /**
         * A String rather than a boolean, so any check on it has to compare text.
         */
        private String IsRedeemTurnOff;
        /**
         * Like the two *MaxAmount fields, this is kept as text, so arithmetic requires parsing
         * first.
         */
        private String SyncProdOverplusAmount;

        public String getCurrency() {
            return Currency;
        }

        public void setCurrency(String Currency) {
            this.Currency = Currency;
        }

        public String getAsynMaxAmount() {
            return AsynMaxAmount;
        }

        public void setAsynMaxAmount(String AsynMaxAmount) {
            this.AsynMaxAmount = AsynMaxAmount;
        }

        public String getExpectedProfitCalculateDate() {
            return ExpectedProfitCalculateDate;
        }

        public void setExpectedProfitCalculateDate(String ExpectedProfitCalculateDate) {
            this.ExpectedProfitCalculateDate = ExpectedProfitCalculateDate;
        }

        public String getQueryDate() {
            return QueryDate;
        }

        public void setQueryDate(String QueryDate) {
            this.QueryDate = QueryDate;
        }

        public String getSyncMaxAmount() {
            return SyncMaxAmount;
        }

        public void setSyncMaxAmount(String SyncMaxAmount) {
            this.SyncMaxAmount = SyncMaxAmount;
        }

        public String getIsRedeemTurnOff() {
            return IsRedeemTurnOff;
        }

        public void setIsRedeemTurnOff(String IsRedeemTurnOff) {
            this.IsRedeemTurnOff = IsRedeemTurnOff;
        }

        public String getSyncProdOverplusAmount() {
            return SyncProdOverplusAmount;
        }

        public void setSyncProdOverplusAmount(String SyncProdOverplusAmount) {
            this.SyncProdOverplusAmount = SyncProdOverplusAmount;
        }
    }
}
