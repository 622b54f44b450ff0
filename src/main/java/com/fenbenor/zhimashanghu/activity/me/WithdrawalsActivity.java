/*
 * Shows the account and balance passed in by the wallet screen and lets the user type a withdrawal
 * amount or copy the whole balance into it. Pressing confirm stores the amount in the money field
 * and opens ZhifuPanduanActivity to verify the payment password. When that screen returns the
 * YANZHENG_MIMA result code, requestWithdrawals posts the token and the stored amount to the
 * server. On status "1" the reply is parsed with Gson and BillDetails2Activity opens with the
 * account, name and parsed data, then this screen finishes.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.WithdrawalsBean;
import com.fenbenor.zhimashanghu.databinding.ActivityWithdrawalsBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 提现界面
 */
public class WithdrawalsActivity extends BaseActivity<ActivityWithdrawalsBinding> implements View.OnClickListener {
    private TextView tv_with_account, tv_with_whole, tv_with_tixian;
    private EditText et_with_money;
    private Button but_with_queding;
    /**
     * Amount captured when confirm is pressed; requestWithdrawals sends it later, after the
     * password screen returns.
     */
    private String money;
    /**
     * Account text from the launching intent; it is shown on screen and forwarded to the bill
     * details screen.
     */
    private String data;
    /**
     * Name from the launching intent, only forwarded to the bill details screen.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //activity界面
        setContentView(R.layout.activity_withdrawals);
        //加入Activity管理
        MyApplication.getAppManager().addActivity(this);
        //账户
        tv_with_account = (TextView) findViewById(R.id.tv_with_account);
        //账户金额
        tv_with_whole = (TextView) findViewById(R.id.tv_with_whole);
        //点击全部提现
        tv_with_tixian = (TextView) findViewById(R.id.tv_with_tixian);
        //输入提现金额
        et_with_money = (EditText) findViewById(R.id.et_with_money);
        //确定
        but_with_queding = (Button) findViewById(R.id.but_with_queding);
        //设置为加粗
        et_with_money.getPaint().setFakeBoldText(true);
        //设置标题
        setTitle("提现");
        // Extras are read with getSerializableExtra and cast to String; a missing extra gives
        // null.
        Intent intent = getIntent();
        //获取到钱包界面账户余额
        String money = (String) intent.getSerializableExtra("shanghu_qianbao_shang");
        //获取到账户和名称
        data = (String) intent.getSerializableExtra("ali_bangding_data_shang");
        name = (String) intent.getSerializableExtra("ali_bangding_name_shang");
        //展示支付宝账号
        tv_with_account.setText(data);
        //展示金额
        tv_with_whole.setText(money);
        //全部提现点击
        tv_with_tixian.setOnClickListener(this);
        //输入框
        et_with_money.setOnClickListener(this);
        //确定处理点击
        but_with_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_with_tixian:
                // Copies the displayed balance text, trimmed, into the amount box without checking
                // it as a number.
                String s = tv_with_whole.getText().toString().trim();
                et_with_money.setText(s);
                break;
            case R.id.et_with_money:
                // Tapping the box brings back its cursor.
                et_with_money.setCursorVisible(true);
                break;
            case R.id.but_with_queding:
                // Only emptiness is checked, so text such as "0" or "12.50" goes to the server
                // unchanged.
                money = et_with_money.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showToast(WithdrawalsActivity.this, "请输入您要提现的金额");
                } else {
                    Intent intent = new Intent(WithdrawalsActivity.this, ZhifuPanduanActivity.class);
                    // Opens the password pad and waits for its result.
                    startActivityForResult(intent, Constants.YANZHENG_MIMA);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ZhifuPanduanActivity sets this constant as its result code only after the server accepts
        // the password, so the withdrawal is sent only in that case.
        if (Constants.YANZHENG_MIMA == resultCode) {
            requestWithdrawals();
        }
    }

    private void requestWithdrawals() {
        // Shows the loading dialog; the failure, non-"1" and exception paths below each remove it,
        // and the success path removes it before finishing.
        LoadDialog.getLoadDialog().loadDialog(this);
        // Token saved at login, or an empty string if none is stored.
        String token = MyApplication.sp.getString("token_shang", "");
        //创建请求客户端
        OkHttpClient httpClient = new OkHttpClient();
        //请求体
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("total_amount", money)
                .build();
        //请求地址
        Request requestPost = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/Withdrawalsing")
                .post(requestBody)
                .build();
        //执行请求
        httpClient.newCall(requestPost).enqueue(new Callback() {
            //失败
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs its callbacks off the main thread, so the UI work is posted with
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        ToastUtil.showToast(WithdrawalsActivity.this, "网络异常，请稍后重试");
                    }
                });
            }

            //成功
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once. Text that is not JSON ends in the catch
                    // below, which only hides the dialog.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    //status状态成功
                    if (jsonObject.optString("status").equals("1")) {
                        //把你后台返回的json数据交给Gson解析
                        Gson gson = new Gson();
                        //把返回的实体类转为可操作的模型
                        WithdrawalsBean withdrawalsBean = gson.fromJson(jsonObject.toString(), WithdrawalsBean.class);
                        //获取data数据
                        WithdrawalsBean.DataBean dataBean = withdrawalsBean.getData();
                        // dataBean is captured by the Runnable and passed on as the extra
                        // "tixian_data_s".
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //跳转账单详情
                                Intent intent = new Intent(WithdrawalsActivity.this, BillDetails2Activity.class);
                                intent.putExtra("ali_bangding_data_shang", data);
                                intent.putExtra("ali_bangding_name_shang", name);
                                intent.putExtra("tixian_data_s", dataBean);
                                startActivity(intent);
                                LoadDialog.getLoadDialog().removeDialog();
                                // Finishing means that pressing back from the bill details screen
                                // does not return to this form.
                                finish();
                            }
                        });
                    } else {
                        // 状态非1时，将后台返回的msg提示信息显示出来
                        String msg = jsonObject.optString("msg");
                        // optString gives an empty string when "msg" is missing.
                        PublicDialog.getPublicDialog().showToast(WithdrawalsActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the app's activity manager drops this screen.
        MyApplication.getAppManager().finishActivity(this);
    }
}
