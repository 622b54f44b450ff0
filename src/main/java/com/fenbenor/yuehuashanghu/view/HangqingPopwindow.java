/*
 * Shows a full-screen popup for choosing a start date, an end date and one of two return types,
 * then broadcasts the choice. The constructor fills the labels from the given values, parses them
 * into typedata and typedata2, and wires the clicks. Tapping a date label opens a DatePickerDialog
 * through dialogStart; its listener stores the pick in mSelectTimeTerm and calls doSelectTime.
 * doSelectTime checks the pick against the other side, against a lower bound about two months back
 * and against today, and records it only when the label accepts it. The confirm button reads both
 * labels and the selected type and sends them in one broadcast before dismissing.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.customdialog.DatePickerDialog;
import com.fenbenor.zhimashanghu.customdialog.DateUtil;

import java.util.Calendar;
import java.util.List;

public class HangqingPopwindow  extends PopupWindow {
    /**
     * Latest array from the date picker, read by doSelectTime as year, month, day; it is replaced
     * on every pick, whether accepted or not.
     */
    private int[] mSelectTimeTerm;
    private String dateText;
    private Dialog dateDialog;
    /**
     * Today's year, 1-based month and day, refreshed each time a picker opens and used as the
     * upper bound for picks.
     */
    private int year,month,day;
    /**
     * Accepted start date as {year, month, day}; null until a parsable start is prefilled or a
     * start pick is recorded.
     */
    private int[] typedata;
    /**
     * Same as typedata, for the end date.
     */
    private int[] typedata2;
    /**
     * Type code sent in the broadcast: "10" for the qiri option, "11" for the wanfen option;
     * starts as "10" and is overwritten by any non-empty fenlei.
     */
    private String leixing = "10";
    // 上下文
    private Context context;
    private final TextView tv_yuli_end;
    private final TextView tv_yuli_start;
    private View conentView;
    private TextView tv_type_qiri,tv_type_wanfen;
    /**
     * start, end and fenlei may be empty or null; an empty one leaves the layout's own label text
     * or the default type in place.
     */
    public HangqingPopwindow(final Activity context,String start,String end,String fenlei) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.yulibao_hangqing_popwindow, null);
        // The popup takes the whole display size in pixels, as read from the window manager.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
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
        LinearLayout ll_back1  = (LinearLayout) conentView.findViewById(R.id.ll_back1);
        TextView tv_queding = (TextView)conentView.findViewById(R.id.tv_queding);
        tv_yuli_end = (TextView)conentView.findViewById(R.id.tv_yuli_end);
        tv_yuli_start = (TextView)conentView.findViewById(R.id.tv_yuli_start);
        tv_type_qiri = (TextView)conentView.findViewById(R.id.tv_type_qiri);
        tv_type_wanfen = (TextView)conentView.findViewById(R.id.tv_type_wanfen);
        // Must run after the labels are looked up, since it writes to them.
        settingData(start,end,fenlei);
        //返回方式的选择切换
        selectState();
        //关闭popupwindow
        ll_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //确定
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String start = tv_yuli_start.getText().toString().trim();
                String end = tv_yuli_end.getText().toString().trim();
                // A label still showing its prompt means that side was never filled, so nothing is
                // sent and the popup stays open.
                if (start.equals("请选择开始时间")||end.equals("请选择结束时间")){
                    Toast.makeText(context,"请选择时间",Toast.LENGTH_SHORT).show();
                }else {
                    // Folds the current toggle state into leixing before it is put in the
                    // broadcast.
                    querenFangshi();
                    Intent intent = new Intent();
                    // Receivers of this action get the two label texts and the type code.
                    intent.setAction("hangqing_receiver_s");
                    intent.putExtra("hangqing_start_receiver_s",start);
                    intent.putExtra("hangqing_end_receiver_s",end);
                    intent.putExtra("yulibao_fangshi_receiver_s",leixing);
                    context.sendBroadcast(intent);
                    dismiss();
                }
            }
        });
        //开始时间
        tv_yuli_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument tells doSelectTime which side the pick is for: 1 is start, 2
                // is end.
                dialogStart(tv_yuli_start,1);
            }
        });
        //结束时间
        tv_yuli_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogStart(tv_yuli_end,2);
            }
        });

    }
    private void settingData(String start,String end,String fenlei){
        // Prefilled values are shown as given and coloured like an accepted pick.
        if (!TextUtils.isEmpty(start)){
            tv_yuli_start.setText(start);
            tv_yuli_start.setTextColor(context.getResources().getColor(R.color.colorQueren));
        }
        if (!TextUtils.isEmpty(end)){
            tv_yuli_end.setText(end);
            tv_yuli_end.setTextColor(context.getResources().getColor(R.color.colorQueren));
        }
        // A value that fails to parse leaves that side null, so the order check stays off until
        // that side is picked.
        typedata = parseDate(start);
        typedata2 = parseDate(end);
        // "10" selects the qiri toggle and "11" the wanfen toggle; any other non-empty code
        // selects neither but is still kept in leixing.
        if (!TextUtils.isEmpty(fenlei)){
            this.leixing = fenlei;
            if (fenlei.equals("10")){
                tv_type_qiri.setSelected(true);
            }else if (fenlei.equals("11")){
                tv_type_wanfen.setSelected(true);
            }
        }else {
            tv_type_qiri.setSelected(true);
        }
    }
    /**
     * Splits on '-' and returns the three parts as integers, for example "12-3-4" gives {12, 3,
     * 4}; empty input, a part count other than three, or a non-numeric part gives null.
     */
    private int[] parseDate(String s){
        if (TextUtils.isEmpty(s)) return null;
        String[] p = s.split("-");
        if (p.length != 3) return null;
        try {
            return new int[]{Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }
    private void dialogStart(final TextView tv, final int type) {
        // Today's parts are re-read on every open, so the limits follow the current date.
        Calendar c = Calendar.getInstance();
        year = c.get(c.YEAR);
        month = c.get(c.MONTH)+1;
        day = c.get(c.DAY_OF_MONTH);
        // Moves the calendar two months back from the current month index; with month 5, MONTH
        // becomes 2 and month2 is 2. Months 1 and 2 give a negative index, which the lenient
        // Calendar rolls into the previous year.
        c.set(Calendar.MONTH,(month-3));
        final int day2 = c.get(Calendar.DAY_OF_MONTH);
        // month2 comes from Calendar.MONTH, so unlike month it is not shifted by one; a MONTH of 0
        // is read as month 12 of the previous year.
        final int month2 = c.get(Calendar.MONTH) == 0 ? 12 : c.get(Calendar.MONTH);
        final int year2 = c.get(Calendar.MONTH) == 0 ? c.get(Calendar.YEAR) - 1 : c.get(Calendar.YEAR);
        // The picker opens on today: each part that DateUtil returns for today's string is passed
        // one lower.
        List<Integer> date = DateUtil.getDateForString(year+"-"+ month + "-"+day);
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(context);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {

            @Override
            public void onDateSelected(final int[] mSelectTimeTerm) {
                // Stored on the popup before doSelectTime runs, because doSelectTime reads the
                // field rather than a parameter.
                HangqingPopwindow.this.mSelectTimeTerm = mSelectTimeTerm;
                doSelectTime(tv,type,year2,month2,day2);

            }
        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1).setSelectDay(date.get(2) - 1);
        dateDialog = builder.create();
        // Only the picker's own controls close it; touches outside it do not.
        dateDialog.setCanceledOnTouchOutside(false);
        dateDialog.show();
    }
    private void doSelectTime(TextView tv,int type,int year2,int month2,int day2){
        // A null pick leaves the labels and stored dates unchanged.
        if (mSelectTimeTerm != null){

            // The pick is compared as start or end here and recorded only once its label
            // accepts it.
            int[] startPick = type == 1 ? mSelectTimeTerm : typedata;
            int[] endPick = type == 2 ? mSelectTimeTerm : typedata2;
            // Order is checked once both sides are known, whether picked through the dialog or
            // prefilled by settingData.
            if (startPick != null && endPick != null){
                // Rejects a start after the end by comparing years, then months, and days only
                // when year and month match.
                if (startPick[0] > endPick[0]){
                    PublicDialog.getPublicDialog();
                    PublicDialog.show2Toast((Activity) context,"开始日期不能大于结束日期");
                    return;
                }else if (startPick[0] == endPick[0] && startPick[1] > endPick[1]){
                    PublicDialog.getPublicDialog();
                    PublicDialog.show2Toast((Activity) context,"开始日期不能大于结束日期");
                    return;
                }else {
                    // Example: start day 20 against end day 5 in the same year and month is
                    // refused, but month 3 day 20 against month 4 day 5 passes because the months
                    // differ.
                    if (startPick[2] > endPick[2]){
                        if (startPick[0] == endPick[0]){
                            if (startPick[1] == endPick[1]){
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
            // Lower bound: a pick before year2, month2, day2 gets a toast but no return, so the
            // label is left as it was and control still reaches the record step below.
            if (mSelectTimeTerm[0] < year2){
                PublicDialog.getPublicDialog();
                PublicDialog.show2Toast((Activity) context,"筛选时间跨度不能超过3个月");
            }else if (mSelectTimeTerm[0] == year2){
                if (mSelectTimeTerm[1] < month2){
                    PublicDialog.getPublicDialog();
                    PublicDialog.show2Toast((Activity) context,"筛选时间跨度不能超过3个月");
                }else if (mSelectTimeTerm[1] == month2 && mSelectTimeTerm[2] < day2){
                    PublicDialog.getPublicDialog();
                    PublicDialog.show2Toast((Activity) context,"筛选时间跨度不能超过3个月");
                }else {
                    // Upper bound: only a pick on or before today is written to the label and
                    // coloured as accepted.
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
                            }
                        }else {
                            PublicDialog.getPublicDialog();
                            PublicDialog.show2Toast((Activity) context,"选择日期不能大于当前日期");
                        }
                    }else {
                        PublicDialog.getPublicDialog();
                        PublicDialog.show2Toast((Activity) context,"选择日期不能大于当前日期");
                    }
                }
            }else {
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
                        }
                    }else {
                        PublicDialog.getPublicDialog();
                        PublicDialog.show2Toast((Activity) context,"选择日期不能大于当前日期");
                    }
                }else {
                    PublicDialog.getPublicDialog();
                    PublicDialog.show2Toast((Activity) context,"选择日期不能大于当前日期");
                }
            }
            // The pick becomes the stored start or end only when the label now reads dateText, so
            // a refused pick is stored only if the label already showed that same text.
            if (dateText.equals(tv.getText().toString())){
                if (type == 1){
                    typedata = mSelectTimeTerm;
                }else if (type == 2){
                    typedata2 = mSelectTimeTerm;
                }
            }


        }

    }


    /**
     * Checks qiri first; if neither toggle is selected, leixing keeps its value from construction.
     */
    private void querenFangshi(){
        if (tv_type_qiri.isSelected()){
            leixing = "10";
        }else if (tv_type_wanfen.isSelected()){
            leixing = "11";
        }

    }

    /**
     * Tapping a selected toggle clears it, and tapping an unselected one selects it and clears the
     * other, so at most one is selected and both can end up clear.
     */
    private void selectState(){
        //选择按日返
        tv_type_qiri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_type_qiri.isSelected()){
                    tv_type_qiri.setSelected(false);
                }else {
                    tv_type_wanfen.setSelected(false);
                    tv_type_qiri.setSelected(true);
                }
            }
        });
        //选择按万份返回
        tv_type_wanfen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_type_wanfen.isSelected()){
                    tv_type_wanfen.setSelected(false);
                }else {
                    tv_type_qiri.setSelected(false);
                    tv_type_wanfen.setSelected(true);
                }
            }
        });
    }
    /**
     * 显示popupWindow，已显示时则关闭
     *
     * @param parent 锚点View
     */
    public void showPopupWindow(View parent) {
        // Calling this while the popup is showing closes it instead, so repeated taps on the
        // anchor toggle it.
        if (!this.isShowing()) {
            // Below API 24 the popup is placed at x 0, just under the anchor's bottom edge on
            // screen; from API 24 on it is shown as a drop-down of the anchor.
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
