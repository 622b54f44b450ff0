/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): a line chart:
 * the data sets as lines over x and y axes with labels and grid, a dashed cross and the marker
 * at a tapped point, pinch to zoom and drag to pan.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private float zoomX = 1f, zoomY = 1f, panX, panY, lastX, lastY;
    private float xMin, xMax, yMin, yMax;
    private final RectF content = new RectF();
    private final ScaleGestureDetector scaleDetector;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomX = Math.max(1f, Math.min(20f, zoomX * detector.getScaleFactor()));
                // Without pinch zoom only x scales here. In the library a pinch without pinch zoom
                // still scales both axes, each by how far the fingers spread along it.
                if (pinchZoom) {
                    zoomY = Math.max(1f, Math.min(20f, zoomY * detector.getScaleFactor()));
                }
                clampPan();
                invalidate();
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** With pinch zoom both axes zoom together; without it a pinch zooms x only. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    @Override
    protected void onChartTouch(MotionEvent event) {
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragEnabled && event.getPointerCount() == 1
                && !scaleDetector.isInProgress()) {
            panX += event.getX() - lastX;
            panY += event.getY() - lastY;
            clampPan();
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
    }

    private void clampPan() {
        panX = Math.max(-(zoomX - 1) * content.width(), Math.min(0, panX));
        panY = Math.max(0, Math.min((zoomY - 1) * content.height(), panY));
    }

    private float px(float x) {
        return content.left + panX + (x - xMin) / (xMax - xMin) * content.width() * zoomX;
    }

    private float py(float y) {
        return content.bottom + panY - (y * mPhaseY - yMin) / (yMax - yMin) * content.height() * zoomY;
    }

    private List<ILineDataSet> sets() {
        List<ILineDataSet> sets = new ArrayList<>();
        for (int i = 0; mData != null && i < mData.getDataSetCount(); i++) {
            sets.add(mData.getDataSetByIndex(i));
        }
        return sets;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<ILineDataSet> sets = sets();
        for (int s = 0; s < sets.size(); s++) {
            for (int i = 0; i < sets.get(s).getEntryCount(); i++) {
                Entry e = sets.get(s).getEntryForIndex(i);
                float distance = Math.abs(px(e.getX()) - x) * 1000 + Math.abs(py(e.getY()) - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s, i);
                }
            }
        }
        return content.contains(x, y) ? best : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<ILineDataSet> sets = sets();
        // With no data this stub draws nothing. The library's chart draws its no-data text
        // instead.
        if (sets.isEmpty()) {
            return;
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        float dataXMin = Float.MAX_VALUE, dataXMax = -Float.MAX_VALUE, dataYMin = Float.MAX_VALUE, dataYMax = -Float.MAX_VALUE;
        for (ILineDataSet set : sets) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
            if (set.getEntryCount() > 0) {
                dataXMin = Math.min(dataXMin, set.getXMin());
                dataXMax = Math.max(dataXMax, set.getXMax());
                dataYMin = Math.min(dataYMin, set.getYMin());
                dataYMax = Math.max(dataYMax, set.getYMax());
            }
        }
        if (dataXMin > dataXMax) {
            dataXMin = dataYMin = 0f;
            dataXMax = dataYMax = 1f;
        }
        xMin = xAxis.getAxisMinimum(dataXMin);
        xMax = Math.max(xAxis.getAxisMaximum(dataXMax), xMin + 1e-3f);
        // Every set and both y axes use the left axis's range here, so the right axis's own
        // minimum and maximum have no effect. In the library each set is scaled against the axis
        // it depends on, and each axis keeps its own range.
        yMin = axisLeft.getAxisMinimum(dataYMin);
        yMax = Math.max(axisLeft.getAxisMaximum(dataYMax), yMin + 1e-3f);

        float xLabels = xAxis.isEnabled() ? labelHeight(xAxis) + dp(6) : 0;
        float legend = legendSpace(labels);
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        content.set(axisWidth(axisLeft) + dp(8), dp(8) + (xTop ? xLabels : 0) + (legendTop ? legend : 0),
                getWidth() - axisWidth(axisRight) - dp(8),
                getHeight() - dp(8) - (xTop ? 0 : xLabels) - (legendTop ? 0 : legend));
        clampPan();

        drawXAxis(canvas, xTop);
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);

        canvas.save();
        canvas.clipRect(content);
        for (ILineDataSet set : sets) {
            drawSet(canvas, set);
        }
        canvas.restore();
        drawHighlights(canvas, sets);
        drawLegend(canvas, labels, colors);
    }

    private float labelHeight(AxisBase axis) {
        mPaint.setTextSize(dp(axis.getTextSize()));
        return mPaint.descent() - mPaint.ascent();
    }

    private float axisWidth(YAxis axis) {
        if (!axis.isEnabled()) {
            return 0;
        }
        mPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            width = Math.max(width, mPaint.measureText(axis.getFormattedLabel(yLabel(axis, i))));
        }
        return width + dp(4);
    }

    private float yLabel(YAxis axis, int i) {
        // Labels split the range into labelCount - 1 equal steps, so they need not fall on round
        // values. For example, a range of 0 to 10 with 4 labels gives 0, 3.33, 6.67 and 10. Unless
        // the count is forced, the library picks rounded steps over the visible range.
        return yMin + i * (yMax - yMin) / (axis.getLabelCount() - 1);
    }

    private void gridPaint(AxisBase axis) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.7f));
        mPaint.setColor(0xFFDDDDDD);
        mPaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void textPaint(AxisBase axis) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setColor(axis.getTextColor());
    }

    /** Labels every granularity step (widened when they would overlap), with vertical grid lines. */
    private void drawXAxis(Canvas canvas, boolean top) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float step = Math.max(xAxis.getGranularity(), 1e-3f);
        textPaint(xAxis);
        float widest = mPaint.measureText(xAxis.getFormattedLabel(xMin)) + dp(6);
        while ((px(xMin + step) - px(xMin)) < widest && step < (xMax - xMin)) {
            step *= 2;
        }
        for (float x = (float) Math.ceil(xMin / step) * step; x <= xMax + 1e-3f; x += step) {
            float at = px(x);
            if (at < content.left - 1 || at > content.right + 1) {
                continue;
            }
            gridPaint(xAxis);
            canvas.drawLine(at, content.top, at, content.bottom, mPaint);
            textPaint(xAxis);
            String label = xAxis.getFormattedLabel(x);
            float y = top ? content.top - dp(4) : content.bottom + dp(4) - mPaint.ascent();
            canvas.drawText(label, at - mPaint.measureText(label) / 2, y, mPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float value = yLabel(axis, i);
            float at = content.bottom + panY - (value - yMin) / (yMax - yMin) * content.height() * zoomY;
            if (at < content.top - 1 || at > content.bottom + 1) {
                continue;
            }
            if (left) {
                gridPaint(axis);
                canvas.drawLine(content.left, at, content.right, at, mPaint);
            }
            textPaint(axis);
            String label = axis.getFormattedLabel(value);
            float x = left ? content.left - dp(4) - mPaint.measureText(label) : content.right + dp(4);
            canvas.drawText(label, x, at - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
        if (axis.isDrawZeroLineEnabled() && yMin <= 0 && yMax >= 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(null);
            mPaint.setColor(0xFF888888);
            float at = content.bottom + panY + yMin / (yMax - yMin) * content.height() * zoomY;
            canvas.drawLine(content.left, at, content.right, at, mPaint);
        }
    }

    /** The first phaseX share of the points, joined by straight lines. */
    private void drawSet(Canvas canvas, ILineDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
        if (count == 0) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(px(e.getX()), py(e.getY()));
            } else {
                path.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(px(set.getEntryForIndex(count - 1).getX()), content.bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setPathEffect(null);
            // The fill takes the line's own colour at a fixed alpha of 0x55. The library's data
            // set keeps a fill colour of its own, apart from the line colour.
            mPaint.setColor((set.getColor() & 0x00FFFFFF) | 0x55000000);
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        mPaint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        DecimalFormat plain = new DecimalFormat("#0.#");
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX()), y = py(e.getY());
            if (set.isDrawCirclesEnabled()) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(mData.getValueTextColor());
                mPaint.setTextSize(dp(mData.getValueTextSize()));
                String text = mData.getValueFormatter() != null
                        ? mData.getValueFormatter().getFormattedValue(e.getY(), e, sets().indexOf(set)) : plain.format(e.getY());
                canvas.drawText(text, x - mPaint.measureText(text) / 2, y - dp(6), mPaint);
            }
        }
    }

    private void drawHighlights(Canvas canvas, List<ILineDataSet> sets) {
        if (mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            ILineDataSet set = sets.get(h.getDataSetIndex());
            Entry e = set.getEntryForIndex(h.getEntryIndex());
            float x = px(e.getX()), y = py(e.getY());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            // The cross is drawn in a fixed grey, 1dp wide. The library draws it in the data set's
            // own highlight colour and line width.
            mPaint.setColor(0xFFBBBBBB);
            mPaint.setPathEffect(set.getDashPathEffectHighlight());
            canvas.drawLine(x, content.top, x, content.bottom, mPaint);
            canvas.drawLine(content.left, y, content.right, y, mPaint);
            mPaint.setPathEffect(null);
            if (mMarker != null) {
                mMarker.refreshContent(e, h);
                mMarker.draw(canvas, x, y);
            }
        }
    }
}
