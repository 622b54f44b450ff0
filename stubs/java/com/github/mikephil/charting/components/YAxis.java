/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): a y axis,
 * which may draw a line at zero.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean drawZeroLine;

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }
}
