/*
 * Holds a response with an int status and a data object that wraps a list of entries, each holding
 * three String values. The list and data stay null unless set, and an empty list is stored as
 * given.
 */
package com.fenbenor.zhimashanghu.bean;

import java.util.List;

public class MoreHangqingBean {

    /**
     * Null until setData is called. Unset status reads 0.
     */
    private DataBean data;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        /**
         * Stored and returned by reference without copying, so changes a caller makes to the list
         * show up here.
         */
        private List<PriceDetailInfoListBean> PriceDetailInfoList;

        public List<PriceDetailInfoListBean> getPriceDetailInfoList() {
            return PriceDetailInfoList;
        }

        public void setPriceDetailInfoList(List<PriceDetailInfoListBean> PriceDetailInfoList) {
            this.PriceDetailInfoList = PriceDetailInfoList;
        }

        public static class PriceDetailInfoListBean {

            /**
             * All three values are Strings. Ordering and date handling are left to the caller,
             * since nothing here sorts or parses.
             */
            private String yieldRate;
            private String tenThousandIncom;
            private String priceDate;

            public String getYieldRate() {
                return yieldRate;
            }

            public void setYieldRate(String yieldRate) {
                this.yieldRate = yieldRate;
            }

            public String getTenThousandIncom() {
                return tenThousandIncom;
            }

            public void setTenThousandIncom(String tenThousandIncom) {
                this.tenThousandIncom = tenThousandIncom;
            }

            public String getPriceDate() {
                return priceDate;
            }

            public void setPriceDate(String priceDate) {
                this.priceDate = priceDate;
            }
        }
    }
}
