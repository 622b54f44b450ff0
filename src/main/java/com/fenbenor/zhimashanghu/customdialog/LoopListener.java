/*
 * Callback interface that receives an integer item index when an item is selected.
 */
package com.fenbenor.zhimashanghu.customdialog;

public interface LoopListener {
    void onItemSelect(int item);
}
