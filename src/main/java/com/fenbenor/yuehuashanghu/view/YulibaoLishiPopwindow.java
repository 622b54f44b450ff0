/*
 * Shows a full-screen filter panel where the user picks a start and end date, one of six type
 * codes and one of four status codes, then sends them out by broadcast. The constructor inflates
 * the panel, prefills it through settingData, and wires the click handlers. selectState makes each
 * group of choices act like radio buttons that can also be cleared. A date tap opens a picker
 * through dialogStart, which records today and a cutoff three months back; doSelectTime checks
 * each pick against those bounds and the other date before showing it. On confirm, querenFangshi
 * and querenZhangtai map the selected views back to codes, and those codes go into the intent with
 * the two date texts.
 */
package com.fenbenor.yuehuashanghu.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.customdialog.DatePickerDialog;
import com.fenbenor.zhimashanghu.customdialog.DateUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Nothing resets the fields on dismiss, so if the same instance is shown again it keeps its last
 * dates and codes.
 */
public class YulibaoLishiPopwindow extends PopupWindow {


    private Context context;
    private View conentView;

    private Dialog dateDialog;
    private final TextView tv_yuli_start;
    private final TextView tv_yuli_end;
    /**
     * Today's date as year, 1-based month and day, refreshed by every dialogStart; doSelectTime
     * rejects any pick after it.
     */
    private int month;
    private int year;
    private int day;
    /**
     * Last array the date picker delivered, read by doSelectTime; it stays set between picks.
     */
    private int[] mSelectTimeTerm;
    /**
     * Accepted start and end dates as year, 1-based month and day, or null when no date was given
     * or the prefill could not be parsed; if either is null, the start-after-end check is skipped.
     */
    private int[] typedata, typedata2;
    private String s;
    /**
     * Type code sent on confirm. querenFangshi overwrites it only when some type view is selected,
     * so with none selected the constructor's value or this default "10" is sent.
     */
    private String leixing = "10";
    /**
     * Status code sent on confirm; like leixing, it keeps its previous value when no status view
     * is selected at confirm time.
     */
    private String zhangtai = "quanbu";

    //筛选方式的类型
    private TextView tv_type_leixing, tv_type_zhuanru, tv_type_zhaunchu, tv_type_shouyi, tv_type_qiangzeng, tv_type_qiangjian;
    //状态类型
    private TextView tv_type_zhaungtai, tv_type_chenggong, tv_type_shibai, tv_type_chulizhong;

