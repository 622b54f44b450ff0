package com.fenbenor.yuehuashanghu.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;

/**
 * The amount keypad of the collect screen. The keys build the amount in sumtext (digits, one
 * point, two decimals). Each change is saved under "amount" in MyApplication.sp, where the collect
 * screen and the code screen read it, and shown in the screen's tv_show ("0.00" when empty).
 */
public class Calculater extends LinearLayout implements View.OnClickListener {

    public static StringBuilder sumtext = new StringBuilder();

    private static final int[] JIAN = {R.id.tv_calculater_0, R.id.tv_calculater_1,
            R.id.tv_calculater_2, R.id.tv_calculater_3, R.id.tv_calculater_4, R.id.tv_calculater_5,
            R.id.tv_calculater_6, R.id.tv_calculater_7, R.id.tv_calculater_8, R.id.tv_calculater_9,
            R.id.tv_calculater_dian, R.id.tv_calculater_shanchu};

    public Calculater(Context context) {
        this(context, null);
    }

    public Calculater(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.layout_calculater, this);
        for (int id : JIAN) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int dian = sumtext.indexOf(".");
        if (view.getId() == R.id.tv_calculater_shanchu) {
            if (sumtext.length() > 0) {
                sumtext.deleteCharAt(sumtext.length() - 1);
            }
        } else if (view.getId() == R.id.tv_calculater_dian) {
            if (dian >= 0) {
                return;
            }
            if (sumtext.length() == 0) {
                sumtext.append("0");
            }
            sumtext.append(".");
        } else {
            if (dian >= 0 && sumtext.length() - dian > 2) {
                return;
            }
            sumtext.append(((TextView) view).getText());
        }
        SharedPreferences.Editor editor = MyApplication.sp.edit();
        editor.putString("amount", sumtext.toString());
        editor.commit();
        TextView tv_show = xianshi();
        if (tv_show != null) {
            tv_show.setText(sumtext.length() == 0 ? "0.00" : sumtext.toString());
        }
    }

    /** The screen's amount display: the nearest tv_show around this keypad. */
    private TextView xianshi() {
        View view = this;
        while (view.getParent() instanceof View) {
            view = (View) view.getParent();
            TextView tv_show = view.findViewById(R.id.tv_show);
            if (tv_show != null) {
                return tv_show;
            }
        }
        return null;
    }
}
