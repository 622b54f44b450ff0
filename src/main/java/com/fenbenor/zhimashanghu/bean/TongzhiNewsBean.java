/*
 * Keeps only the title of each notice, in a list under data.merchant. Unlike XitongNewsBean, it
 * holds no time or body and is not Serializable.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of message (message_type 10) for the notices tab.
 */
public class TongzhiNewsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so iterating it needs a null check.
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
             * The only field in each entry, so a notice here carries its title and nothing else.
             */
            private String message_title;

            public String getMessage_title() {
                return message_title;
            }

            public void setMessage_title(String message_title) {
                this.message_title = message_title;
            }
        }
    }
}
