/*
 * Screen that draws two charts from fixed sample data: a line chart of six monthly totals and a
 * donut chart of four labelled shares. onCreate sets the title, takes the TextView returned by
 * setDuizhang and makes it open DuiZhangActivity, then builds both charts. dataChart1 fills
 * mMonths and total, configures the line chart and hands the totals to setData; the x-axis
 * formatter reads mMonths whenever labels are drawn. dataChart2 configures the pie chart and fills
 * it through setData2.
 */
package com.fenbenor.zhimashanghu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityStatisticeChartBinding;
import com.fenbenor.zhimashanghu.utils.MyMarkerView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

public class StatisticeChartActivity extends BaseActivity<ActivityStatisticeChartBinding> {
    private LineChart chart1;
    private PieChart chart2;
    /**
     * Month labels indexed by x position; the x-axis formatter maps each axis value to one of
     * these six strings.
     */
    protected String[] mMonths = new String[6];
    /**
     * Y values for the line chart; setData reads the first count entries, so count must not exceed
     * 6.
     */
    protected int[] total = new int[6];

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistice_chart);
        MyApplication.getAppManager().addActivity(this);
        setTitle("统计图表");
       // The returned TextView receives a click listener below that opens DuiZhangActivity.
       TextView duizhang= setDuizhang();
        /**
         * 统计图表 封装数据
         */

        dataChart1();
        dataChart2();
        duizhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StatisticeChartActivity.this,DuiZhangActivity.class));
            }
        });
    }

    /**
     * Shows values as percentages inside a white donut whose hole is 45% of the radius. Tap
     * highlighting is off and the legend is built but then disabled.
     */
    private void dataChart2() {
        chart2 = (PieChart) findViewById(R.id.chart2);
        // With percent values on, each slice shows its share of the total: 35 of a total of 100
        // becomes 35, and PercentFormatter appends the percent sign.
        chart2.setUsePercentValues(true);
        chart2.getDescription().setEnabled(false);

        // 表面是否为空的圈
        chart2.setDrawHoleEnabled(true);
        chart2.setHoleColor(Color.WHITE);

        chart2.setDrawSliceText(true);
        chart2.setDrawCenterText(false);

        chart2.setTransparentCircleColor(Color.WHITE);
        // Alpha 0 makes the 61% transparent ring invisible, leaving only the 45% white hole.
        chart2.setTransparentCircleAlpha(0);
        chart2.setHoleRadius(45f);
        chart2.setTransparentCircleRadius(61f);
        chart2.setRotationAngle(0);
        chart2.setRotationEnabled(true);
        chart2.setHighlightPerTapEnabled(false);

        // setData2 ignores both arguments; its four entries are fixed.
        setData2(4,100);
        chart2.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = chart2.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // The legend is disabled, so the alignment and orientation settings above are not shown.
        l.setEnabled(false);

    }

    /**
     * Builds four fixed slices whose values sum to 100, so each percentage equals its raw value.
     */
    private void setData2(int entryCount, int maxValue) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.

        entries.add(new PieEntry(15f, "京东"));
        entries.add(new PieEntry(35f, "支付宝"));
        entries.add(new PieEntry(30f, "银联"));
        entries.add(new PieEntry(20f, "翼支付"));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // Colors are applied to slices by index, so the four resource colors cover the four slices
        // and the holo blue fifth color is not reached.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(getResources().getColor(R.color.qqq));
        colors.add(getResources().getColor(R.color.www));
        colors.add(getResources().getColor(R.color.rrr));
        colors.add(getResources().getColor(R.color.ttt));
        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);
        // Slice values are drawn outside the pie, linked by two-part lines; the first part starts
        // at 70% of the radius.
        dataSet.setValueLinePart1OffsetPercentage(70f);

        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.5f);
        dataSet.setValueLineColor(getResources().getColor(R.color.fff));
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(12f);
        data.setValueTextColor(getResources().getColor(R.color.fff));
        chart2.setData(data);

        // undo all highlights
        chart2.highlightValues(null);

        chart2.invalidate();

    }


    /**
     * 统计图表 封装数据
     */
    private void dataChart1() {
        // Fills the label and value arrays first, because the axis formatter and setData read
        // them.
        chart1 = (LineChart) findViewById(R.id.chart1);
        mMonths[0] = "4月";
        mMonths[1] = "5月";
        mMonths[2] = "6月";
        mMonths[3] = "7月";
        mMonths[4] = "8月";
        mMonths[5] = "9月";

        total[0] = 18;
        total[1] = 35;
        total[2] = 27;
        total[3] = 46;
        total[4] = 13;
        total[5] = 29;

        // no description text
        chart1.getDescription().setEnabled(false);

        // enable touch gestures
        chart1.setTouchEnabled(true);

        // enable scaling and dragging
        chart1.setDragEnabled(true);
        chart1.setScaleEnabled(true);
        chart1.setPinchZoom(true);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        // set the marker to the chart
        mv.setChartView(chart1);
        chart1.setMarker(mv);

        chart1.animateY(3000, Easing.EasingOption.EaseInCubic);

        XAxis xAxis = chart1.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        xAxis.setAxisMinimum(0f);
        // Granularity 1 keeps x labels on whole numbers, matching array indices 0 to 5.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Casts the axis value to int and wraps it by 6: x = 3 gives mMonths[3], and x = 6
                // would wrap back to mMonths[0].
                return mMonths[(int) value % mMonths.length];
            }
        });

        YAxis leftAxis = chart1.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // A fixed 0–50 range covers the sample maximum of 46; larger totals would fall above the
        // top of the axis.
        leftAxis.setAxisMaximum(50f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(12f);
        leftAxis.setTextColor(getResources().getColor(R.color.fff));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);

        chart1.getAxisRight().setEnabled(false);

        // Forcing exactly 7 evenly spaced labels on the 0–50 axis gives steps of 50/6, about 8.33.
        leftAxis.setLabelCount(7, true);

        // Count 6 matches the length of both arrays.
        setData(6,total);
        chart1.animateX(2500);

        Legend l = chart1.getLegend();
        l.setForm(Legend.LegendForm.LINE);

    }

    /**
     * Creates one Entry per index with x = i and y = range[i]. If the chart already holds a
     * dataset, only its values are replaced; otherwise a new styled dataset is created, which is
     * the path taken on the first call from dataChart1.
     */
    private void setData(int count, int[] range) {

        ArrayList<Entry> values = new ArrayList<Entry>();

        for (int i = 0; i <  count; i++) {
            float val = (float) range[i];
                values.add(new Entry(i, val, null));

        }

        LineDataSet set1;

        if (chart1.getData() != null &&
                chart1.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart1.getData().getDataSetByIndex(0);
            set1.setValues(values);
            // notifyDataChanged recomputes the data's bounds before the chart itself is told to
            // refresh.
            chart1.getData().notifyDataChanged();
            chart1.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");

            set1.setDrawIcons(false);

            set1.enableDashedLine(0, 0, 0);

            // draw selection line as dashed
            set1.enableDashedHighlightLine(10f, 5f, 0f);

            //背景线颜色
            set1.setColor(getResources().getColor(R.color.eee));
            //圆点颜色
            set1.setCircleColor(getResources().getColor(R.color.eee));

            // line thickness and point size
            set1.setLineWidth(1f);
            //圆点尺寸
            set1.setCircleRadius(2f);

            // draw points as solid circles
            set1.setDrawCircleHole(false);

            set1.setDrawValues(false);
            set1.setDrawCircles(true);

            set1.setDrawFilled(false);
            set1.setMode(LineDataSet.Mode.LINEAR);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            chart1.setData(data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the app-wide activity manager before the base class tears down.
        MyApplication.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
