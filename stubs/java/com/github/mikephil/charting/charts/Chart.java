/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): what both
 * charts share: their data, description, legend, marker, tap-to-highlight and the x/y
 * animations (phases that grow from 0 to 1 and scale what is drawn).
 */
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    private final Description description = new Description();
    protected final Legend mLegend = new Legend();
    protected MarkerView mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        // Only redraws. This stub works out ranges and offsets again on every draw. The library's
        // notifyDataSetChanged recalculates the data's minimum and maximum, the axes, the legend
        // and the offsets.
        invalidate();
    }

    /** Null (or none) clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void animateX(int durationMillis) {
        animatePhase(durationMillis, new LinearInterpolator(), true);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animatePhase(durationMillis, easing, false);
    }

    private void animatePhase(int durationMillis, TimeInterpolator interpolator, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (x) {
                    mPhaseX = (Float) animation.getAnimatedValue();
                } else {
                    mPhaseY = (Float) animation.getAnimatedValue();
                }
                invalidate();
            }
        });
        animator.start();
    }

    /** The entry under a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Drags, pinches or turns of a chart; a tap is handled here. */
    protected abstract void onChartTouch(MotionEvent event);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mHighlightPerTapEnabled
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            boolean same = h != null && mIndicesToHighlight != null
                    && mIndicesToHighlight[0].getDataSetIndex() == h.getDataSetIndex()
                    && mIndicesToHighlight[0].getEntryIndex() == h.getEntryIndex();
            highlightValues(h == null || same ? null : new Highlight[]{h});
        }
        onChartTouch(event);
        return true;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Height the legend takes when it is shown outside the chart, else 0. */
    protected float legendSpace(List<String> labels) {
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled() || labels.isEmpty()) {
            return 0f;
        }
        float line = dp(mLegend.getTextSize()) * 1.6f;
        return (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL ? labels.size() * line : line) + dp(4);
    }

    /** Each label after its form (a square or a short line) in its colour, where the legend says. */
    protected void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        if (!mLegend.isEnabled() || labels.isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setTextSize(dp(mLegend.getTextSize()));
        float form = dp(8);
        float line = dp(mLegend.getTextSize()) * 1.6f;
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float blockWidth = 0;
        for (String label : labels) {
            float w = form + dp(4) + mPaint.measureText(label) + dp(10);
            blockWidth = vertical ? Math.max(blockWidth, w) : blockWidth + w;
        }
        float blockHeight = vertical ? labels.size() * line : line;
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? dp(4) : getWidth() - blockWidth - dp(4);
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? dp(4) : getHeight() - blockHeight - dp(4);
        for (int i = 0; i < labels.size(); i++) {
            float mid = y + line / 2;
            mPaint.setColor(colors.get(i));
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mPaint.setStrokeWidth(dp(2));
                canvas.drawLine(x, mid, x + form, mid, mPaint);
            } else {
                canvas.drawRect(x, mid - form / 2, x + form, mid + form / 2, mPaint);
            }
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(labels.get(i), x + form + dp(4), mid - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
            if (vertical) {
                y += line;
            } else {
                x += form + dp(4) + mPaint.measureText(labels.get(i)) + dp(10);
            }
        }
    }
}
