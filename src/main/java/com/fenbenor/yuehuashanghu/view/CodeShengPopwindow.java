/*
 * Area picker for provinces: lists the areas under code "1" and broadcasts the choice under the
 * province keys.
 */
package com.fenbenor.yuehuashanghu.view;

import android.app.Activity;

/**
 * 邀请码筛选：选择省份：列出全部省份，选中后广播 receiver_name_s / receiver_code_s
 */
public class CodeShengPopwindow extends CodeAreaPopwindow {

    public CodeShengPopwindow(Activity context) {
        super(context, "1", "receiver_name_s", "receiver_code_s");
    }
}
