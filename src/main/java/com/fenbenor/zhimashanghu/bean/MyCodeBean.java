/*
 * Reaches the store name and the QR content through data, then merchant. Both nested objects exist
 * only once set, so either hop may be null.
 */
package com.fenbenor.zhimashanghu.bean;

/**
 * Reply of PayQr: the store name and the content of its payment QR code.
 */
public class MyCodeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single object, not a list, unlike the merchant field in the list-shaped beans.
         */
        private MerchantBean merchant;

        public MerchantBean getMerchant() {
            return merchant;
        }

        public void setMerchant(MerchantBean merchant) {
            this.merchant = merchant;
        }

        public static class MerchantBean {

            private String store_name;
            /**
             * Shares its field name with KuaijiShoukuanBean and StagesCodeBean, but here it sits
             * beside store_name in a merchant object.
             */
            private String code_url;

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getCode_url() {
                return code_url;
            }

            public void setCode_url(String code_url) {
                this.code_url = code_url;
            }
        }
    }
}
