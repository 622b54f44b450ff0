/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): a pie chart:
 * slices sized by their share of the total (swept out by the y animation), an optional hole
 * and ring, labels inside and values inside or outside on lines; a drag turns it, and a tap
 * moves the slice under it out.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private boolean drawSliceText = true;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private float centerX, centerY, radius, lastAngle;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are written as their percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Whether each slice shows its entry's label. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    /** The app sets no centre text, so the stand-in has none to draw either way. */
    public void setDrawCenterText(boolean enabled) {
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** In percent of the radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    private float angleOf(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    @Override
    protected void onChartTouch(MotionEvent event) {
        if (!rotationEnabled) {
            return;
        }
        float angle = angleOf(event.getX(), event.getY());
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only the drag itself turns the chart here. MPAndroidChart by default also lets the
            // pie spin on and slow down after the finger lifts, which this stub leaves out.
            rotationAngle = ((rotationAngle + angle - lastAngle) % 360 + 360) % 360;
            invalidate();
        }
        lastAngle = angle;
    }

    private float total(PieDataSet set) {
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getValue();
        }
        return sum;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float distance = (float) Math.hypot(x - centerX, y - centerY);
        if (distance > radius || (drawHole && distance < radius * holeRadius / 100) || mData == null) {
            return null;
        }
        PieDataSet set = mData.getDataSet();
        float sum = total(set);
        float angle = ((angleOf(x, y) - rotationAngle) % 360 + 360) % 360;
        float start = 0;
        for (int i = 0; i < set.getEntryCount() && sum > 0; i++) {
            start += set.getEntryForIndex(i).getValue() / sum * 360 * mPhaseY;
            if (angle < start) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0, i);
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        float sum = total(set);
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
        float legend = legendSpace(labels);
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float top = legendTop ? legend : 0;
        float height = getHeight() - legend;
        boolean outside = set.isDrawValuesEnabled() && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        centerX = getWidth() / 2f;
        centerY = top + height / 2f;
        radius = Math.min(getWidth(), height) / 2f * (outside ? 0.6f : 0.9f) - dp(set.getSelectionShift());
        if (radius <= 0 || sum <= 0) {
            return;
        }

        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        float[] middles = new float[set.getEntryCount()];
        float angle = rotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / sum * 360 * mPhaseY;
            middles[i] = angle + sweep / 2;
            float shift = isHighlighted(i) ? dp(set.getSelectionShift()) : 0;
            float dx = (float) Math.cos(Math.toRadians(middles[i])) * shift;
            float dy = (float) Math.sin(Math.toRadians(middles[i])) * shift;
            RectF oval = new RectF(centerX - radius + dx, centerY - radius + dy, centerX + radius + dx, centerY + radius + dy);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2, Math.max(0, sweep - gap), true, mPaint);
            angle += sweep;
        }
        if (drawHole) {
            mPaint.setColor(transparentCircleColor);
            mPaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100, mPaint);
            mPaint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100, mPaint);
        }

        float inner = drawHole ? radius * (1 + holeRadius / 100) / 2 : radius * 0.6f;
        DecimalFormat plain = new DecimalFormat("#0.#");
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            double rad = Math.toRadians(middles[i]);
            float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
            if (drawSliceText && e.getLabel() != null) {
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(dp(13));
                canvas.drawText(e.getLabel(), centerX + cos * inner - mPaint.measureText(e.getLabel()) / 2,
                        centerY + sin * inner - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
            }
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            float value = usePercentValues ? e.getValue() / sum * 100 : e.getValue();
            String text = mData.getValueFormatter() != null ? mData.getValueFormatter().getFormattedValue(value, e, 0) : plain.format(value);
            mPaint.setTextSize(dp(mData.getValueTextSize()));
            if (outside) {
                float start = radius * set.getValueLinePart1OffsetPercentage() / 100;
                float bend = radius * (1 + set.getValueLinePart1Length());
                float end = (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                float bx = centerX + cos * bend, by = centerY + sin * bend;
                mPaint.setColor(set.getValueLineColor());
                mPaint.setStrokeWidth(dp(1));
                canvas.drawLine(centerX + cos * start, centerY + sin * start, bx, by, mPaint);
                canvas.drawLine(bx, by, bx + end, by, mPaint);
                mPaint.setColor(mData.getValueTextColor());
                float tx = cos >= 0 ? bx + end + dp(3) : bx + end - dp(3) - mPaint.measureText(text);
                canvas.drawText(text, tx, by - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
            } else {
                mPaint.setColor(mData.getValueTextColor());
                float below = drawSliceText ? mPaint.descent() - mPaint.ascent() : 0;
                canvas.drawText(text, centerX + cos * inner - mPaint.measureText(text) / 2,
                        centerY + sin * inner + below - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
            }
        }
        drawLegend(canvas, labels, colors);
    }

    private boolean isHighlighted(int index) {
        if (mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                if (h.getEntryIndex() == index) {
                    return true;
                }
            }
        }
        return false;
    }
}
