/*
 * Lets a data object supply the text a picker shows for it.
 */
package com.fenbenor.zhimashanghu.regiondialog.model;

/**
 * desc   :pickerView数据接口
 */
public interface IPickerViewData {
    String getPickerViewText();
}
