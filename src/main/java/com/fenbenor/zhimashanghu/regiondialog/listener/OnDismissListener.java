/*
 * Callback invoked on dismiss, passed a single object of any type.
 */
package com.fenbenor.zhimashanghu.regiondialog.listener;

/**
 * desc   : pickerView dismiss监听器
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
