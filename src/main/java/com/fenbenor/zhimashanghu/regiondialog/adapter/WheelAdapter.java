package com.fenbenor.zhimashanghu.regiondialog.adapter;

/**
 * Supplies wheel items by position and maps an item back to its position.
 */
public interface WheelAdapter<T> {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();
    
    /**
     * Gets a wheel item by index.
     * @param index the item index
     * @return the wheel item
     */
    T getItem(int index);
    
    /**
     * Gets the index of the given item.
     * @param o the item
     * @return the index of the item
     */
    int indexOf(T o);
}
