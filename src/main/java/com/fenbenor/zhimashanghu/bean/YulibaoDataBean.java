/*
 * Holds a response with an int status and a data object of ten String fields plus two lists of
 * dated String entries. Every class here implements Serializable, so the whole tree can go through
 * Java serialization, provided the List instances assigned are serializable too. Nothing is parsed
 * or computed. Totals and per-period values are independent Strings that can disagree if set
 * inconsistently. Unset objects and lists are null, and an unset status reads 0.
 */
package com.fenbenor.zhimashanghu.bean;

import java.io.Serializable;
import java.util.List;

public class YulibaoDataBean implements Serializable{

    /**
     * Null until setData is called.
     */
    private DataBean data;
    /**
     * Reads 0 when never set.
     */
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

    /**
     * Serializable like its outer class, so serializing the outer object also writes this one and
     * its lists.
     */
    public static class DataBean implements Serializable{

        /**
         * The field names start with capitals. Getter and setter names keep the same spelling,
         * such as CurrentAmont with getCurrentAmont.
         */
        private String CurrentAmont;
        private String AvailableAmount;
        private String WeekProfit;
        private String TotalAmount;
        private String DayProfit;
        private String Currency;
        private String SysFreezeAmount;
        private String TotalProfit;
        private String FreezeAmount;
        private String MonthProfit;

        public String getAvailableAmount() {
            return AvailableAmount;
        }

        /**
         * The setter parameter is lower-case, so the unqualified assignment can only refer to the
         * field and needs no this. The same holds for the other three setters written this way.
         */
        public void setAvailableAmount(String availableAmount) {
            AvailableAmount = availableAmount;
        }

        public String getCurrency() {
            return Currency;
        }

        public void setCurrency(String currency) {
            Currency = currency;
        }

        public String getSysFreezeAmount() {
            return SysFreezeAmount;
        }

        public void setSysFreezeAmount(String sysFreezeAmount) {
            SysFreezeAmount = sysFreezeAmount;
        }

        public String getFreezeAmount() {
            return FreezeAmount;
        }

        public void setFreezeAmount(String freezeAmount) {
            FreezeAmount = freezeAmount;
        }

        /**
         * The two lists are declared after several methods but behave like the other fields. Both
         * are null until set, and both are stored by reference without copying.
         */
        private List<MonthListBean> MonthList;
        private List<WeekListBean> WeekList;

        public String getCurrentAmont() {
            return CurrentAmont;
        }

        public void setCurrentAmont(String CurrentAmont) {
            this.CurrentAmont = CurrentAmont;
        }

        public String getWeekProfit() {
            return WeekProfit;
        }

        public void setWeekProfit(String WeekProfit) {
            this.WeekProfit = WeekProfit;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public String getDayProfit() {
            return DayProfit;
        }

        public void setDayProfit(String DayProfit) {
            this.DayProfit = DayProfit;
        }

        public String getTotalProfit() {
            return TotalProfit;
        }

        public void setTotalProfit(String TotalProfit) {
            this.TotalProfit = TotalProfit;
        }

        public String getMonthProfit() {
            return MonthProfit;
        }

        public void setMonthProfit(String MonthProfit) {
            this.MonthProfit = MonthProfit;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are visible in this
         * object.
         */
        public List<MonthListBean> getMonthList() {
            return MonthList;
        }

        public void setMonthList(List<MonthListBean> MonthList) {
            this.MonthList = MonthList;
        }

        public List<WeekListBean> getWeekList() {
            return WeekList;
        }

        public void setWeekList(List<WeekListBean> WeekList) {
            this.WeekList = WeekList;
        }

        /**
         * Has the same two String fields as WeekListBean, but the two are separate types and
         * cannot be swapped.
         */
        public static class MonthListBean implements Serializable{

            private String amount;
            private String profitDate;

            public String getAmount() {
                return amount;
            }

            /**
             * The parameter is capitalized and the field is not, so the plain assignment writes
             * the field.
             */
            public void setAmount(String Amount) {
                amount = Amount;
            }

            public String getProfitDate() {
                return profitDate;
            }

            public void setProfitDate(String ProfitDate) {
                profitDate = ProfitDate;
            }
        }

        /**
         * Serializable because its instances sit inside WeekList, which is serialized along with
         * DataBean.
         */
        public static class WeekListBean implements Serializable{

            private String amount;
            private String profitDate;

            public String getAmount() {
                return amount;
            }

            /**
             * As in MonthListBean, the capitalized parameter is assigned to the lower-case field.
             */
            public void setAmount(String Amount) {
                amount = Amount;
            }

            public String getProfitDate() {
                return profitDate;
            }

            public void setProfitDate(String ProfitDate) {
                profitDate = ProfitDate;
            }
        }
    }
}
