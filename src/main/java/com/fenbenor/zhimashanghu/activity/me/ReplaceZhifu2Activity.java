package com.fenbenor.zhimashanghu.activity.me;

import android.os.Bundle;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseUrl;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.RsaHelpers;

/**
 * 修改支付密码, second step: the new six digits are typed twice (as in PaymentPasswordActivity);
 * when both entries agree they go with the old password that ReplaceZhifuActivity checked (extra
 * xiugai_ali_pass_s) in an RSA sign to pay_password, whose reply the server encrypts with its
 * private key.
 */
public class ReplaceZhifu2Activity extends PaymentPasswordActivity {

    private String jiumima;//原支付密码

    public ReplaceZhifu2Activity() {
        layout = R.layout.activity_replace_zhifu2;
        biaoti = "修改支付密码";
        chenggongTishi = "支付密码修改成功";
        chongxinTishi = "请输入新的支付密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jiumima = getIntent().getStringExtra("xiugai_ali_pass_s");
    }

    @Override
    protected void tijiao(String pass1, String pass2) {
        LoadDialog.getLoadDialog().xiugai(this);
        requestJiami(BaseUrl.XIUGAI_ALI_PASS, RsaHelpers.sPubEncrypt("pay_password=" + jiumima + "&newpassword=" + pass1
                + "&newpassword_confirmed=" + pass2, this));
    }
}
