/*
 * Callback that receives an int index when an item is selected.
 */
package com.fenbenor.zhimashanghu.regiondialog.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
