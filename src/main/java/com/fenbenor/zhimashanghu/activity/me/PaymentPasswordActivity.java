package com.fenbenor.zhimashanghu.activity.me;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseUrl;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.RsaHelpers;
import com.fenbenor.zhimashanghu.utils.ToastUtil;

/**
 * 设置支付密码: the six digits are typed twice; when both entries agree they go (RSA sign) to
 * addPayPassword, whose reply the server encrypts with its private key. ReplaceZhifu2Activity
 * takes a new password the same way, with the fields below and its own request (tijiao).
 */
public class PaymentPasswordActivity extends PasswordKeypadActivity<ViewDataBinding> {

    protected int layout = R.layout.activity_payment_password;
    protected String biaoti = "设置支付密码";
    /** Toasted when the server takes the password. */
    protected String chenggongTishi = "支付密码设置成功";
    /** The prompt again when the server refuses it. */
    protected String chongxinTishi = "请设置支付密码";
    private TextView tv_payment;
    private String pass1 = "";//第一次输入，确认前为空

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initJianpan(layout, biaoti);
        tv_payment = findViewById(R.id.tv_payment);
    }

    @Override
    protected void shuruWancheng(String pass) {
        if (pass1.isEmpty()) {//第一次输入完成
            pass1 = pass;
            qingkong();
            tv_payment.setText("请再次输入，确认支付密码");
        } else if (pass1.equals(pass)) {//再次输入完成确认
            tijiao(pass1, pass);
        } else {
            ToastUtil.showToast(this, "密码输入错误，请重新输入密码");
            qingkong();
        }
    }

    /** Sends the password both entries agree on. */
    protected void tijiao(String pass1, String pass2) {
        LoadDialog.getLoadDialog().baocun(this);
        requestJiami(BaseUrl.ZHIFU_PASSWORD, RsaHelpers.sPubEncrypt("newpassword=" + pass1 + "&newpassword_confirmed=" + pass2, this));
    }

    @Override
    protected void jieguo(boolean chenggong, String msg) {
        if (chenggong) {
            ToastUtil.showToast(this, chenggongTishi);
            finish();
        } else {
            ToastUtil.showToast(this, msg);
            //从头再来：两次输入都清空
            pass1 = "";
            qingkong();
            tv_payment.setText(chongxinTishi);
        }
    }
}
