/*
 * Computes per-installment repayment amounts as strings, and the difference between two numeric
 * strings, through one lazily created shared instance.
 */
package com.fenbenor.zhimashanghu.utils;

public class CalculateRate
{
    private static CalculateRate instance;
    //单例模式中获取唯一的CalculateRate 实例
    public static CalculateRate getAppManager() {
        if (instance == null) {
            instance = new CalculateRate();
        }
        return instance;
    }
    private double feilv = 0;

    /**
     * Returns the principal divided by the period count plus the total fee divided by the same
     * count, with the fee rate picked by the period and payer texts. For example, "600", "6期",
     * "客户" gives 600/6 + 600*0.045/6, about 104.5. An empty amount, the 请选择 text or an unmatched
     * combination returns "", and a non-numeric amount throws NumberFormatException.
     */
    public String calculation(String jine, String qishu, String shouxufei) {
        if (!jine.equals("") && !qishu.equals("请选择") && !shouxufei.equals("请选择")) {
            if (qishu.equals("3期") && shouxufei.equals("客户")) {
                double yuanjine = Double.parseDouble(jine);
                double benjine = yuanjine / 3;
                double lixi = yuanjine * 0.023 / 3;
                double meiqi = benjine + lixi;
                return meiqi + "";
            }
            else if (qishu.equals("3期") && shouxufei.equals("商户")) {
                double yuanjine = Double.parseDouble(jine);
                double benjine = yuanjine / 3;
                double lixi = yuanjine * 0.018 / 3;
                double meiqi = benjine + lixi;
                return meiqi + "";
            }
            else if (qishu.equals("6期") && (shouxufei.equals("客户")||shouxufei.equals("商户"))) {
                double yuanjine = Double.parseDouble(jine);
                double benjine = yuanjine / 6;
                double lixi = yuanjine * 0.045 / 6;
                double meiqi = benjine + lixi;
                return meiqi + "";
            }
            else if (qishu.equals("12期") && (shouxufei.equals("客户")||shouxufei.equals("商户"))) {
                double yuanjine = Double.parseDouble(jine);
                double benjine = yuanjine / 12;
                double lixi = yuanjine * 0.075 / 12;
                double meiqi = benjine + lixi;
                return meiqi + "";
            }
        }
        return "";
    }
    /**
     * Same formula with a caller-supplied count and rate; a num of 0 yields Infinity or NaN from
     * double division, not an exception.
     */
    public String calculationZong(String jine, String qishu, String shouxufei,int num,double feilv) {
        if (!jine.equals("") && !qishu.equals("请选择") && !shouxufei.equals("请选择")) {

                double yuanjine = Double.parseDouble(jine);
                double benjine = yuanjine / num;
                double lixi = yuanjine * feilv / num;
                double meiqi = benjine + lixi;
                return meiqi + "";

        }
        return "";
    }

    /**
     * Parses both strings and returns the first minus the second; for example, "0.075" and "0.045"
     * give about 0.03.
     */
    public Double calculationFeilv(String zhijine,String shangjine){
        double  zhi= Double.parseDouble(zhijine);
        double  shang = Double.parseDouble(shangjine);
        return zhi-shang;
    }
}
