/*
 * Holds a list of entries, each a title and a body String, with plain getters and setters and no
 * checks.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of info/wd: the frequently asked questions and their answers.
 */
public class CommonProblemBean {

    /**
     * Null until set and possibly empty; the getter returns the stored list itself, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String body;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
