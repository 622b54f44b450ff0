/*
 * Area picker for cities: lists the areas under the given province code and broadcasts the choice
 * under the city keys.
 */
package com.fenbenor.yuehuashanghu.view;

import android.app.Activity;

/**
 * 邀请码筛选：选择城市：列出 shengCode 省份下的城市，选中后广播 receiver_name_shi_s / receiver_code_shi_s
 */
public class CodeShiPopwindow extends CodeAreaPopwindow {

    public CodeShiPopwindow(Activity context, String shengCode) {
        super(context, shengCode, "receiver_name_shi_s", "receiver_code_shi_s");
    }
}
