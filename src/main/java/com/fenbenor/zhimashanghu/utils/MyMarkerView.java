/*
 * Puts the Y value of the selected chart point into the marker's text view, which is found in the
 * layout passed to the constructor.
 */
package com.fenbenor.zhimashanghu.utils;

import android.content.Context;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

/**
 * 折线图上点中的点的数值提示框
 */
public class MyMarkerView extends MarkerView {

    private final TextView tv_marker_shuzhi;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tv_marker_shuzhi = (TextView) findViewById(R.id.tv_marker_shuzhi);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The "#0.##" pattern keeps at least one integer digit and at most two decimals, dropping
        // trailing zeros: 3.50 shows as "3.5" and 0.126 as "0.13".
        tv_marker_shuzhi.setText(new DecimalFormat("#0.##").format(e.getY()));
        super.refreshContent(e, highlight);
    }
}
