/*
 * Holds two String values, an Amount and a ProfitDate, each null until set, with no parsing or
 * checks.
 */
package com.fenbenor.zhimashanghu.bean;

public class MoreLeijiBean {

    private String Amount;
    private String ProfitDate;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getProfitDate() {
        return ProfitDate;
    }

    public void setProfitDate(String ProfitDate) {
        this.ProfitDate = ProfitDate;
    }
}
