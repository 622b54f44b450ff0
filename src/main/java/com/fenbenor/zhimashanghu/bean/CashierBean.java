/*
 * Holds a list of store records, each only a name and an id, both Strings, behind plain getters
 * and setters with no checks.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of merchant/store: the merchant's stores.
 */
public class CashierBean {

    /**
     * Null until set; the list reference is returned as it is, so edits made through getData()
     * change this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String store_name;
        private String store_id;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }
    }
}
