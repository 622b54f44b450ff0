/*
 * A plain data holder that reaches one string, the trade number, through data, then merchant, then
 * out_trade_no.
 */
package com.fenbenor.zhimashanghu.bean;

/**
 * Reply of ScanPay: the order the payment made.
 */
public class ZhifuChenggongBean {

    /**
     * Null until set; reading the trade number takes two null checks, here and on getMerchant().
     */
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

            private String out_trade_no;

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public void setOut_trade_no(String out_trade_no) {
                this.out_trade_no = out_trade_no;
            }
        }
    }
}
