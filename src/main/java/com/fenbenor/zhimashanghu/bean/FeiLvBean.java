/*
 * Wraps one double rate two levels deep, read as getData().getMerchant().getRate(), where the
 * first two calls can each return null.
 */
package com.fenbenor.zhimashanghu.bean;

/**
 * Reply of hbrate: the instalment fee rate for one payment way and number of periods.
 */
public class FeiLvBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private MerchantBean merchant;

        public MerchantBean getMerchant() {
            return merchant;
        }

        public void setMerchant(MerchantBean merchant) {
            this.merchant = merchant;
        }

        public static class MerchantBean {

            /**
             * A primitive double, so an unset rate reads 0.0; as binary floating point, a value
             * such as 0.1 is not held exactly, so amounts worked out from it may need rounding.
             */
            private double rate;

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }
        }
    }
}
