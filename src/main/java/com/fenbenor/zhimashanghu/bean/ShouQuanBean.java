/*
 * Nests two Strings under data, then merchant: the QR content and a redirect page address. Each
 * hop is a separate object that may be null.
 */
package com.fenbenor.zhimashanghu.bean;

/**
 * Reply of AlipayWays: the authorisation QR code content and the page that authorises.
 */
public class ShouQuanBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single object, unlike the list-shaped merchant fields in other replies.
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
             * The two fields are independent Strings, so one can be present while the other is
             * null.
             */
            private String qr_url;
            private String redirect_url;

            public String getQr_url() {
                return qr_url;
            }

            public void setQr_url(String qr_url) {
                this.qr_url = qr_url;
            }

            public String getRedirect_url() {
                return redirect_url;
            }

            public void setRedirect_url(String redirect_url) {
                this.redirect_url = redirect_url;
            }
        }
    }
}
