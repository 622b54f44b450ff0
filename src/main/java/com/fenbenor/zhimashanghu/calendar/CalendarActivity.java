/*
 * A date picker screen that shows a CalendarAdapter grid with previous and next month buttons. A
 * tapped day is refused when it is blank or after today, and otherwise becomes the marked day. 确定
 * sends the adapter's selected day back to the caller and closes the screen. The protected fields
 * carry the layout, title, result extra and result code, so a subclass only needs to set them in
 * its constructor.
 */
package com.fenbenor.zhimashanghu.calendar;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.ToastUtil;

/**
 * 选择开始日期: a month grid opening on today; a day after today is refused. 确定 returns the chosen
 * day as yyyy-MM-dd under start_riqi_shang with result code 9191. Calendar2Activity is the same
 * screen with the fields below changed.
 */
public class CalendarActivity extends BaseActivity<ViewDataBinding> {

    /**
     * These are read in onCreate, which runs after a subclass constructor has already overwritten
     * them, so that is where subclasses set them.
     */
    protected int layout = R.layout.activity_calendar;
    protected String biaoti = "选择开始日期";
    /** The extra the chosen day is returned under, and the result code. */
    protected String riqiKey = Constants.START_RIQI;
    protected int jieguoCode = Constants.START_TIME;

    private TextView tv_calendar_yuefen;
    private CalendarAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        // Registers the screen with the app-wide manager; onDestroy hands it back through
        // finishActivity.
        MyApplication.getAppManager().addActivity(this);
        setTitle(biaoti);
        tv_calendar_yuefen = (TextView) findViewById(R.id.tv_calendar_yuefen);
        GridView gv_calendar_riqi = (GridView) findViewById(R.id.gv_calendar_riqi);
        adapter = new CalendarAdapter(this);
        gv_calendar_riqi.setAdapter(adapter);
        // The adapter already opens on today's month, but step 0 is needed to write the month
        // label the first time.
        showMonth(0);
        findViewById(R.id.tv_calendar_shangyue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(-1);
            }
        });
        findViewById(R.id.tv_calendar_xiayue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(1);
            }
        });
        gv_calendar_riqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String date = adapter.getItem(position);
                // Blank cells before the 1st have no date and do nothing when tapped.
                if (date == null) {
                    return;
                }
                if (adapter.isAfterToday(date)) {
                    ToastUtil.showToast(CalendarActivity.this, "选择日期不能大于当前日期");
                    return;
                }
                adapter.setSelected(date);
            }
        });
        findViewById(R.id.but_calendar_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // selected starts at today, so pressing 确定 without tapping a day returns today's
                // date.
                intent.putExtra(riqiKey, adapter.getSelected());
                setResult(jieguoCode, intent);
                finish();
            }
        });
    }

    /**
     * adapter.getMonth() + step can be 0 or 13, and setMonth rolls it into the next or previous
     * year; for example January 2024 with step -1 becomes December 2023. The label is read after
     * setMonth, so it shows the rolled values.
     */
    private void showMonth(int step) {
        adapter.setMonth(adapter.getYear(), adapter.getMonth() + step);
        tv_calendar_yuefen.setText(adapter.getYear() + "年" + adapter.getMonth() + "月");
    }

    @Override
    protected void onDestroy() {
        // The activity is removed from the app manager before the base class tears it down.
        MyApplication.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
