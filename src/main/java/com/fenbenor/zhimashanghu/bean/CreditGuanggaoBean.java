/*
 * Holds a list of entries, each an icon String and a url String; the accessors store and return
 * them without checks.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of CreditAd: the credit card banner pages.
 */
public class CreditGuanggaoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String icon;
        /**
         * Can be null or empty for any entry; nothing here checks that it is a well-formed link.
         */
        private String url;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
