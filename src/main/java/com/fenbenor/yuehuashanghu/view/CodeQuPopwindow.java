/*
 * Area picker for districts: lists the areas under the given city code and broadcasts the choice
 * under the district keys.
 */
package com.fenbenor.yuehuashanghu.view;

import android.app.Activity;

/**
 * 邀请码筛选：选择区县：列出 shiCode 城市下的区县，选中后广播 receiver_name_qu_s / receiver_code_qu_s
 */
public class CodeQuPopwindow extends CodeAreaPopwindow {

    public CodeQuPopwindow(Activity context, String shiCode) {
        super(context, shiCode, "receiver_name_qu_s", "receiver_code_qu_s");
    }
}
