/*
 * Lets the user pick one of two account options, then opens one of four card screens chosen by the
 * incoming "bangding_bind_s" value (1 or 2) and the option picked (leixing 1 or 2). Tapping either
 * row sets leixing, swaps the two indicator images and enables the next button. Each follow-up
 * screen is started for result with Constants.BANGDING_YINHANGKA. When one returns with data, this
 * activity sets the same result code and finishes, passing the outcome up to its own caller. The
 * activity joins the app manager on create and is removed on destroy.
 */
package com.fenbenor.zhimashanghu.activity.me.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityAccountTypeBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.ToastUtil;

/**
 * 绑定银行卡
 */
public class AccountTypeActivity extends BaseActivity<ActivityAccountTypeBinding> {

    private LinearLayout ll_type_siren, ll_type_duigong;
    private ImageView iv_type_siren, iv_type_duigong;
    private Button but_type_next;
    /**
     * 0 means nothing has been picked yet; only the two row listeners set it, to 1 or 2, and the
     * next button reads it.
     */
    private int leixing = 0;//账户类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_type);
        MyApplication.getAppManager().addActivity(this);
        ll_type_siren = (LinearLayout) findViewById(R.id.ll_type_siren);
        ll_type_duigong = (LinearLayout) findViewById(R.id.ll_type_duigong);
        iv_type_siren = (ImageView) findViewById(R.id.iv_type_siren);
        iv_type_duigong = (ImageView) findViewById(R.id.iv_type_duigong);
        but_type_next = (Button) findViewById(R.id.but_type_next);

        setTitle("绑定银行卡");
        // Read once and captured by the listener below. The caller must put an int under this key,
        // because the cast unboxes it. A value other than 1 or 2 makes the next button do nothing.
        int type = (int) getIntent().getSerializableExtra("bangding_bind_s");
        but_type_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: type 1 with leixing 2 opens BindBackCard7Activity, and type 2 with
                // leixing 1 opens BindBackCard5Activity; with leixing still 0 only the toast
                // appears.
                if (type == 1) {
                    if (leixing == 1) {
                        Intent intent = new Intent(AccountTypeActivity.this, BindBackCard3Activity.class);
                        startActivityForResult(intent, Constants.BANGDING_YINHANGKA);
                    } else if (leixing == 2) {
                        Intent intent = new Intent(AccountTypeActivity.this, BindBackCard7Activity.class);
                        startActivityForResult(intent, Constants.BANGDING_YINHANGKA);
                    } else {
                        ToastUtil.showToast(AccountTypeActivity.this, "请选择账户类型");
                    }
                } else if (type == 2) {
                    if (leixing == 1) {
                        Intent intent = new Intent(AccountTypeActivity.this, BindBackCard5Activity.class);
                        startActivityForResult(intent, Constants.BANGDING_YINHANGKA);
                    } else if (leixing == 2) {
                        Intent intent = new Intent(AccountTypeActivity.this, BindBackCard6Activity.class);
                        startActivityForResult(intent, Constants.BANGDING_YINHANGKA);
                    } else {
                        ToastUtil.showToast(AccountTypeActivity.this, "请选择账户类型");
                    }
                }
            }
        });


        ll_type_siren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row selects option 1, marking its own image as chosen and the other as
                // not; the second row below mirrors this with option 2.
                leixing = 1;
                iv_type_siren.setImageResource(R.drawable.xuanze5);
                iv_type_duigong.setImageResource(R.drawable.weixuan);
                but_type_next.setEnabled(true);
                but_type_next.setBackgroundResource(R.drawable.butten12);
            }
        });

        ll_type_duigong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leixing = 2;
                iv_type_siren.setImageResource(R.drawable.weixuan);
                iv_type_duigong.setImageResource(R.drawable.xuanze5);
                but_type_next.setEnabled(true);
                but_type_next.setBackgroundResource(R.drawable.butten12);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return that carries data closes this screen; resultCode is not checked, and a
        // return with null data leaves the picker open for another choice.
        if (Constants.BANGDING_YINHANGKA == requestCode && data != null) {
            Intent intent = new Intent();
            intent.putExtra("14g2435", "555455");
            setResult(Constants.BANGDING_YINHANGKA, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }

}
