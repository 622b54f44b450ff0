/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry): fills
 * the menu each row of the list shows when swiped.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
