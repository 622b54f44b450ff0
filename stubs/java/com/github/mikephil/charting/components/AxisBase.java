/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): an axis: its
 * range (fixed or from the data), label spacing and formatting, and its grid lines.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {

    private DashPathEffect gridDash;
    private Float axisMinimum;
    private Float axisMaximum;
    private float granularity = 1f;
    private IAxisValueFormatter valueFormatter;
    private int labelCount = 6;

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDash;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The axis' lower end: the one set, else the data's. */
    public float getAxisMinimum(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }

    public float getAxisMaximum(float dataMax) {
        return axisMaximum != null ? axisMaximum : dataMax;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this)
                : new DecimalFormat("#0.#").format(value);
    }

    /**
     * The axis shows count labels spread evenly over its range (force or not: the stand-in has
     * no rounder spacing).
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** Limit lines are not part of the stand-in (the app adds none), so there is none to remove. */
    public void removeAllLimitLines() {
    }

    /** Where limit lines go; with none (see removeAllLimitLines) it changes nothing. */
    public void setDrawLimitLinesBehindData(boolean behind) {
    }
}
