/*
 * Nests one payment page address two levels deep: data, then merchant, then code_url. Each level
 * is a separate object that stays null until set.
 */
package com.fenbenor.zhimashanghu.bean;

/**
 * Reply of FastPay: the page that takes the no-card payment.
 */
public class KuaijiShoukuanBean {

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
             * Reading this needs two null checks first, one for data and one for merchant.
             */
            private String code_url;

            public String getCode_url() {
                return code_url;
            }

            public void setCode_url(String code_url) {
                this.code_url = code_url;
            }
        }
    }
}
