/*
 * Holds the device list under data. Each DataBean keeps one device's numeric id, the store and
 * merchant it belongs to by id and name, its print name and key, and five further String slots
 * from print_a to print_e. DataBean is a static nested class, so it can be created and serialised
 * without an outer PrintEquipmentBean.
 */
package com.fenbenor.zhimashanghu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of device/print/lists: the print devices. A device travels as an Intent extra, so
 * DataBean is Serializable.
 */
public class PrintEquipmentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Only DataBean is Serializable, not the outer class, so one device can go into an Intent but
     * the whole reply cannot. The runtime computes the serial version from the class shape, so
     * adding, removing or retyping a field changes it.
     */
    public static class DataBean implements Serializable {

        /**
         * An int, so a value that was never set reads as 0 rather than null. Every other field
         * here is a String and reads as null.
         */
        private int id;
        private String store_id;
        private String store_name;
        private String merchant_id;
        private String merchant_name;
        private String print_name;
        /**
         * Kept as plain text inside the Serializable object, so it goes along with the device
         * wherever the object is passed.
         */
        private String print_key;
        /**
         * print_a to print_e are five parallel String slots with the same accessor pattern.
         */
        private String print_a;
        private String print_b;
        private String print_c;
        private String print_d;
        private String print_e;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public String getPrint_name() {
            return print_name;
        }

        public void setPrint_name(String print_name) {
            this.print_name = print_name;
        }

        public String getPrint_key() {
            return print_key;
        }

        public void setPrint_key(String print_key) {
            this.print_key = print_key;
        }

        public String getPrint_a() {
            return print_a;
        }

        public void setPrint_a(String print_a) {
            this.print_a = print_a;
        }

        public String getPrint_b() {
            return print_b;
        }

        public void setPrint_b(String print_b) {
            this.print_b = print_b;
        }

        public String getPrint_c() {
            return print_c;
        }

        public void setPrint_c(String print_c) {
            this.print_c = print_c;
        }

        public String getPrint_d() {
            return print_d;
        }

        public void setPrint_d(String print_d) {
            this.print_d = print_d;
        }

        public String getPrint_e() {
            return print_e;
        }

        public void setPrint_e(String print_e) {
            this.print_e = print_e;
        }
    }
}
