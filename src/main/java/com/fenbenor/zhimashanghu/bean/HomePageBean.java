/*
 * Holds a list of entries, each four Strings (type, url, icon and title), behind plain getters and
 * setters with no checks.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of get_index_app: the entries of the home grid.
 */
public class HomePageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A String rather than an enum or int, so code that chooses behaviour by it must compare
         * with equals and handle null and unknown values.
         */
        private String type;
        private String url;
        private String icon;
        private String title;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
