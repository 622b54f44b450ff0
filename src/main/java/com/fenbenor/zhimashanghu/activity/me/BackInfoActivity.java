/*
 * Shows one bank card's details from a MerchantBean passed in the launching intent and offers to
 * rebind or change it. The title-bar action opens BindBackCard2Activity with bangding_bind_s set
 * to 2. When that screen returns data, this one hands a result back under
 * Constants.BANGDING_YINHANGKA and finishes. requestXiugai posts the card number to the bindbankno
 * endpoint, either to set a sort value or to delete the card. On success it sets a
 * Constants.BACK_INFO result. jiebangDialog asks for confirmation before the delete call.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.me.bank.BindBackCard2Activity;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.BackCardBean;
import com.fenbenor.zhimashanghu.databinding.ActivityBackInfoBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.wevey.selector.dialog.BindTypeDialog;
import com.wevey.selector.dialog.DialogInterface;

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
 * 银行卡详情
 */

public class BackInfoActivity extends BaseActivity<ActivityBackInfoBinding> {

    private ImageView iv_info_icon;
    private TextView tv_info_yinhang;
    private TextView tv_info_type;
    private TextView tv_info_karen;
    private TextView tv_info_wehao;
    private TextView tv_info_diqu;
    /**
     * Taken from the intent bean so requestXiugai can send it; set once in onCreate and not
     * changed afterwards.
     */
    private String bankcard_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_info);
        MyApplication.getAppManager().addActivity(this);
        iv_info_icon = (ImageView) findViewById(R.id.iv_info_icon);
        tv_info_yinhang = (TextView) findViewById(R.id.tv_info_yinhang);
        tv_info_type = (TextView) findViewById(R.id.tv_info_type);
        tv_info_karen = (TextView) findViewById(R.id.tv_info_karen);
        tv_info_wehao = (TextView) findViewById(R.id.tv_info_wehao);
        tv_info_diqu = (TextView) findViewById(R.id.tv_info_diqu);

        setTitle("银行卡详情");
        TextView textView = setJiebang();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(BackInfoActivity.this, BindBackCard2Activity.class);
                // The value 2 is passed as an int extra, so the receiver must read it with
                // getIntExtra.
                intent.putExtra("bangding_bind_s", 2);
                startActivityForResult(intent, Constants.BANGDING_YINHANGKA);

            }
        });


        // The caller must supply this extra; if it is missing, bean is null and the setText calls
        // below throw.
        BackCardBean.DataBean.MerchantBean bean = (BackCardBean.DataBean.MerchantBean) getIntent().getSerializableExtra("yinghangka_info_S");
        tv_info_yinhang.setText(bean.getBankname());
        tv_info_type.setText("(" + bean.getCardtype() + ")");
        tv_info_karen.setText(bean.getBankcaerd_name());
        bankcard_no = bean.getBankcard_no();
        // Shows only the last three characters, for example "6222000011112222" gives "222"; a
        // number shorter than three characters makes substring throw.
        String wehao = bankcard_no.substring(bankcard_no.length() - 3, bankcard_no.length());
        tv_info_wehao.setText(wehao);
        // Province and city are joined with one space; a null field prints as "null" through
        // string concatenation.
        tv_info_diqu.setText(bean.getProvince() + " " + bean.getCity());

        // Glide loads the logo asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(bean.getBanklogo()).into(iv_info_icon);

    }

    /**
     * The left button ("是") sends the delete request and then closes the dialog; the right button
     * only closes it.
     */
    private void jiebangDialog() {
        new BindTypeDialog.Builder(this)
                .setHeight(1.0f)
                .setWidth(1.0f)
                .setTitle("是否解绑银行卡？")
                .setContent1("是")
                .setContent2("否")
                .setCanceledOnTouchOutside(false)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<BindTypeDialog>() {
                    @Override
                    public void clickLeftButton(BindTypeDialog dialog, View view) {

                        requestXiugai(3);

                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(BindTypeDialog dialog, View view) {

                        dialog.dismiss();

                    }
                })
                .build()
                .show();
    }

    // action 1/2: update card sort order, 3: unbind the card
    private void requestXiugai(final int action) {
        // The loading dialog style follows the action: jiebang for delete, xiugai for the two sort
        // updates.
        if (action == 3) {
            LoadDialog.getLoadDialog().jiebang(this);
        } else {
            LoadDialog.getLoadDialog().xiugai(this);
        }

        String token = MyApplication.sp.getString("token_shang", "");

        OkHttpClient okHttpClient = new OkHttpClient();
        // Only actions 1, 2 and 3 build a body; 1 and 2 differ only in the sort value sent with
        // type "up", and 3 sends type "del" with no sort.
        RequestBody requestBody = null;
        if (action == 1) {
            requestBody = new FormBody.Builder()
                    .add("token", token)
                    .add("type", "up")
                    .add("bankcard_no", bankcard_no)
                    .add("sort", "1")
                    .build();
        } else if (action == 2) {
            requestBody = new FormBody.Builder()
                    .add("token", token)
                    .add("type", "up")
                    .add("bankcard_no", bankcard_no)
                    .add("sort", "2")
                    .build();
        } else if (action == 3) {
            requestBody = new FormBody.Builder()
                    .add("token", token)
                    .add("type", "del")
                    .add("bankcard_no", bankcard_no)
                    .build();
        }

        Request request = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/bindbankno")
                .post(requestBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(BackInfoActivity.this, "网络连接失败");
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    if (status.equals("1")) {

                        BackInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("gff", "fdsd");
                                // The result intent is set before any toast, so when this activity
                                // finishes the caller receives Constants.BACK_INFO with non-null
                                // data, unless a later setResult replaces it.
                                setResult(Constants.BACK_INFO, intent);

                                // action is final so this runnable can read it; delete and update
                                // use different toast helpers.
                                if (action == 3) {
                                    PublicDialog.getPublicDialog();
                                    PublicDialog.show3Toast(BackInfoActivity.this, "解绑成功");
                                } else {
                                    PublicDialog.getPublicDialog();
                                    PublicDialog.show2Toast(BackInfoActivity.this, "修改成功");
                                }
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });

                    } else {

                        // A missing msg yields an empty string from optString, so the message
                        // shown can be blank.
                        final String msg = object.optString("msg");

                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(BackInfoActivity.this, msg);

                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned intent counts; leaving the rebind screen without a result keeps this
        // screen open.
        if (Constants.BANGDING_YINHANGKA == requestCode && data != null) {
            // Callers that test data != null only need a non-null intent here.
            Intent intent = new Intent();
            intent.putExtra("142435", "555455");
            setResult(Constants.BANGDING_YINHANGKA, intent);

            // Finishing after a rebind leaves the old card's details off screen and returns
            // control to the caller with the result above.
            finish();

        }
    }
}
