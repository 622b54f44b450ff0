/*
 * Carries a list of settle modes, each a display name paired with a type value, and the accessors
 * pass both through unchanged.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

/**
 * Reply of SettleModeType: the settle modes a channel offers.
 */
public class JiesuanFangshiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Name and type describe one mode as a pair. Both are Strings and stay null if never set.
         */
        private String SettleModeName;
        private String SettleModeType;

        public String getSettleModeName() {
            return SettleModeName;
        }

        public void setSettleModeName(String SettleModeName) {
            this.SettleModeName = SettleModeName;
        }

        public String getSettleModeType() {
            return SettleModeType;
        }

        public void setSettleModeType(String SettleModeType) {
            this.SettleModeType = SettleModeType;
        }
    }
}
