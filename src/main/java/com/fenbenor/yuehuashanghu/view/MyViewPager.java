/*
 * Ignores every touch, so swipes neither turn pages nor are taken from child views.
 * setCurrentItem(int) jumps without animation.
 */
package com.fenbenor.yuehuashanghu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages change only through its tabs (setCurrentItem), not by swiping.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument call is forced to the non-smooth form.
        super.setCurrentItem(item, false);
    }
}
