/*
 * Shows one payment record passed in by the previous screen and lets the merchant copy its order
 * number or start a refund. onCreate reads the record from the "flow_details_s" extra, fills in
 * the amount, time, order number, merchant name, payment channel and status, and wires two
 * dialogs. The refund dialog stores the entered amount in content and opens ZhifuPanduanActivity.
 * requestData posts the refund with content and out_trade_no, but only after that screen returns
 * Constants.YANZHENG_MIMA as its result code. On success this screen sets
 * Constants.SHANGHU_TUIKUAN as its result and finishes.
 */
package com.fenbenor.zhimashanghu.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.me.ZhifuPanduanActivity;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.FlowingBean;
import com.fenbenor.zhimashanghu.databinding.ActivityFlowDetailsBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.NormalAlert2Dialog;
import com.wevey.selector.dialog.NormalAlertDialog;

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
 * 此为流水详情界面
 */
public class FlowDetailsActivity extends BaseActivity<ActivityFlowDetailsBinding> {

    private TextView tv_details_money, tv_details_fanghsi, tv_details_time;
    private TextView tv_details_dingdan, tv_details_type, tv_details_name;
    private LinearLayout ll_flow_dingdan;
    /**
     * Copied from the record in onCreate; out_trade_no identifies the order in the refund request,
     * and total_amount is shown as the refund dialog's content text.
     */
    private String total_amount, out_trade_no;
    /**
     * Refund amount taken from the dialog; it must be set before requestData runs, which happens
     * only after the password check screen returns.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_details);
        MyApplication.getAppManager().addActivity(FlowDetailsActivity.this);
        tv_details_money = (TextView) findViewById(R.id.tv_details_money);
        tv_details_fanghsi = (TextView) findViewById(R.id.tv_details_fanghsi);
        tv_details_time = (TextView) findViewById(R.id.tv_details_time);
        tv_details_dingdan = (TextView) findViewById(R.id.tv_details_dingdan);
        tv_details_type = (TextView) findViewById(R.id.tv_details_type);
        tv_details_name = (TextView) findViewById(R.id.tv_details_name);
        ll_flow_dingdan = (LinearLayout) findViewById(R.id.ll_flow_dingdan);
        setTitle("流水详情");
        Intent intent = getIntent();
        // The previous screen must put the record under "flow_details_s"; every field shown below
        // is read from it.
        FlowingBean.DataBean.MerchantBean merchantBean = (FlowingBean.DataBean.MerchantBean) intent.getSerializableExtra("flow_details_s");
        total_amount = merchantBean.getTotal_amount();
        tv_details_money.setText(total_amount + "元");
        tv_details_time.setText(merchantBean.getCreated_at());
        out_trade_no = merchantBean.getOut_trade_no();
        tv_details_dingdan.setText(out_trade_no);
        tv_details_name.setText(merchantBean.getMerchant_name());
        String type = merchantBean.getType_source();
        // Maps the type_source code to a Chinese channel label; an unknown code leaves the text as
        // it was.
        if (type.equals("alipay")) {
            tv_details_fanghsi.setText("支付宝");
        } else if (type.equals("weixin")) {
            tv_details_fanghsi.setText("微信");
        } else if (type.equals("jd")) {
            tv_details_fanghsi.setText("京东");
        } else if (type.equals("bestpay")) {
            tv_details_fanghsi.setText("翼支付");
        } else if (type.equals("unionpay")) {
            tv_details_fanghsi.setText("银联");
        }
        // setTuikuan comes from BaseActivity and returns the view that opens the refund dialog;
        // its listener is attached for every status, while setTuikuan2 is called only for paid
        // records.
        final TextView tuikuan = setTuikuan();
        int pay_status = merchantBean.getPay_status();  //支付状态 1 已支付 2未支付 3已退款 4交易关闭
        // Status codes outside 1 to 4 leave the status text unchanged.
        if (pay_status == 1) {
            tv_details_type.setText("已支付");
            setTuikuan2();
        } else if (pay_status == 2) {
            tv_details_type.setText("未支付");
        } else if (pay_status == 3) {
            tv_details_type.setText("退款");
        } else if (pay_status == 4) {
            tv_details_type.setText("交易关闭");
        }

        ll_flow_dingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NormalAlert2Dialog normalAlertDialog = new NormalAlert2Dialog.Builder(FlowDetailsActivity.this)
                        .setHeight(0.2f)  //屏幕高度*0.2
                        .setWidth(0.65f)  //屏幕宽度*0.65
                        .setContentText("是否复制订单号？")
                        .setContentTextSize(15)
                        .setContentTextColor(R.color.biaoti)
                        .setLeftButtonText("取消")
                        .setLeftButtonTextColor(R.color.bbbbb)
                        .setRightButtonText("确定")
                        .setRightButtonTextColor(R.color.bbbbb)
                        .setButtonTextSize(17)
                        .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlert2Dialog>() {
                            @Override
                            public void clickLeftButton(NormalAlert2Dialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void clickRightButton(NormalAlert2Dialog dialog, View view) {
                                // Reads the number from the view rather than from out_trade_no;
                                // both hold the value set in onCreate, and it is trimmed here.
                                String trim = tv_details_dingdan.getText().toString().trim();
                                ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                mClipboardManager.setText(trim);
                                ToastUtil.showToast(FlowDetailsActivity.this, "复制成功");
                                dialog.dismiss();
                            }
                        })
                        .build();
                normalAlertDialog.show();
            }
        });

        tuikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refund amount entry; touches outside do not dismiss it, so it closes only
                // through its buttons.
                NormalAlertDialog normalAlertDialog = new NormalAlertDialog.Builder(FlowDetailsActivity.this)
                        .setHeight(0.28f)  //屏幕高度*0.28
                        .setWidth(0.8f)  //屏幕宽度*0.8
                        .setTitleVisible(true)
                        .setTitleText("退款")
                        .setTitleTextColor(R.color.biaoti)
                        .setTitleTextSize(17)
                        .setContentText(total_amount + "")
                        .setContentTextColor(R.color.biaoti)
                        .setLeftButtonText("取消")
                        .setLeftButtonTextColor(R.color.lanse)
                        .setRightButtonText("确认")
                        .setRightButtonTextColor(R.color.lanse)
                        .setButtonTextSize(17)
                        .setCanceledOnTouchOutside(false)
                        .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                            @Override
                            public void clickLeftButton(NormalAlertDialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void clickRightButton(NormalAlertDialog dialog, View view) {
                                content = dialog.getmContent();
                                // An empty entry keeps the dialog open with a prompt; any
                                // non-empty text is stored as it is and later sent as price.
                                if (TextUtils.isEmpty(content)) {
                                    ToastUtil.showToast(FlowDetailsActivity.this, "请输入要退款的金额");
                                } else {
                                    Intent intent = new Intent(FlowDetailsActivity.this, ZhifuPanduanActivity.class);
                                    // The refund is not sent here: it waits for the password check
                                    // screen, whose result is handled in onActivityResult.
                                    startActivityForResult(intent, Constants.YANZHENG_MIMA);
                                    dialog.dismiss();
                                }
                            }
                        })
                        .build();
                normalAlertDialog.show();
            }
        });

    }

    /**
     * Matches on resultCode, so ZhifuPanduanActivity must return YANZHENG_MIMA as its result code
     * for the refund to go out; any other result code sends nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Constants.YANZHENG_MIMA == resultCode) {
            requestData();
        }
    }

    /**
     * Posts the token, out_trade_no, and the amount in content as price. The loading dialog opened
     * here is removed on network failure, on a status other than "1", on success, and after any
     * exception while parsing.
     */
    private void requestData() {
        LoadDialog.getLoadDialog().xiugai(this);
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("out_trade_no", out_trade_no)
                .add("price", content)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/payRefundapi")
                .post(requestBody)
                .build();
        // Callbacks run on an OkHttp worker thread, so UI changes are posted with runOnUiThread.
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FlowDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        ToastUtil.showToast(FlowDetailsActivity.this, "退款失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Only a status of "1" counts as a successful refund; otherwise the server's
                    // msg is shown.
                    if (object.optString("status").equals("1")) {
                        FlowDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Returns the launching intent, with an extra added, under result
                                // code SHANGHU_TUIKUAN so the caller can tell that a refund
                                // happened; finish is requested before the toast and dialog
                                // cleanup, which still run in this same callback.
                                Intent intent = getIntent();
                                intent.putExtra("asfafda", "hgfh");
                                setResult(Constants.SHANGHU_TUIKUAN, intent);
                                FlowDetailsActivity.this.finish();
                                PublicDialog.getPublicDialog();
                                PublicDialog.show3Toast(FlowDetailsActivity.this, "退款成功");
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(FlowDetailsActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FlowDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadDialog.getLoadDialog().removeDialog();
                            ToastUtil.showToast(FlowDetailsActivity.this, "退款失败");
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Tells the app-wide manager that registered this screen in onCreate that it is going
        // away, before the base teardown runs.
        MyApplication.getAppManager().finishActivity(FlowDetailsActivity.this);
        super.onDestroy();
    }
}
