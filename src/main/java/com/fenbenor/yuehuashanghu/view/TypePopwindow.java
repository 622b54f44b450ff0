/*
 * A filter window with two single-choice rows of text views, one for payment way and one for pay
 * status; each row maps a view's index to the code sent on. The constructor finds the views and
 * turns the incoming codes into indexes. A null or unknown code keeps index 0, the "all" entry. It
 * then attaches click handlers that only move an index and repaint that row, and paints both rows
 * once. Only the confirm button broadcasts the codes at the chosen indexes; the back area closes
 * the window without sending anything.
 */
package com.fenbenor.yuehuashanghu.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

/**
 * 交易类型筛选: one payment way and one status, each "全部" unless chosen before. 确定 broadcasts
 * "type_receiver_s" with fangshi_receiver_s (type_source, "10001" for all) and
 * zhangtai_receiver_s (pay status, "101" for all), then closes.
 */
public class TypePopwindow extends PopupWindow {

    /**
     * FANGSHI and FANGSHI_IDS are parallel, so the view at FANGSHI_IDS[i] stands for code
     * FANGSHI[i]. The two arrays must keep the same length and order, and the same holds for
     * ZHANGTAI and ZHANGTAI_IDS.
     */
    private static final String[] FANGSHI = {"10001", "alipay", "weixin", "jd", "bestpay", "unionpay"};
    private static final int[] FANGSHI_IDS = {R.id.tv_fangshi_quanbu, R.id.tv_fangshi_zhifubao, R.id.tv_fangshi_weixin,
            R.id.tv_fangshi_jingdong, R.id.tv_fangshi_yizhifu, R.id.tv_fangshi_yinlian};
    private static final String[] ZHANGTAI = {"101", "1", "2", "3", "4"};
    private static final int[] ZHANGTAI_IDS = {R.id.tv_zhuangtai_quanbu, R.id.tv_zhuangtai_yizhifu,
            R.id.tv_zhuangtai_weizhifu, R.id.tv_zhuangtai_tuikuan, R.id.tv_zhuangtai_guanbi};

    private final Context context;
    private final TextView[] fangshiViews = new TextView[FANGSHI.length];
    private final TextView[] zhangtaiViews = new TextView[ZHANGTAI.length];
    /**
     * These are indexes into FANGSHI and ZHANGTAI, not codes. Each starts at 0 unless the
     * constructor matches a passed code.
     */
    private int fangshi, zhangtai;

    public TypePopwindow(final Activity context, String fangshi, String zhangtai) {
        this.context = context;
        View conentView = LayoutInflater.from(context).inflate(R.layout.type_popup_dialog, null);
        this.setContentView(conentView);
        this.setWidth(context.getWindowManager().getDefaultDisplay().getWidth());
        // The height is the display height less 200 pixels.
        this.setHeight(context.getWindowManager().getDefaultDisplay().getHeight() - 200);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setAnimationStyle(R.style.AnimationPreview);

        for (int i = 0; i < FANGSHI.length; i++) {
            fangshiViews[i] = (TextView) conentView.findViewById(FANGSHI_IDS[i]);
            // For example, fangshi "weixin" matches i = 2, so the WeChat row starts selected,
            // while a code not in the array leaves index 0.
            if (FANGSHI[i].equals(fangshi)) {
                this.fangshi = i;
            }
        }
        for (int i = 0; i < ZHANGTAI.length; i++) {
            zhangtaiViews[i] = (TextView) conentView.findViewById(ZHANGTAI_IDS[i]);
            if (ZHANGTAI[i].equals(zhangtai)) {
                this.zhangtai = i;
            }
        }
        for (int i = 0; i < FANGSHI.length; i++) {
            final int index = i;
            fangshiViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TypePopwindow.this.fangshi = index;
                    // A click only records the index and repaints. Nothing is broadcast until
                    // confirm, so closing the window any other way drops the change.
                    showChoice(fangshiViews, index);
                }
            });
        }
        for (int i = 0; i < ZHANGTAI.length; i++) {
            final int index = i;
            zhangtaiViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TypePopwindow.this.zhangtai = index;
                    showChoice(zhangtaiViews, index);
                }
            });
        }
        // Both rows are painted once here so the starting choices show before any click.
        showChoice(fangshiViews, this.fangshi);
        showChoice(zhangtaiViews, this.zhangtai);

        conentView.findViewById(R.id.ll_back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        conentView.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("type_receiver_s");
                // The indexes are turned back into codes here; for example, indexes 0 and 1 send
                // "10001" and "1".
                intent.putExtra("fangshi_receiver_s", FANGSHI[TypePopwindow.this.fangshi]);
                intent.putExtra("zhangtai_receiver_s", ZHANGTAI[TypePopwindow.this.zhangtai]);
                context.sendBroadcast(intent);
                dismiss();
            }
        });
    }

    private void showChoice(TextView[] group, int chosen) {
        for (int i = 0; i < group.length; i++) {
            // Exactly one view per row ends up selected and highlighted; a background of 0 is
            // transparent.
            group[i].setSelected(i == chosen);
            group[i].setTextColor(context.getResources().getColor(i == chosen ? R.color.titlebar_main_color : R.color.black));
            group[i].setBackgroundColor(i == chosen ? context.getResources().getColor(R.color.pickers_xuanzhong) : 0);
        }
    }

    /**
     * 显示popupWindow，已显示时则关闭
     *
     * @param parent 锚点View
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // Below Android N the window is placed with showAtLocation at screen coordinates just
            // under the anchor. For example, an anchor at y 300 with height 120 puts the window at
            // y 420; from N on, showAsDropDown is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                int[] location = new int[2];
                parent.getLocationOnScreen(location);
                this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, location[1] + parent.getHeight());
            } else {
                this.showAsDropDown(parent);
            }
        } else {
            this.dismiss();
        }
    }
}
