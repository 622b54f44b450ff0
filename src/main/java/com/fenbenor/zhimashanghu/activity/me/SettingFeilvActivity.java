/*
 * Lets a merchant view and change fee rates for 3-, 6-, 12- and 24-period installments. On
 * creation, requestData fetches the current rates and fills the matching input for each period.
 * Tapping the edit button unlocks the inputs and swaps it for the save button. Saving runs
 * panduanData, which requires all four inputs to be non-empty before requestFeilv posts them. A
 * successful save locks the inputs again and writes the submitted values back. Both requests send
 * the stored "token_shang" value and open a LoadDialog, and every outcome of each callback calls
 * removeDialog.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.FeilvLiebiaoBean;
import com.fenbenor.zhimashanghu.databinding.ActivitySettingFeilvBinding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 费率设置的界面
 */
public class SettingFeilvActivity extends BaseActivity<ActivitySettingFeilvBinding> implements View.OnClickListener {

    /**
     * One input per installment period; each one is enabled and recolored together with the
     * TextView of the same period.
     */
    private EditText ed_feilv_3qi;
    private EditText ed_feilv_6qi;
    private EditText ed_feilv_12qi;
    private EditText ed_feilv_24qi;
    private TextView tv_feilv_3qi;
    private TextView tv_feilv_6qi;
    private TextView tv_feilv_12qi;
    private TextView tv_feilv_24qi;
    /**
     * Title-bar buttons that replace each other: the edit click hides xiugai and shows baocun2,
     * and a successful save reverses that.
     */
    private TextView baocun2;
    private TextView xiugai;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_feilv);
        // Registers this screen with the app-wide manager; onDestroy removes it again.
        MyApplication.getAppManager().addActivity(this);//加入销毁时中栈

        ed_feilv_3qi = findViewById(R.id.ed_feilv_3qi);
        ed_feilv_6qi = findViewById(R.id.ed_feilv_6qi);
        ed_feilv_12qi = findViewById(R.id.ed_feilv_12qi);
        ed_feilv_24qi = findViewById(R.id.ed_feilv_24qi);

        tv_feilv_3qi = findViewById(R.id.tv_feilv_3qi);
        tv_feilv_6qi = findViewById(R.id.tv_feilv_6qi);
        tv_feilv_12qi = findViewById(R.id.tv_feilv_12qi);
        tv_feilv_24qi = findViewById(R.id.tv_feilv_24qi);

        setTitle("费率设置");
        // Both buttons come from BaseActivity; xiugai is made visible here so the screen opens in
        // view mode.
        baocun2 = setBaocun2();
        xiugai = setXiugai();
        xiugai.setVisibility(View.VISIBLE);

        //请求网络得到数据
        requestData();

        // 修改的点击事件
        xiugai.setOnClickListener(new View.OnClickListener() {
            // Switches to edit mode by enabling the four inputs and giving inputs and their
            // TextViews the colorQueren color; the success branch of requestFeilv undoes exactly
            // these steps with tv_feilv.
            public void onClick(View v) {
                xiugai.setVisibility(View.GONE);
                baocun2.setVisibility(View.VISIBLE);

                ed_feilv_3qi.setEnabled(true);
                ed_feilv_6qi.setEnabled(true);
                ed_feilv_12qi.setEnabled(true);
                ed_feilv_24qi.setEnabled(true);

                // 设置可编辑时的文字颜色
                ed_feilv_3qi.setTextColor(getResources().getColor(R.color.colorQueren));
                ed_feilv_6qi.setTextColor(getResources().getColor(R.color.colorQueren));
                ed_feilv_12qi.setTextColor(getResources().getColor(R.color.colorQueren));
                ed_feilv_24qi.setTextColor(getResources().getColor(R.color.colorQueren));

                tv_feilv_3qi.setTextColor(getResources().getColor(R.color.colorQueren));
                tv_feilv_6qi.setTextColor(getResources().getColor(R.color.colorQueren));
                tv_feilv_12qi.setTextColor(getResources().getColor(R.color.colorQueren));
                tv_feilv_24qi.setTextColor(getResources().getColor(R.color.colorQueren));
            }
        });

        // 保存的点击事件
        baocun2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Nothing is sent unless panduanData finds all four inputs filled.
                panduanData();
            }
        });

        // 设置输入框的点击事件
        ed_feilv_3qi.setOnClickListener(this);
        // The activity itself handles these taps, and its onClick selects the whole field so
        // typing replaces the old rate.
        ed_feilv_6qi.setOnClickListener(this);
        ed_feilv_12qi.setOnClickListener(this);
        ed_feilv_24qi.setOnClickListener(this);
    }

    // Edition输入框选择所有的文本
    public void onClick(View v) {
        // Only the four input ids are handled; taps on any other view registered here do nothing.
        switch (v.getId()) {
            case R.id.ed_feilv_3qi:
                ed_feilv_3qi.selectAll();
                break;
            case R.id.ed_feilv_6qi:
                ed_feilv_6qi.selectAll();
                break;
            case R.id.ed_feilv_12qi:
                ed_feilv_12qi.selectAll();
                break;
            case R.id.ed_feilv_24qi:
                ed_feilv_24qi.selectAll();
                break;
        }
    }

    // 判断数据
    private void panduanData() {
        // Fields are checked in the order 3, 6, 12, 24, and only the first empty one is reported.
        // Input is trimmed first, so "  " counts as empty. The check is for emptiness only, so a
        // value such as "abc" still gets through.
        String qi3 = ed_feilv_3qi.getText().toString().trim();
        if (TextUtils.isEmpty(qi3)) {
            ToastUtil.showToast(this, "请输入3期的手续费率");
        } else {
            String qi6 = ed_feilv_6qi.getText().toString().trim();
            if (TextUtils.isEmpty(qi6)) {
                ToastUtil.showToast(this, "请输入6期的手续费率");
            } else {
                String qi12 = ed_feilv_12qi.getText().toString().trim();
                if (TextUtils.isEmpty(qi12)) {
                    ToastUtil.showToast(this, "请输入12期的手续费率");
                } else {
                    String qi24 = ed_feilv_24qi.getText().toString().trim();
                    if (TextUtils.isEmpty(qi24)) {
                        ToastUtil.showToast(this, "请输入24期的手续费率");
                    } else {
                        // The four trimmed strings are sent unchanged as the form values.
                        requestFeilv(qi3, qi6, qi12, qi24);
                    }
                }
            }
        }
    }

    // 提交的接口
    private void requestFeilv(final String qi3, final String qi6, final String qi12, final String qi24) {
        // Uses the baocun variant of the loading dialog; every callback branch below closes it.
        LoadDialog.getLoadDialog().baocun(this);//开启dialog动画

        // Falls back to "" when no token has been saved, and that empty value is still sent as
        // "token".
        String token_shang = MyApplication.sp.getString("token_shang", "");
        // A new client is built for each call; enqueue runs the request asynchronously and calls
        // back off the main thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        //3.设置参数和描述，这个描述就像表单中input的name一样
        RequestBody formBody = new FormBody.Builder()
                .add("token", token_shang)
                .add("fq_3", qi3)
                .add("fq_6", qi6)
                .add("fq_12", qi12)
                .add("fq_24", qi24)
                .build();
        //4.创建Request对象，设置URL地址，将RequestBody作为post方法的参数传入
        Request request = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/hbrateset")
                .post(formBody)
                .build();
        //5.创建一个call对象,参数就是Request请求对象
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // UI work from the network callback is posted back to the main thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();//关闭dialog动画
                        ToastUtil.showToast(SettingFeilvActivity.this, "网络连接失败，保存失败");
                    }
                });
            }

            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The status is compared as the string "1". optString returns "" when the key
                    // is missing, so a reply without a status goes to the else branch.
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    if (status.equals("1")) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Success puts the screen back in view mode: the edit button is
                                // shown, save is hidden, inputs are disabled and recolored.
                                PublicDialog.getPublicDialog().show3Toast(SettingFeilvActivity.this, "设置成功");
                                xiugai.setVisibility(View.VISIBLE);
                                baocun2.setVisibility(View.GONE);

                                ed_feilv_3qi.setEnabled(false);
                                ed_feilv_6qi.setEnabled(false);
                                ed_feilv_12qi.setEnabled(false);
                                ed_feilv_24qi.setEnabled(false);

                                ed_feilv_3qi.setTextColor(getResources().getColor(R.color.tv_feilv));
                                ed_feilv_6qi.setTextColor(getResources().getColor(R.color.tv_feilv));
                                ed_feilv_12qi.setTextColor(getResources().getColor(R.color.tv_feilv));
                                ed_feilv_24qi.setTextColor(getResources().getColor(R.color.tv_feilv));

                                tv_feilv_3qi.setTextColor(getResources().getColor(R.color.tv_feilv));
                                tv_feilv_6qi.setTextColor(getResources().getColor(R.color.tv_feilv));
                                tv_feilv_12qi.setTextColor(getResources().getColor(R.color.tv_feilv));
                                tv_feilv_24qi.setTextColor(getResources().getColor(R.color.tv_feilv));

                                // Writes back the trimmed values that were sent, so any
                                // surrounding spaces the user typed disappear from the fields.
                                ed_feilv_3qi.setText(qi3);
                                ed_feilv_6qi.setText(qi6);
                                ed_feilv_12qi.setText(qi12);
                                ed_feilv_24qi.setText(qi24);
                                LoadDialog.getLoadDialog().removeDialog();//关闭dialog动画
                            }
                        });
                    } else {
                        // Any status other than "1" shows the server's "msg" text, and the screen
                        // stays in edit mode.
                        final String msg = object.optString("msg");
                        PublicDialog.getPublicDialog().showToast(SettingFeilvActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();//关闭dialog动画
                    }
                } catch (final Exception e) {
                    // On a parse or other error, the stack trace is printed and the dialog is
                    // closed, with no message for the user.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();//关闭dialog动画
                }
            }
        });
    }

    // 先请求后台得到数据的接口
    private void requestData() {
        // Uses the loadDialog variant; every outcome below closes it.
        LoadDialog.getLoadDialog().loadDialog(this);//开启dialog动画

        String token_shang = MyApplication.sp.getString("token_shang", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        //3.设置参数和描述，这个描述就像表单中input的name一样
        RequestBody formBody = new FormBody.Builder()
                .add("token", token_shang)
                .build();
        //4.创建Request对象，设置URL地址，将RequestBody作为post方法的参数传入
        Request request = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/hb_fq_num_rate")
                .post(formBody)
                .build();
        //5.创建一个call对象,参数就是Request请求对象
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();//关闭dialog动画
                        ToastUtil.showToast(SettingFeilvActivity.this, "网络连接失败，请稍后重试");
                    }
                });
            }

            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Only the token is posted; the reply is checked for status "1" in the same
                    // way as the save call.
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        // The JSON is turned back into a string so Gson can map it into
                        // FeilvLiebiaoBean; data.merchant holds one entry per period with its
                        // count and rate.
                        FeilvLiebiaoBean feilvLiebiaoBean = gson.fromJson(object.toString(), FeilvLiebiaoBean.class);
                        final List<FeilvLiebiaoBean.DataBean.MerchantBean> merchant = feilvLiebiaoBean.getData().getMerchant();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Each entry is matched on its period count. Counts other than 3,
                                // 6, 12 and 24 are ignored, a repeated count leaves the last rate
                                // in the field, and a period with no entry keeps its field
                                // unchanged.
                                for (int i = 0; i < merchant.size(); i++) {
                                    int hb_fq_num = merchant.get(i).getHb_fq_num();
                                    if (hb_fq_num == 3) {
                                        ed_feilv_3qi.setText(merchant.get(i).getHb_fq_rate());
                                    }
                                    if (hb_fq_num == 6) {
                                        ed_feilv_6qi.setText(merchant.get(i).getHb_fq_rate());
                                    }
                                    if (hb_fq_num == 12) {
                                        ed_feilv_12qi.setText(merchant.get(i).getHb_fq_rate());
                                    }
                                    if (hb_fq_num == 24) {
                                        ed_feilv_24qi.setText(merchant.get(i).getHb_fq_rate());
                                    }
                                }
                                LoadDialog.getLoadDialog().removeDialog();//关闭dialog动画
                            }
                        });
                    } else {
                        final String msg = object.optString("msg");
                        PublicDialog.getPublicDialog().showToast(SettingFeilvActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();//关闭dialog动画
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();//关闭dialog动画
                }
            }
        });
    }

    /**
     * Unregisters this screen from the app manager that onCreate added it to.
     */
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);//取消加入栈中
    }
}
