/*
 * Shows the status of an application from two intent extras: an Integer under "tongdao_type_s" and
 * a failure reason under "shibai_yuanyin_s". Type 2 shows the in-progress state and type 3 shows
 * the failure state with its reason; any other value leaves the layout as inflated. Tapping the
 * failure row opens a confirm dialog, and confirming copies the shown reason to the clipboard.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityShenqingTypeBinding;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.NormalAlert2Dialog;

/**
 * 申请状态的界面
 */
public class ShenqingTypeActivity extends BaseActivity<ActivityShenqingTypeBinding> {

    private ImageView iv_type_icon;
    private TextView tv_type_all;
    private TextView tv_type_chenggong;
    private TextView tv_type_zhong;
    private TextView tv_type_shibai;
    private TextView tv_type_xianshi;
    private TextView tv_type_yuanyin;
    private LinearLayout ll_type_shibai;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenqing_type);
        MyApplication.getAppManager().addActivity(this);//加入销毁时中栈

        iv_type_icon = findViewById(R.id.iv_type_icon);
        tv_type_all = findViewById(R.id.tv_type_all);
        tv_type_chenggong = findViewById(R.id.tv_type_chenggong);
        tv_type_zhong = findViewById(R.id.tv_type_zhong);
        tv_type_shibai = findViewById(R.id.tv_type_shibai);
        tv_type_xianshi = findViewById(R.id.tv_type_xianshi);
        tv_type_yuanyin = findViewById(R.id.tv_type_yuanyin);
        ll_type_shibai = findViewById(R.id.ll_type_shibai);

        setTitle("申请状态");

        Intent intent = getIntent();
        // Casting to Integer and unboxing to int means the extra must be present, because a
        // missing value throws a NullPointerException here.
        int type = (Integer) intent.getSerializableExtra("tongdao_type_s");
        // The reason is only displayed in the type 3 branch.
        String status_desc = (String) intent.getSerializableExtra("shibai_yuanyin_s");
        // Type 2 swaps the success text for the in-progress text and uses the shezhi3 icon.
        if (type == 2) {
            iv_type_icon.setImageResource(R.drawable.shezhi3);
            tv_type_all.setText("正在申请中...");
            tv_type_chenggong.setVisibility(View.GONE);
            tv_type_zhong.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            iv_type_icon.setImageResource(R.drawable.shibai3);
            tv_type_all.setText("申请失败");
            tv_type_chenggong.setVisibility(View.GONE);
            tv_type_shibai.setVisibility(View.VISIBLE);
            tv_type_xianshi.setVisibility(View.VISIBLE);
            ll_type_shibai.setVisibility(View.VISIBLE);
            tv_type_yuanyin.setText(status_desc);
        }

        // 复制失败原因的点击事件
        ll_type_shibai.setOnClickListener(new View.OnClickListener() {
            // The listener is attached for every type, but this code makes the row visible only in
            // the type 3 branch.
            public void onClick(View v) {
                copyDialog();
            }
        });
    }

    // 复制的弹框提示
    private void copyDialog() {
        // Height and width are fractions of the screen size, 0.2 and 0.65.
        new NormalAlert2Dialog.Builder(this)
                .setHeight(0.2f)  //屏幕高度*0.2
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setContentText("是否复制失败原因？")
                .setContentTextSize(15)
                .setContentTextColor(R.color.biaoti)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.bbbbb)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.bbbbb)
                .setButtonTextSize(17)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlert2Dialog>() {
                    // The left button only closes the dialog, and nothing is copied.
                    public void clickLeftButton(NormalAlert2Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    public void clickRightButton(NormalAlert2Dialog dialog, View view) {
                        // Copies the text currently shown in tv_type_yuanyin after trimming, not
                        // the raw extra, then confirms with a toast.
                        String trim = tv_type_yuanyin.getText().toString().trim();
                        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        mClipboardManager.setText(trim);
                        ToastUtil.showToast(ShenqingTypeActivity.this, "复制成功");
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Unregisters from the app manager added to in onCreate.
     */
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);//取消加入栈中
    }
}
