/*
 * Holds a response with an int status and a data object of twelve String fields. No values are
 * converted, so amounts, dates and status codes stay text or null. Unset data is null and an unset
 * outer status reads 0.
 */
package com.fenbenor.zhimashanghu.bean;

public class TransactionDetailsBean {

    /**
     * Null until setData is called. Callers should check it before reading any field.
     */
    private DataBean data;
    /**
     * The outer status is an int, unlike the String Status inside DataBean. The two are separate
     * values with no link between them.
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

    /**
     * Every field is a String with a plain getter and setter, and no field is derived from
     * another.
     */
    public static class DataBean {

        /**
         * getStatus here returns a String, while the outer class's getStatus returns an int, so
         * the return type depends on which level is called.
         */
        private String Status;
        /**
         * The five date fields are kept as text. Comparing or ordering them means parsing first,
         * and no format is fixed here.
         */
        private String CreateDate;
        private String TransType;
        private String BussSeqNo;
        private String ProfitEntryDate;
        /**
         * Amount is text, so totals need parsing and must handle null.
         */
        private String Amount;
        private String Memo;
        /**
         * FailReason and Memo are free text and may be null when unset.
         */
        private String FailReason;
        private String ProfitStartDate;
        private String RansomMode;
        private String DoneDate;
        private String ExpectedDate;

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getTransType() {
            return TransType;
        }

        public void setTransType(String TransType) {
            this.TransType = TransType;
        }

        public String getBussSeqNo() {
            return BussSeqNo;
        }

        public void setBussSeqNo(String BussSeqNo) {
            this.BussSeqNo = BussSeqNo;
        }

        public String getProfitEntryDate() {
            return ProfitEntryDate;
        }

        public void setProfitEntryDate(String ProfitEntryDate) {
            this.ProfitEntryDate = ProfitEntryDate;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getMemo() {
            return Memo;
        }

        public void setMemo(String Memo) {
            this.Memo = Memo;
        }

        public String getFailReason() {
            return FailReason;
        }

        public void setFailReason(String FailReason) {
            this.FailReason = FailReason;
        }

        public String getProfitStartDate() {
            return ProfitStartDate;
        }

        public void setProfitStartDate(String ProfitStartDate) {
            this.ProfitStartDate = ProfitStartDate;
        }

        public String getRansomMode() {
            return RansomMode;
        }

        public void setRansomMode(String RansomMode) {
            this.RansomMode = RansomMode;
        }

        public String getDoneDate() {
            return DoneDate;
        }

        public void setDoneDate(String DoneDate) {
            this.DoneDate = DoneDate;
        }

        public String getExpectedDate() {
            return ExpectedDate;
        }

        public void setExpectedDate(String ExpectedDate) {
            this.ExpectedDate = ExpectedDate;
        }
    }
}
