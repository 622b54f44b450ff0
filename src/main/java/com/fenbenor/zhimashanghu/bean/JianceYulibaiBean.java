/*
 * Wraps a single flag under data, and the flag stays a String, so callers compare text rather than
 * read a boolean.
 */
package com.fenbenor.zhimashanghu.bean;

/**
 * Reply of is_openyulibao: is_open is the string "true" or "false".
 */
public class JianceYulibaiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, which matches neither of the two texts.
         */
        private String is_open;

        public String getIs_open() {
            return is_open;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }
    }
}
