package com.fenbenor.zhimashanghu.calendar;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.utils.Constants;

/**
 * 选择结束日期: CalendarActivity's month grid on its own layout; 确定 returns the chosen day as
 * yyyy-MM-dd under end_riqi_shang with result code 9292.
 */
public class Calendar2Activity extends CalendarActivity {

    public Calendar2Activity() {
        layout = R.layout.activity_calendar2;
        biaoti = "选择结束日期";
        riqiKey = Constants.END_RIQI;
        jieguoCode = Constants.END_TIME;
    }
}
