/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): what a line
 * chart reads from each of its data sets.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    int getColor();

    boolean isDrawValuesEnabled();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    float getLineWidth();

    float getCircleRadius();

    int getCircleColor();

    boolean isDrawCirclesEnabled();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    /** Null for a solid line. */
    DashPathEffect getDashPathEffect();

    DashPathEffect getDashPathEffectHighlight();
}
