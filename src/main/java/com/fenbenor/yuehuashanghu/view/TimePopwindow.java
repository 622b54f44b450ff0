/*
 * Shows a popup for choosing a start and an end date, and broadcasts the pair once both are filled
 * and in order. The constructor puts any given dates on the two labels and wires their clicks to
 * dialogStart, which opens a DatePickerDialog; its listener stores the pick in mSelectTimeTerm and
 * calls doSelectTime. doSelectTime refuses a pick that would put the start after the end or that
 * lies after today. Otherwise it writes the pick to its label and stores it in typedata or
 * typedata2. It then reads both labels and, when neither shows its prompt and they are in order,
 * sends the broadcast and dismisses.
 */
package com.fenbenor.yuehuashanghu.view;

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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.customdialog.DatePickerDialog;
import com.fenbenor.zhimashanghu.customdialog.DateUtil;

import java.util.Calendar;
import java.util.List;

public class TimePopwindow  extends PopupWindow {
    /**
     * Latest picker array, read as year, month, day; it is replaced on every pick.
     */
    private int[] mSelectTimeTerm;
    private String dateText;
    private Dialog dateDialog;
    /**
     * Today's year, 1-based month and day, refreshed whenever a picker opens; picks after this
     * date are refused.
     */
    private int year,month,day;
    /**
     * Accepted start and end as {year, month, day}; each stays null until a pick for that side is
     * accepted, since prefilled text is not parsed.
     */
    private int[] typedata;
    private int[] typedata2;
    // 上下文
    private Context context;
    private final TextView tv_pop_end;
    private final TextView tv_pop_start;
    private View conentView;
    public TimePopwindow(final Activity context,String start,String end) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.time_popup_dialog, null);
        // The popup is as wide as the display and 200 pixels shorter than it.
        int h = context.getWindowManager().getDefaultDisplay().getHeight()-200;
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w );
        // 设置弹出窗体的高
        this.setHeight(h);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置背景，点back键和其他地方使其消失
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        TextView ll_back1  = (TextView) conentView.findViewById(R.id.ll_back1);
        tv_pop_end = (TextView)conentView.findViewById(R.id.tv_pop_end);
        tv_pop_start = (TextView)conentView.findViewById(R.id.tv_pop_start);
        // Only the label texts are set here; the stored arrays stay null, so the order check is
        // skipped until both sides have been picked.
        settingData(start,end);
        //关闭popupwindow
        ll_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //开始时间
        tv_pop_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 marks the start side and 2 the end side for doSelectTime.
                dialogStart(tv_pop_start,1);
            }
        });
        //结束时间
        tv_pop_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogStart(tv_pop_end,2);
            }
        });

    }
    private void settingData(String start,String end){
        if (!TextUtils.isEmpty(start)){
            tv_pop_start.setText(start);
            tv_pop_start.setTextColor(context.getResources().getColor(R.color.colorQueren));
        }
        if (!TextUtils.isEmpty(end)){
            tv_pop_end.setText(end);
            tv_pop_end.setTextColor(context.getResources().getColor(R.color.colorQueren));
        }
    }
    private void dialogStart(final TextView tv, final int type) {

        Calendar c = Calendar.getInstance();
        year = c.get(c.YEAR);
        month = c.get(c.MONTH)+1;
        day = c.get(c.DAY_OF_MONTH);
        // Opens the picker on today, passing each part that DateUtil returns one lower.
        List<Integer> date = DateUtil.getDateForString(year+"-"+ month + "-"+day);
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(context);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {

            @Override
            public void onDateSelected(final int[] mSelectTimeTerm) {
                // Stored on the popup first, because doSelectTime reads the field.
                TimePopwindow.this.mSelectTimeTerm = mSelectTimeTerm;
                doSelectTime(tv,type);

            }
        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1).setSelectDay(date.get(2) - 1);
        dateDialog = builder.create();
        // Touches outside the picker do not close it.
        dateDialog.setCanceledOnTouchOutside(false);
        dateDialog.show();
    }
    private void doSelectTime(TextView tv,int type){
        // A null pick changes nothing.
        if (mSelectTimeTerm != null){

            // The pick is checked as start or end here and recorded only once it is accepted, so a
            // rejected date takes no part in later order comparisons.
            int[] typedata = this.typedata;
            int[] typedata2 = this.typedata2;
            if (type == 1){
                typedata = mSelectTimeTerm;
            }else if (type == 2){
                typedata2 = mSelectTimeTerm;
            }
            if (typedata != null && typedata2 != null){
                // Rejects a start after the end, by year, then month, and by day only when year
                // and month match; start day 20 against end day 5 in the same month is refused,
                // but month 3 day 20 against month 4 day 5 passes.
                if (typedata[0] > typedata2[0]){
                    PublicDialog.getPublicDialog();
                    PublicDialog.show2Toast((Activity) context,"开始日期不能大于结束日期");
                    return;
                }else if (typedata[0] == typedata2[0] && typedata[1] > typedata2[1]){
                    PublicDialog.getPublicDialog();
                    PublicDialog.show2Toast((Activity) context,"开始日期不能大于结束日期");
                    return;
                }else {
                    if (typedata[2] > typedata2[2]){
                        if (typedata[0] == typedata2[0]){
                            if (typedata[1] == typedata2[1]){
                                PublicDialog.getPublicDialog();
                                PublicDialog.show2Toast((Activity) context,"开始日期不能大于结束日期");
                                return;
                            }
                        }
                    }
                }
            }
            // Pads month and day below 10 with a zero, so month 3 and day 7 give year-03-07.
            dateText = "";
            if (mSelectTimeTerm[1] < 10){
                if (mSelectTimeTerm[2] < 10){
                    dateText = mSelectTimeTerm[0] + "-" + "0" + mSelectTimeTerm[1] + "-" + "0" + mSelectTimeTerm[2];
                }else {
                    dateText = mSelectTimeTerm[0] + "-" + "0" + mSelectTimeTerm[1] + "-" + mSelectTimeTerm[2];
                }
            }else {
                if (mSelectTimeTerm[2] < 10){
                    dateText = mSelectTimeTerm[0] + "-" + mSelectTimeTerm[1] + "-" + "0" + mSelectTimeTerm[2];
                }else {
                    dateText = mSelectTimeTerm[0] + "-" + mSelectTimeTerm[1] + "-" + mSelectTimeTerm[2];
                }
            }
            // Only dates on or before today pass; a later one returns before the stored arrays
            // change.
            if (mSelectTimeTerm[0] < year){
                tv.setText(dateText);
                tv.setTextColor(context.getResources().getColor(R.color.colorQueren));
            }else if (mSelectTimeTerm[0] == year){
                if (mSelectTimeTerm[1] < month){
                    tv.setText(dateText);
                    tv.setTextColor(context.getResources().getColor(R.color.colorQueren));
                }else if (mSelectTimeTerm[1] == month){
                    if (mSelectTimeTerm[2] <= day){
                        tv.setText(dateText);
                        tv.setTextColor(context.getResources().getColor(R.color.colorQueren));
                    }else {
                        PublicDialog.getPublicDialog();
                        PublicDialog.show2Toast((Activity) context,"选择日期不能大于当前日期");
                        return;
                    }
                }else {
                    PublicDialog.getPublicDialog();
                    PublicDialog.show2Toast((Activity) context,"选择日期不能大于当前日期");
                    return;
                }
            }else {
                PublicDialog.getPublicDialog();
                PublicDialog.show2Toast((Activity) context,"选择日期不能大于当前日期");
                return;
            }
            // Both sides are committed only after both checks pass.
            this.typedata = typedata;
            this.typedata2 = typedata2;
            // Prefilled values count as chosen. With both labels prefilled by the constructor, the
            // first accepted pick broadcasts and closes the popup when the range is in order.
            String start = tv_pop_start.getText().toString().trim();
            String end = tv_pop_end.getText().toString().trim();
            // 开始和结束时间都已选择时发送广播并关闭
            if (start.equals("请选择开始时间")||end.equals("请选择结束时间")){

            }else if (start.compareTo(end) > 0){
                PublicDialog.getPublicDialog();
                PublicDialog.show2Toast((Activity) context,"开始日期不能大于结束日期");
            }else {
                // Receivers of this action get both label texts; the popup then closes.
                Intent intent = new Intent();
                intent.setAction("time_receiver_s");
                intent.putExtra("start_receiver_s",start);
                intent.putExtra("end_receiver_s",end);
                context.sendBroadcast(intent);
                dismiss();

            }
        }

    }
    /**
     * 显示popupWindow，已显示时则关闭
     *
     * @param parent 锚点View
     */
    public void showPopupWindow(View parent) {
        // Calling this while the popup is showing closes it instead.
        if (!this.isShowing()) {
            // Below API 24 the popup is placed at x 0, just under the anchor's bottom edge on
            // screen; from API 24 on it drops down from the anchor.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // popupWindow 显示的位置
                int[] location = new int[2];
                parent.getLocationOnScreen(location);
                int x1 = location[0];
                int y1 = location[1];
                this.showAtLocation(parent, Gravity.NO_GRAVITY, 0,  y1 + parent.getHeight()); //后两位是出现pop的X,Y位置
            }else {
                //7.0对popwindow弹框的处理，以下拉方式显示
                this.showAsDropDown(parent);
            }
        } else {
            this.dismiss();
        }
    }

}