    /**
     * @param context 上下文
     */
    @SuppressLint("InflateParams")
    public YulibaoLishiPopwindow(final Activity context, String start, String end, String leixing, String zhangtai) {
        // Stored as a Context but cast to Activity in doSelectTime for the toast helper; the
        // constructor's Activity parameter is what makes that cast hold.
        this.context = context;

        // 设置布局的参数
        conentView = LayoutInflater.from(context).inflate(
                R.layout.yulibao_lishi_popwindow, null);

        // The popup spans the whole display, using the display size in pixels.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(w);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(h);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0000000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        LinearLayout ll_back1 = conentView.findViewById(R.id.ll_back1);
        TextView tv_queding = conentView.findViewById(R.id.tv_queding);
        tv_yuli_end = conentView.findViewById(R.id.tv_yuli_end);
        tv_yuli_start = conentView.findViewById(R.id.tv_yuli_start);

        tv_type_leixing = conentView.findViewById(R.id.tv_type_leixing);
        tv_type_zhuanru = conentView.findViewById(R.id.tv_type_zhuanru);
        tv_type_zhaunchu = conentView.findViewById(R.id.tv_type_zhaunchu);
        tv_type_shouyi = conentView.findViewById(R.id.tv_type_shouyi);
        tv_type_qiangzeng = conentView.findViewById(R.id.tv_type_qiangzeng);
        tv_type_qiangjian = conentView.findViewById(R.id.tv_type_qiangjian);

        tv_type_zhaungtai = conentView.findViewById(R.id.tv_type_zhaungtai);
        tv_type_chenggong = conentView.findViewById(R.id.tv_type_chenggong);
        tv_type_shibai = conentView.findViewById(R.id.tv_type_shibai);
        tv_type_chulizhong = conentView.findViewById(R.id.tv_type_chulizhong);

        // Must run after every view lookup above, because settingData fills and selects those
        // views; selectState then attaches the toggle handlers.
        settingData(start, end, leixing, zhangtai);
        selectState();

        // Closes the panel without sending anything.
        ll_back1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The trimmed texts checked here are exactly the strings put into the broadcast.
                String start = tv_yuli_start.getText().toString().trim();
                String end = tv_yuli_end.getText().toString().trim();

                // Proceeds only when neither text equals its prompt string; otherwise a toast asks
                // for a time and the panel stays open.
                if (!start.equals("请选择开始时间") && !end.equals("请选择结束时间")) {
                    // Turns the current view selections into codes before the extras below read
                    // the fields.
                    querenFangshi();
                    querenZhangtai();

                    // The result leaves by a broadcast, not a return value: any receiver
                    // registered for this action gets the two date strings and the two codes.
                    Intent intent = new Intent();
                    intent.setAction("yulibao_receiver_s");
                    //存值
                    intent.putExtra("yulibao_start_receiver_s", start);
                    intent.putExtra("yulibao_end_receiver_s", end);
                    // The outer this is needed because the constructor parameters leixing and
                    // zhangtai shadow the fields; the fields hold the codes just confirmed.
                    intent.putExtra("yulibao_fangshi_receiver_s", YulibaoLishiPopwindow.this.leixing);
                    intent.putExtra("yulibao_zhangtai_receiver_s", YulibaoLishiPopwindow.this.zhangtai);
                    context.sendBroadcast(intent);

                    dismiss();
                } else {
                    Toast.makeText(context, "请选择时间", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Type 1 tells doSelectTime that the pick is the start date; type 2 below marks the end
        // date.
        tv_yuli_start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogStart(tv_yuli_start, 1);
            }
        });

