/*
 * Carries one payment record, not a list, under data.merchant. It holds the record's creation
 * time, total amount and a type description, all as Strings.
 */
package com.fenbenor.zhimashanghu.bean;

/**
 * Reply of payca: the latest payment shown on the home assistant card.
 */
public class ShoukuanZhushouBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so the home card needs a null check here before it reads any field.
         */
        private MerchantBean merchant;

        public MerchantBean getMerchant() {
            return merchant;
        }

        public void setMerchant(MerchantBean merchant) {
            this.merchant = merchant;
        }

        public static class MerchantBean {

            /**
             * The time is kept as text and nothing here parses it, so its format is whatever was
             * set.
             */
            private String created_at;
            /**
             * The amount is text, so it can be shown as given but needs parsing before any
             * arithmetic.
             */
            private String total_amount;
            private String type_desc;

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

            public String getType_desc() {
                return type_desc;
            }

            public void setType_desc(String type_desc) {
                this.type_desc = type_desc;
            }
        }
    }
}
