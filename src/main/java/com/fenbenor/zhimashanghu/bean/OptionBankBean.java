package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of bank: the banks a settlement card can belong to.
 */
public class OptionBankBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String bankname;

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }
    }
}
