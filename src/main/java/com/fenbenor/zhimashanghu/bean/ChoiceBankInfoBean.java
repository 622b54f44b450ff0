/*
 * Holds a list of branch entries, each a subbankName and an instOutCode String; the getters return
 * what was stored with no checks.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of subbank: the branches of a bank in a region, name and branch code.
 */
public class ChoiceBankInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String subbankName;
        /**
         * A String rather than a number, so leading zeros survive; codes should be compared with
         * equals, not ==.
         */
        private String instOutCode;

        public String getSubbankName() {
            return subbankName;
        }

        public void setSubbankName(String subbankName) {
            this.subbankName = subbankName;
        }

        public String getInstOutCode() {
            return instOutCode;
        }

        public void setInstOutCode(String instOutCode) {
            this.instOutCode = instOutCode;
        }
    }
}
