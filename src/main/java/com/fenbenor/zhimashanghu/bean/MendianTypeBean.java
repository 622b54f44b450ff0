/*
 * Holds the category list under data.merchant, and each entry pairs a category name with its id,
 * both as Strings. RealAuthenBean.MerchantBean has String fields with the same two names,
 * category_id and category_name, so a chosen entry's two values can be copied straight across.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of storeCatgories: the store categories.
 */
public class MendianTypeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<MerchantBean> merchant;

        public List<MerchantBean> getMerchant() {
            return merchant;
        }

        public void setMerchant(List<MerchantBean> merchant) {
            this.merchant = merchant;
        }

        public static class MerchantBean {

            /**
             * The name is for display and the id is kept as text. Neither is trimmed or checked
             * here.
             */
            private String category_name;
            private String category_id;

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }
        }
    }
}
