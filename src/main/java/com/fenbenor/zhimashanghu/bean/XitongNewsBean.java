/*
 * Holds the system messages as a list under data.merchant. Each message has a title, creation
 * time, body and one extra description field, all Strings, which is what lets a whole message
 * serialise with no further code.
 */
package com.fenbenor.zhimashanghu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of message for the system tab. A message travels as an Intent extra, so MerchantBean
 * is Serializable.
 */
public class XitongNewsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so the list screen needs a null check before iterating.
         */
        private List<MerchantBean> merchant;

        public List<MerchantBean> getMerchant() {
            return merchant;
        }

        public void setMerchant(List<MerchantBean> merchant) {
            this.merchant = merchant;
        }

        /**
         * Holds the body as well as the title, so whatever receives one message has its full text
         * in that object.
         */
        public static class MerchantBean implements Serializable {

            private String message_title;
            private String created_at;
            private String message_body;
            /**
             * One extra text field beside the body, and nothing here joins or orders the two.
             */
            private String message_desc_a;

            public String getMessage_title() {
                return message_title;
            }

            public void setMessage_title(String message_title) {
                this.message_title = message_title;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getMessage_body() {
                return message_body;
            }

            public void setMessage_body(String message_body) {
                this.message_body = message_body;
            }

            public String getMessage_desc_a() {
                return message_desc_a;
            }

            public void setMessage_desc_a(String message_desc_a) {
                this.message_desc_a = message_desc_a;
            }
        }
    }
}
