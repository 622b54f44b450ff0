/*
 * Holds one DataBean with a list of MerchantBean entries, each pairing an int hb_fq_num with a
 * String hb_fq_rate; the accessors do no checks or sorting.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of hb_fq_num_rate: the fee rate set for each number of instalment periods.
 */
public class FeilvLiebiaoBean {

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

        public static class MerchantBean {

            /**
             * An int, so an unset period count reads 0.
             */
            private int hb_fq_num;
            /**
             * Kept as a String, unlike the double rate in FeiLvBean, so it must be parsed before
             * any arithmetic: Double.parseDouble("0.5") gives 0.5, while an empty or non-numeric
             * string throws NumberFormatException.
             */
            private String hb_fq_rate;

            public int getHb_fq_num() {
                return hb_fq_num;
            }

            public void setHb_fq_num(int hb_fq_num) {
                this.hb_fq_num = hb_fq_num;
            }

            public String getHb_fq_rate() {
                return hb_fq_rate;
            }

            public void setHb_fq_rate(String hb_fq_rate) {
                this.hb_fq_rate = hb_fq_rate;
            }
        }
    }
}
