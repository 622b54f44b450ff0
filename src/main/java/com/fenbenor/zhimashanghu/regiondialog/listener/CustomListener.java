/*
 * Callback that is handed the view of a custom layout to set up.
 */
package com.fenbenor.zhimashanghu.regiondialog.listener;

import android.view.View;

/**
 * desc   : 自定义布局监听器
 */
public interface CustomListener {
    void customLayout(View v);
}
