/*
 * A plain data holder for one reply: a single DataBean whose six string fields are set and read
 * through accessors, with no checks or conversion. Because every field is a String, a value such
 * as bank_no keeps any leading zeros exactly as they were set.
 */
package com.fenbenor.zhimashanghu.bean;

/**
 * Reply of get_mybank_auth: the data the Yulibao agreements are filled with.
 */
public class YidongAgreeBean {

    /**
     * Stays null until setData is called, so a caller chaining getData().getPhone() must check it
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String store_name;
        private String cart_no;
        private String head_name;
        private String bank_no;
        private String bank_name;
        private String phone;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getCart_no() {
            return cart_no;
        }

        public void setCart_no(String cart_no) {
            this.cart_no = cart_no;
        }

        public String getHead_name() {
            return head_name;
        }

        public void setHead_name(String head_name) {
            this.head_name = head_name;
        }

        public String getBank_no() {
            return bank_no;
        }

        public void setBank_no(String bank_no) {
            this.bank_no = bank_no;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
