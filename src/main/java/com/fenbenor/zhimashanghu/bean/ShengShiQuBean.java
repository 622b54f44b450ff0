/*
 * Holds a flat list of name and code pairs for one level. No entry holds children, so each deeper
 * level comes from a separate reply.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of city: the provinces, cities or districts under one area code.
 */
public class ShengShiQuBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String areaName;
        /**
         * The code is kept as text, so leading zeros are not lost.
         */
        private String areaCode;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }
    }
}
