package com.fenbenor.zhimashanghu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of CreditType: the credit card categories. A category is handed to its list screen as
 * an Intent extra, so DataBean is Serializable.
 */
public class CreditFenleiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String title;
        private String type_id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }
    }
}