        tv_yuli_end.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogStart(tv_yuli_end, 2);
            }
        });

    }

    /**
     * 设置数据
     */
    private void settingData(String start, String end, String leixing, String zhangtai) {
        // Parsing the prefilled dates lets a later pick of the other date be checked against them.
        typedata = TextUtils.isEmpty(start) ? null : parseDate(start);
        typedata2 = TextUtils.isEmpty(end) ? null : parseDate(end);
        if (!TextUtils.isEmpty(start)) {
            tv_yuli_start.setText(start);
            tv_yuli_start.setTextColor(context.getResources().getColor(R.color.colorQueren));
        }

        if (!TextUtils.isEmpty(end)) {
            tv_yuli_end.setText(end);
            tv_yuli_end.setTextColor(context.getResources().getColor(R.color.colorQueren));
        }

        // A non-empty code outside the four known ones is stored but leaves every status view
        // unselected; an empty one keeps "quanbu" and selects the all view.
        if (!TextUtils.isEmpty(zhangtai)) {
            this.zhangtai = zhangtai;
            if (zhangtai.equals("quanbu")) {
                tv_type_zhaungtai.setSelected(true);
            } else if (zhangtai.equals("success")) {
                tv_type_chenggong.setSelected(true);
            } else if (zhangtai.equals("failure")) {
                tv_type_shibai.setSelected(true);
            } else if (zhangtai.equals("inprocess")) {
                tv_type_chulizhong.setSelected(true);
            }
        } else {
            tv_type_zhaungtai.setSelected(true);
        }

        // Codes map to views as "10" all, "12", "14", "15", "11", "13"; an unknown code is stored
        // with no view selected, and an empty one keeps "10".
        if (!TextUtils.isEmpty(leixing)) {
            this.leixing = leixing;
            if (leixing.equals("10")) {
                tv_type_leixing.setSelected(true);
            } else if (leixing.equals("12")) {
                tv_type_zhuanru.setSelected(true);
            } else if (leixing.equals("14")) {
                tv_type_zhaunchu.setSelected(true);
            } else if (leixing.equals("15")) {
                tv_type_shouyi.setSelected(true);
            } else if (leixing.equals("11")) {
                tv_type_qiangzeng.setSelected(true);
            } else if (leixing.equals("13")) {
                tv_type_qiangjian.setSelected(true);
            }
        } else {
            tv_type_leixing.setSelected(true);
        }

    }

    /**
     * Splits on '-' into exactly three integer parts; for example, " 2023-05-07 " gives {2023, 5,
     * 7}, while any other part count or a non-number gives null.
     */
    private static int[] parseDate(String text) {
        String[] parts = text.trim().split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 选择日期
     */
    private void dialogStart(final TextView tv, final int type) {
        // Today is read afresh each time the picker opens, so the bounds follow the current date.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        // month is 1-based, so month - 3 as a 0-based MONTH lands two months back, and reading
        // that 0-based value as a 1-based month points three months back. For example, on May 20
        // (month 5), MONTH becomes 2 (March), month2 reads 2, and the cutoff is February 20.
        c.set(Calendar.MONTH, month - 3);
        final int day2 = c.get(Calendar.DAY_OF_MONTH);
        // A 0-based 0 would read as month 0, so it becomes December of the previous year: on March
        // 10 the cutoff is December 10 of last year. For January or February, the negative MONTH
        // rolls the Calendar into the previous year first, so January 15 gives October 15 and
        // February 15 gives November 15.
        final int month2 = c.get(Calendar.MONTH) == 0 ? 12 : c.get(Calendar.MONTH);
        final int year2 = c.get(Calendar.MONTH) == 0 ? c.get(Calendar.YEAR) - 1 : c.get(Calendar.YEAR);
        // The picker's initial selection is today, and each setter below is given the date part
        // minus one.
        List<Integer> date = DateUtil.getDateForString(year + "-" + month + "-" + day);
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(context);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] ints) {
                // The cutoff values were fixed when this dialog opened and are captured by the
                // listener.
                mSelectTimeTerm = ints;
                doSelectTime(tv, type, year2, month2, day2);
            }
        })
                //按当前日期设置默认选中项
                .setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);
        dateDialog = builder.create();
        // Touching outside does not close the picker; only its own controls do.
        dateDialog.setCanceledOnTouchOutside(false);
        dateDialog.show();
    }

    /**
     * 处理选中的时间
     */
    private void doSelectTime(final TextView tv, final int type, int year2, int month2, int day2) {

        // typedata keeps the last start pick and typedata2 the last end pick. Each is recorded
        // only once the pick is accepted and shown, and the two are compared only once both exist.
        if (mSelectTimeTerm != null) {
            // Works on local copies, with the candidate swapped into the slot named by type, so
            // the comparison sees the pair as it would be if accepted.
            int[] typedata = this.typedata, typedata2 = this.typedata2;
            if (type == 1) {
                typedata = mSelectTimeTerm;
            } else if (type == 2) {
                typedata2 = mSelectTimeTerm;
            }
            //开始日期不能大于结束日期
            if (typedata != null && typedata2 != null) {
                // Compares the years, then the months when the years match, then the days when
                // year and month match; equal dates pass. For example, start {2023, 5, 9} against
                // end {2023, 5, 7} fails the day test and returns with nothing shown.
                if (typedata[0] > typedata2[0]) {
                    PublicDialog.getPublicDialog().show2Toast((Activity) context, "开始日期不能大于结束日期");
                    return;
                }
                if (typedata[1] > typedata2[1] && typedata[0] == typedata2[0]) {
                    PublicDialog.getPublicDialog().show2Toast((Activity) context, "开始日期不能大于结束日期");
                    return;
                }
                if (typedata[2] > typedata2[2] && typedata[0] == typedata2[0] && typedata[1] == typedata2[1]) {
                    PublicDialog.getPublicDialog().show2Toast((Activity) context, "开始日期不能大于结束日期");
                    return;
                }
            }
            // Pads month and day to two digits and leaves the year as is: {2023, 5, 7} gives
            // "2023-05-07", the same form parseDate reads back.
            s = "";
            if (mSelectTimeTerm[1] < 10) {
                if (mSelectTimeTerm[2] < 10) {
                    s = mSelectTimeTerm[0] + "-0" + mSelectTimeTerm[1] + "-0" + mSelectTimeTerm[2];
                } else {
                    s = mSelectTimeTerm[0] + "-0" + mSelectTimeTerm[1] + "-" + mSelectTimeTerm[2];
                }

            } else {
                if (mSelectTimeTerm[2] < 10) {
                    s = mSelectTimeTerm[0] + "-" + mSelectTimeTerm[1] + "-0" + mSelectTimeTerm[2];
                } else {
                    s = mSelectTimeTerm[0] + "-" + mSelectTimeTerm[1] + "-" + mSelectTimeTerm[2];
                }

            }
            //最多筛选3个月
            if (mSelectTimeTerm[0] < year2) {
                PublicDialog.getPublicDialog().show2Toast((Activity) context, "筛选时间跨度不能超过3个月");
            } else if (mSelectTimeTerm[0] == year2 && mSelectTimeTerm[1] < month2) {
                PublicDialog.getPublicDialog().show2Toast((Activity) context, "筛选时间跨度不能超过3个月");
            } else if (mSelectTimeTerm[0] == year2 && mSelectTimeTerm[1] == month2 && mSelectTimeTerm[2] < day2) {
                PublicDialog.getPublicDialog().show2Toast((Activity) context, "筛选时间跨度不能超过3个月");
            } else if (mSelectTimeTerm[0] < year) {
                // Stores both locals: the new pick goes into its slot, and the other date stays as
                // it was.
                this.typedata = typedata;
                this.typedata2 = typedata2;
                tv.setText(s);
                tv.setTextColor(context.getResources().getColor(R.color.colorQueren));
            } else if (mSelectTimeTerm[0] == year && mSelectTimeTerm[1] < month) {
                this.typedata = typedata;
                this.typedata2 = typedata2;
                tv.setText(s);
                tv.setTextColor(context.getResources().getColor(R.color.colorQueren));
            } else if (mSelectTimeTerm[0] == year && mSelectTimeTerm[1] == month && mSelectTimeTerm[2] <= day) {
                this.typedata = typedata;
                this.typedata2 = typedata2;
                tv.setText(s);
                tv.setTextColor(context.getResources().getColor(R.color.colorQueren));
            } else {
                PublicDialog.getPublicDialog().show2Toast((Activity) context, "选择日期不能大于当前日期");
            }
        }
    }

    /**
     * 确认状态
     */
    private void querenZhangtai() {
        // The first selected view wins, and selectState keeps at most one selected. With none
        // selected, zhangtai keeps its previous value.
        if (tv_type_zhaungtai.isSelected()) {
            zhangtai = "quanbu";
        } else if (tv_type_chenggong.isSelected()) {
            zhangtai = "success";
        } else if (tv_type_shibai.isSelected()) {
            zhangtai = "failure";
        } else if (tv_type_chulizhong.isSelected()) {
            zhangtai = "inprocess";
        }
    }

    /**
     * 确认的方式
     */
    private void querenFangshi() {
        // Same code mapping as settingData, read from whichever type view is selected; with none
        // selected, leixing is unchanged.
        if (tv_type_leixing.isSelected()) {
            leixing = "10";
        } else if (tv_type_zhuanru.isSelected()) {
            leixing = "12";
        } else if (tv_type_zhaunchu.isSelected()) {
            leixing = "14";
        } else if (tv_type_shouyi.isSelected()) {
            leixing = "15";
        } else if (tv_type_qiangzeng.isSelected()) {
            leixing = "11";
        } else if (tv_type_qiangjian.isSelected()) {
            leixing = "13";
        }
    }

    /**
     * 取消方式
     */
    private void quxiaoFangshi() {
        // Clears the whole type group; selectState calls it before selecting a single view.
        tv_type_leixing.setSelected(false);
        tv_type_zhuanru.setSelected(false);
        tv_type_zhaunchu.setSelected(false);
        tv_type_shouyi.setSelected(false);
        tv_type_qiangzeng.setSelected(false);
        tv_type_qiangjian.setSelected(false);
    }

    /**
     * 取消状态
     */
    private void quxiaoZhangtai() {
        // Clears the whole status group, which is independent of the type group.
        tv_type_zhaungtai.setSelected(false);
        tv_type_chenggong.setSelected(false);
        tv_type_shibai.setSelected(false);
        tv_type_chulizhong.setSelected(false);
    }

    /**
     * 选择类型的点击样式
     */
    private void selectState() {
        // Clicking a selected view clears it and leaves the group empty; clicking another view
        // clears the group first, so at most one type is selected.
        tv_type_leixing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tv_type_leixing.isSelected()) {
                    tv_type_leixing.setSelected(false);
                } else {
                    quxiaoFangshi();
                    tv_type_leixing.setSelected(true);
                }
            }
        });


        tv_type_zhuanru.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tv_type_zhuanru.isSelected()) {
                    tv_type_zhuanru.setSelected(false);
                } else {
                    quxiaoFangshi();
                    tv_type_zhuanru.setSelected(true);
                }
            }
        });

        tv_type_zhaunchu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tv_type_zhaunchu.isSelected()) {
                    tv_type_zhaunchu.setSelected(false);
                } else {
                    quxiaoFangshi();
                    tv_type_zhaunchu.setSelected(true);
                }
            }
        });

        tv_type_shouyi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tv_type_shouyi.isSelected()) {
                    tv_type_shouyi.setSelected(false);
                } else {
                    quxiaoFangshi();
                    tv_type_shouyi.setSelected(true);
                }
            }
        });

        tv_type_qiangzeng.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tv_type_qiangzeng.isSelected()) {
                    tv_type_qiangzeng.setSelected(false);
                } else {
                    quxiaoFangshi();
                    tv_type_qiangzeng.setSelected(true);
                }
            }
        });

        tv_type_qiangjian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tv_type_qiangjian.isSelected()) {
                    tv_type_qiangjian.setSelected(false);
                } else {
                    quxiaoFangshi();
                    tv_type_qiangjian.setSelected(true);
                }
            }
        });


        // Status views follow the same toggle rule within their own group.
        tv_type_zhaungtai.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tv_type_zhaungtai.isSelected()) {
                    tv_type_zhaungtai.setSelected(false);
                } else {
                    quxiaoZhangtai();
                    tv_type_zhaungtai.setSelected(true);
                }
            }
        });

        tv_type_chenggong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tv_type_chenggong.isSelected()) {
                    tv_type_chenggong.setSelected(false);
                } else {
                    quxiaoZhangtai();
                    tv_type_chenggong.setSelected(true);
                }
            }
        });

        tv_type_shibai.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tv_type_shibai.isSelected()) {
                    tv_type_shibai.setSelected(false);
                } else {
                    quxiaoZhangtai();
                    tv_type_shibai.setSelected(true);
                }
            }
        });

        tv_type_chulizhong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tv_type_chulizhong.isSelected()) {
                    tv_type_chulizhong.setSelected(false);
                } else {
                    quxiaoZhangtai();
                    tv_type_chulizhong.setSelected(true);
                }
            }
        });
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // A call while the panel is showing closes it, so the same trigger toggles the panel.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { //7.0以下
                // Before Android 7.0 the panel is placed by absolute screen coordinates at the
                // left edge, just below the bottom of parent; from 7.0 on, showAsDropDown anchors
                // it to parent.
                int[] location = new int[2];
                parent.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, y + parent.getHeight());
            } else {
                this.showAsDropDown(parent);
            }
        } else {
            this.dismiss();
        }
    }

}
