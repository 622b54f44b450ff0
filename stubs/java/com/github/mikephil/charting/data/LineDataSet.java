/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): a line's
 * points and how they are drawn: line, circles, fill, dashes.
 */
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    /** How points are joined: the stand-in joins them with straight lines (LINEAR). */
    public enum Mode {
        LINEAR
    }

    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private int circleColor = 0xFF8CEAFF;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private DashPathEffect dash;
    private DashPathEffect dashHighlight;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** A zero line length means a solid line. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = lineLength > 0 ? new DashPathEffect(new float[]{lineLength, spaceLength}, phase) : null;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        // As with enableDashedLine, a zero or negative line length gives no dash here, whereas
        // MPAndroidChart builds the dash effect whatever the length.
        dashHighlight = lineLength > 0 ? new DashPathEffect(new float[]{lineLength, spaceLength}, phase) : null;
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return dash;
    }

    @Override
    public DashPathEffect getDashPathEffectHighlight() {
        return dashHighlight;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    /** In dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    /** In dp. */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    /**
     * The mode is ignored in this stub, unlike MPAndroidChart, where it picks straight, stepped or
     * Bézier-curved joins between points.
     */
    public void setMode(Mode mode) {
    }
}
