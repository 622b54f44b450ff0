/*
 * A plain data holder for a list of payment ways under data and merchant, each way being a
 * pay_type code with its pay_type_desc label.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of hbfq_ways: the instalment payment ways, code and label of each.
 */
public class ZhifuFangshiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set and kept in the order given, so a picker built from it shows the ways in
         * that order.
         */
        private List<MerchantBean> merchant;

        public List<MerchantBean> getMerchant() {
            return merchant;
        }

        public void setMerchant(List<MerchantBean> merchant) {
            this.merchant = merchant;
        }

        public static class MerchantBean {

            /**
             * pay_type is the value to send back and pay_type_desc is only the text to show; keep
             * the two paired by index.
             */
            private String pay_type;
            private String pay_type_desc;

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getPay_type_desc() {
                return pay_type_desc;
            }

            public void setPay_type_desc(String pay_type_desc) {
                this.pay_type_desc = pay_type_desc;
            }
        }
    }
}
