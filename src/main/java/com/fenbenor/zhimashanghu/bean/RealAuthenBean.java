/*
 * Holds the store's full record under data.merchant. It covers names and identity number, region
 * as both names and codes, address and contact, category, payout account, licence, email, and the
 * image fields. Every field except store_type is a String, and store_type is an int. Every
 * accessor reads or writes its field directly, so no field is checked, trimmed or derived from
 * another.
 */
package com.fenbenor.zhimashanghu.bean;

import java.io.Serializable;

/**
 * Reply of store_data: the real-name data of the store. It travels to the edit screens as an
 * Intent extra, so MerchantBean is Serializable. store_type: 1 individual business, 2 company,
 * 3 person.
 */
public class RealAuthenBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single object, not a list. It stays null until set, so callers must check it before
         * reading any field.
         */
        private MerchantBean merchant;

        public MerchantBean getMerchant() {
            return merchant;
        }

        public void setMerchant(MerchantBean merchant) {
            this.merchant = merchant;
        }

        /**
         * Only MerchantBean is Serializable, and its fields are Strings and one int, all of which
         * serialise with no extra code. The serial version is computed from the fields, so a
         * sender and a receiver built from different field lists would reject each other.
         */
        public static class MerchantBean implements Serializable {

            /**
             * Setters overwrite without checks, so an edit screen can change one field in its copy
             * and leave the rest as received.
             */
            private String store_name;
            private String head_name;
            /**
             * Kept as a String, so any letters and leading zeros stay exactly as given.
             */
            private String head_sfz_no;
            /**
             * province, city and area hold the names of the three region levels, and the three
             * _code fields hold the matching codes. Nothing ties a name to its code, so a caller
             * that changes one must set the other as well.
             */
            private String province;
            private String city;
            private String area;
            /**
             * The codes are Strings, the same type as ShengShiQuBean.DataBean.areaCode, so a
             * picked area's name and code copy across without conversion.
             */
            private String province_code;
            private String city_code;
            private String area_code;
            private String store_address;
            /**
             * people and people_phone are kept as a pair of Strings, and a phone kept as text
             * keeps any leading zero.
             */
            private String people;
            private String people_phone;
            /**
             * These match the two fields of MendianTypeBean's merchant entries, so a picked
             * category fills both.
             */
            private String category_id;
            private String category_name;
            /**
             * The payout account name and the account are two separate Strings, and nothing here
             * checks that both are present together.
             */
            private String store_alipay_name;
            private String store_alipay_account;
            private String store_license_no;
            /**
             * store_email and weixin_no are free text with no format check here.
             */
            private String store_email;
            private String weixin_no;
            /**
             * The only int field. A record built without it reads 0, which lies outside the 1 to 3
             * range, so a switch over it needs a default branch.
             */
            private int store_type;
            /**
             * The image fields are Strings, so only their text is passed along with the record,
             * never any image bytes.
             */
            private String head_sfz_img_a_url;
            private String head_sfz_img_b_url;
            private String store_logo;
            private String store_license_url;
            private String store_industrylicense_url;
            private String store_other_url;
            private String store_photo_a;
            private String store_photo_b;

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getHead_name() {
                return head_name;
            }

            public void setHead_name(String head_name) {
                this.head_name = head_name;
            }

            public String getHead_sfz_no() {
                return head_sfz_no;
            }

            public void setHead_sfz_no(String head_sfz_no) {
                this.head_sfz_no = head_sfz_no;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getProvince_code() {
                return province_code;
            }

            public void setProvince_code(String province_code) {
                this.province_code = province_code;
            }

            public String getCity_code() {
                return city_code;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public String getArea_code() {
                return area_code;
            }

            public void setArea_code(String area_code) {
                this.area_code = area_code;
            }

            public String getStore_address() {
                return store_address;
            }

            public void setStore_address(String store_address) {
                this.store_address = store_address;
            }

            public String getPeople() {
                return people;
            }

            public void setPeople(String people) {
                this.people = people;
            }

            public String getPeople_phone() {
                return people_phone;
            }

            public void setPeople_phone(String people_phone) {
                this.people_phone = people_phone;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getStore_alipay_name() {
                return store_alipay_name;
            }

            public void setStore_alipay_name(String store_alipay_name) {
                this.store_alipay_name = store_alipay_name;
            }

            public String getStore_alipay_account() {
                return store_alipay_account;
            }

            public void setStore_alipay_account(String store_alipay_account) {
                this.store_alipay_account = store_alipay_account;
            }

            public String getStore_license_no() {
                return store_license_no;
            }

            public void setStore_license_no(String store_license_no) {
                this.store_license_no = store_license_no;
            }

            public String getStore_email() {
                return store_email;
            }

            public void setStore_email(String store_email) {
                this.store_email = store_email;
            }

            public String getWeixin_no() {
                return weixin_no;
            }

            public void setWeixin_no(String weixin_no) {
                this.weixin_no = weixin_no;
            }

            public int getStore_type() {
                return store_type;
            }

            /**
             * Accepts any int, including 0 or values above 3. Nothing limits it to the three known
             * types.
             */
            public void setStore_type(int store_type) {
                this.store_type = store_type;
            }

            public String getHead_sfz_img_a_url() {
                return head_sfz_img_a_url;
            }

            public void setHead_sfz_img_a_url(String head_sfz_img_a_url) {
                this.head_sfz_img_a_url = head_sfz_img_a_url;
            }

            public String getHead_sfz_img_b_url() {
                return head_sfz_img_b_url;
            }

            public void setHead_sfz_img_b_url(String head_sfz_img_b_url) {
                this.head_sfz_img_b_url = head_sfz_img_b_url;
            }

            public String getStore_logo() {
                return store_logo;
            }

            public void setStore_logo(String store_logo) {
                this.store_logo = store_logo;
            }

            public String getStore_license_url() {
                return store_license_url;
            }

            public void setStore_license_url(String store_license_url) {
                this.store_license_url = store_license_url;
            }

            public String getStore_industrylicense_url() {
                return store_industrylicense_url;
            }

            public void setStore_industrylicense_url(String store_industrylicense_url) {
                this.store_industrylicense_url = store_industrylicense_url;
            }

            public String getStore_other_url() {
                return store_other_url;
            }

            public void setStore_other_url(String store_other_url) {
                this.store_other_url = store_other_url;
            }

            public String getStore_photo_a() {
                return store_photo_a;
            }

            public void setStore_photo_a(String store_photo_a) {
                this.store_photo_a = store_photo_a;
            }

            public String getStore_photo_b() {
                return store_photo_b;
            }

            public void setStore_photo_b(String store_photo_b) {
                this.store_photo_b = store_photo_b;
            }
        }
    }
}
