/*
 * The check reuses the keypad: the six digits typed are kept in jiumima and sent for verification.
 * When the reply succeeds, jiumima is passed to the next screen. When it fails, the server's
 * message is shown and the entry is cleared for another try. This screen hands off after 700 ms
 * instead of the keypad's default.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseUrl;
import com.fenbenor.zhimashanghu.databinding.ActivityReplaceZhifuBinding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.RsaHelpers;
import com.fenbenor.zhimashanghu.utils.ToastUtil;

/**
 * 修改支付密码, first step: the current payment password is checked with PayPassword (encrypted
 * reply); when right, ReplaceZhifu2Activity takes the new one, with the old one in
 * xiugai_ali_pass_s. The forgot link leads to the SMS reset.
 */
public class ReplaceZhifuActivity extends PasswordKeypadActivity<ActivityReplaceZhifuBinding> {

    private String jiumima;//正在验证的原密码

    public ReplaceZhifuActivity() {
        // Set in the constructor, which runs before onCreate and before any tap schedules the
        // hand-off.
        yanchi = 700;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initJianpan(R.layout.activity_replace_zhifu, "修改支付密码");
        findViewById(R.id.tv_payment_forgot).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_payment_forgot) {//忘记密码
            // Opens the SMS reset without closing this screen, so going back returns here.
            startActivity(new Intent(ReplaceZhifuActivity.this, ForgotPaawprdActivity.class));
        } else {
            // All other taps go to the keypad handling.
            super.onClick(view);
        }
    }

    //请求验证原密码
    @Override
    protected void shuruWancheng(String pass) {
        // Kept before the request so jieguo can pass the same digits on when the check succeeds.
        jiumima = pass;
        LoadDialog.getLoadDialog().yanzheng(this);
        requestJiami(BaseUrl.YANZHENG_PASSWORD, RsaHelpers.sPubEncrypt("pay_password=" + pass, this));
    }

    @Override
    protected void jieguo(boolean chenggong, String msg) {
        if (chenggong) {
            Intent intent = new Intent(ReplaceZhifuActivity.this, ReplaceZhifu2Activity.class);
            intent.putExtra("xiugai_ali_pass_s", jiumima);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showToast(this, msg);
            // Only the entry is cleared; jiumima is overwritten by the next attempt.
            qingkong();
        }
    }
}
