package com.fenbenor.zhimashanghu.regiondialog.utils;

import android.view.Gravity;

import com.fenbenor.zhimashanghu.R;

/**
 * desc   :设置dialog的动画场景
 */
public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    /**
     * 根据对齐方式获取进出动画资源，无对应动画时返回 INVALID
     * @param gravity 对齐方式
     * @param isInAnimation 是否为进入动画
     * @return 动画资源 id 或 INVALID
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Only BOTTOM has animations. Every other gravity, NO_GRAVITY included, returns -1, so
        // check for it before using the result as a resource id.
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
            case Gravity.NO_GRAVITY:
                return INVALID;
            default:
                return INVALID;
        }
    }
}
