/*
 * Splits a dash-separated date string into its parts and parses each one as an integer.
 */
package com.fenbenor.zhimashanghu.customdialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期字符串转换
 */
public class DateUtil {

    /**
     * "2024-3-5" (or "2024-03-05") gives [2024, 3, 5].
     */
    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<>();
        // A null date throws a NullPointerException, and a part that is not a number, such as in
        // "2024/3/5", throws a NumberFormatException.
        for (String part : date.trim().split("-")) {
            list.add(Integer.parseInt(part.trim()));
        }
        return list;
    }
}
