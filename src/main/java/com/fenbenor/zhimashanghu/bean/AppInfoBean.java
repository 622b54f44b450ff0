/*
 * Holds a reply as three levels of plain mutable objects: an outer status and message, a DataBean
 * with text fields, and an AboutUsBean inside that with a single title. Every getter returns
 * exactly the reference its setter last stored, with no checks, copies or defaults.
 */
package com.fenbenor.zhimashanghu.bean;

/**
 * The app's own information (getAppMsg): the company behind it, its icon, its site (ym) and its
 * "about us" text.
 */
public class AppInfoBean {

    private String status;
    private String msg;
    /**
     * Null until set, so code reaching the title must call getData() and then getAbout_us(), and
     * either step can return null.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String company;
        private String app_icon;
        private String ym;
        /**
         * Nested one level deeper than the other DataBean fields, so its title cannot be read
         * straight from DataBean.
         */
        private AboutUsBean about_us;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public String getYm() {
            return ym;
        }

        public void setYm(String ym) {
            this.ym = ym;
        }

        public AboutUsBean getAbout_us() {
            return about_us;
        }

        public void setAbout_us(AboutUsBean about_us) {
            this.about_us = about_us;
        }

        public static class AboutUsBean {

            private String about_title;

            public String getAbout_title() {
                return about_title;
            }

            public void setAbout_title(String about_title) {
                this.about_title = about_title;
            }
        }
    }
}
