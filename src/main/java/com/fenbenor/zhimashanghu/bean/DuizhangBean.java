/*
 * Holds a response with an int status and a data object that nests a merchant record of ten String
 * fields. Nothing is parsed, converted or checked here. Every value stays the String it was given,
 * so callers must convert numbers themselves and handle null or non-numeric text. Unset objects
 * stay null, so reading getData().getMerchant() needs a null check at each level, and an unset
 * status reads 0.
 */
package com.fenbenor.zhimashanghu.bean;

public class DuizhangBean {

    /**
     * Null until setData is called. Getters hand back the stored reference as is.
     */
    private DataBean data;
    /**
     * A primitive, so it reads 0 when never set and cannot tell a missing value from zero.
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
     * Only wraps the merchant object. It adds no fields or logic of its own.
     */
    public static class DataBean {

        /**
         * Null until setMerchant is called.
         */
        private MerchantBean merchant;

        public MerchantBean getMerchant() {
            return merchant;
        }

        public void setMerchant(MerchantBean merchant) {
            this.merchant = merchant;
        }

        /**
         * Every field is a String with its own getter and setter. None is computed from another,
         * so a total and its parts can disagree if set inconsistently.
         */
        public static class MerchantBean {

            /**
             * The fields come in groups that share a stem, for example month_order,
             * month_order_sum, old_month_order and old_month_order_sum. The same pattern holds for
             * day_.
             */
            private String month_order_sum;
            private String day_order;
            private String old_month_order_sum;
            private String day_order_sum;
            private String old_month_order;
            /**
             * b_e_order and b_e_order_sum have no old_ counterpart, unlike the month_ and day_
             * groups.
             */
            private String b_e_order_sum;
            private String old_day_order_sum;
            private String old_day_order;
            private String month_order;
            private String b_e_order;

            /**
             * Returns the stored value unchanged, or null if the setter was never called.
             */
            public String getMonth_order_sum() {
                return month_order_sum;
            }

            public void setMonth_order_sum(String month_order_sum) {
                this.month_order_sum = month_order_sum;
            }

            public String getDay_order() {
                return day_order;
            }

            public void setDay_order(String day_order) {
                this.day_order = day_order;
            }

            public String getOld_month_order_sum() {
                return old_month_order_sum;
            }

            public void setOld_month_order_sum(String old_month_order_sum) {
                this.old_month_order_sum = old_month_order_sum;
            }

            public String getDay_order_sum() {
                return day_order_sum;
            }

            public void setDay_order_sum(String day_order_sum) {
                this.day_order_sum = day_order_sum;
            }

            public String getOld_month_order() {
                return old_month_order;
            }

            public void setOld_month_order(String old_month_order) {
                this.old_month_order = old_month_order;
            }

            /**
             * Like every getter here, returns the String as stored, with no trimming or number
             * formatting.
             */
            public String getB_e_order_sum() {
                return b_e_order_sum;
            }

            public void setB_e_order_sum(String b_e_order_sum) {
                this.b_e_order_sum = b_e_order_sum;
            }

            public String getOld_day_order_sum() {
                return old_day_order_sum;
            }

            public void setOld_day_order_sum(String old_day_order_sum) {
                this.old_day_order_sum = old_day_order_sum;
            }

            public String getOld_day_order() {
                return old_day_order;
            }

            public void setOld_day_order(String old_day_order) {
                this.old_day_order = old_day_order;
            }

            public String getMonth_order() {
                return month_order;
            }

            public void setMonth_order(String month_order) {
                this.month_order = month_order;
            }

            /**
             * The last accessor pair. Accessor names keep the fields' underscores, such as
             * getB_e_order for b_e_order.
             */
            public String getB_e_order() {
                return b_e_order;
            }

            public void setB_e_order(String b_e_order) {
                this.b_e_order = b_e_order;
            }
        }
    }
}
