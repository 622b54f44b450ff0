/*
 * Carries a list of card offers, each a DataBean of seventeen String fields with plain getters and
 * setters. Only DataBean implements Serializable, so a single offer can be written out through
 * Java serialization, while the outer object cannot. Getters hand back the stored references as
 * they are, so changing the returned list changes this object's list.
 */
package com.fenbenor.zhimashanghu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of CreditList: the credit cards on offer. A card is handed to its detail screen as an
 * Intent extra, so DataBean is Serializable.
 */
public class ApplyCreditBean {

    /**
     * Null until set and possibly empty, so callers that iterate it need a null check first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the default one is computed from this class's members,
     * and adding, removing or renaming a field changes it. Every field is a String, which keeps
     * the object serializable; a new field of a non-serializable type would make writing it throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String title;
        private String desc;
        /**
         * Kept as text rather than a number, so it must be parsed before it is sorted or compared;
         * as text, "10".compareTo("9") is negative, which puts "9" after "10".
         */
        private String users;
        private String icon_a;
        private String icon_b;
        /**
         * lable1 to lable3 are three separate fields rather than a list, so a fourth one needs a
         * new field, getter and setter.
         */
        private String lable1;
        private String lable2;
        private String lable3;
        private String url;
        /**
         * None of the credit_ strings is parsed or checked here, so null and the empty string are
         * both possible and stay distinct.
         */
        private String credit_type;
        private String credit_currency;
        private String credit_com;
        private String credit_free;
        private String credit_integral;
        private String credit_annual;
        private String credit_cash;
        private String credit_cash_cost;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUsers() {
            return users;
        }

        public void setUsers(String users) {
            this.users = users;
        }

        public String getIcon_a() {
            return icon_a;
        }

        public void setIcon_a(String icon_a) {
            this.icon_a = icon_a;
        }

        public String getIcon_b() {
            return icon_b;
        }

        public void setIcon_b(String icon_b) {
            this.icon_b = icon_b;
        }

        public String getLable1() {
            return lable1;
        }

        public void setLable1(String lable1) {
            this.lable1 = lable1;
        }

        public String getLable2() {
            return lable2;
        }

        public void setLable2(String lable2) {
            this.lable2 = lable2;
        }

        public String getLable3() {
            return lable3;
        }

        public void setLable3(String lable3) {
            this.lable3 = lable3;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCredit_type() {
            return credit_type;
        }

        public void setCredit_type(String credit_type) {
            this.credit_type = credit_type;
        }

        public String getCredit_currency() {
            return credit_currency;
        }

        public void setCredit_currency(String credit_currency) {
            this.credit_currency = credit_currency;
        }

        public String getCredit_com() {
            return credit_com;
        }

        public void setCredit_com(String credit_com) {
            this.credit_com = credit_com;
        }

        public String getCredit_free() {
            return credit_free;
        }

        public void setCredit_free(String credit_free) {
            this.credit_free = credit_free;
        }

        public String getCredit_integral() {
            return credit_integral;
        }

        public void setCredit_integral(String credit_integral) {
            this.credit_integral = credit_integral;
        }

        public String getCredit_annual() {
            return credit_annual;
        }

        public void setCredit_annual(String credit_annual) {
            this.credit_annual = credit_annual;
        }

        public String getCredit_cash() {
            return credit_cash;
        }

        public void setCredit_cash(String credit_cash) {
            this.credit_cash = credit_cash;
        }

        public String getCredit_cash_cost() {
            return credit_cash_cost;
        }

        public void setCredit_cash_cost(String credit_cash_cost) {
            this.credit_cash_cost = credit_cash_cost;
        }
    }
}
