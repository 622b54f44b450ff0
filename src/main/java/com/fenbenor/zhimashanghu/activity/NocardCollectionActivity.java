/*
 * Collects a payer's name, bank card number and ID number for a card-free payment of the stored
 * amount. On start it loads the available payment types from FastPayType into a list. Tapping a
 * row stores its type in the field types and highlights the row through the adapter. The confirm
 * button checks the three inputs and posts them to FastPay with types and the amount. A successful
 * reply opens its code_url in WebView2Activity, while server errors show the returned msg and
 * network or parse failures of the submission show fixed toasts.
 */
package com.fenbenor.zhimashanghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.NocardCollectionAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.KuaijiShoukuanBean;
import com.fenbenor.zhimashanghu.bean.NocardCollectionBean;
import com.fenbenor.zhimashanghu.databinding.ActivityNocardCollectionBinding;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class NocardCollectionActivity extends BaseActivity<ActivityNocardCollectionBinding> {

    private TextView tv_nocard_money;
    private ListView nocard_listview;
    private Button but_nocard_queding;
    private EditText ed_nocard_name,ed_nocard_bank,ed_nocard_shenfen;
    /**
     * Payment type sent with the submission; stays "jx" until a row in the list is tapped.
     */
    private String types = "jx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nocard_collection);
        MyApplication.getAppManager().addActivity(this);
        initView();
    }

    private void initView() {
        tv_nocard_money = findViewById(R.id.tv_nocard_money);
        nocard_listview = findViewById(R.id.nocard_listview);
        but_nocard_queding = findViewById(R.id.but_nocard_queding);
        ed_nocard_name = findViewById(R.id.ed_nocard_name);
        ed_nocard_bank = findViewById(R.id.ed_nocard_bank);
        ed_nocard_shenfen = findViewById(R.id.ed_nocard_shenfen);

        setTitle("无卡收款");
        // Read once here and captured by the click listener, so each submission uses this value;
        // an empty value displays only the unit suffix.
        String amount = MyApplication.sp.getString("amount", "");
        tv_nocard_money.setText(amount + "元");

        requesrData();

        but_nocard_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTijiao(amount);
            }
        });
    }
    //提交信息
    private void requestTijiao(String amount) {
        // Fields are checked in the order name, card number, ID number; the first empty one gets a
        // toast and nothing is sent. Input is trimmed, so whitespace alone counts as empty.
        String name = ed_nocard_name.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtil.showToast(NocardCollectionActivity.this,"请输入姓名");
        }else{
            String bank = ed_nocard_bank.getText().toString().trim();
            if(TextUtils.isEmpty(bank)){
                ToastUtil.showToast(NocardCollectionActivity.this,"请输入银行卡号");
            }else{
                String shenfen = ed_nocard_shenfen.getText().toString().trim();
                if(TextUtils.isEmpty(shenfen)){
                    ToastUtil.showToast(NocardCollectionActivity.this,"请输入身份证号");
                }else{
                    String token = MyApplication.sp.getString("token_shang", "");
                    OkHttpClient httpClient = new OkHttpClient();

                    // types holds the last tapped row's type, or the default when no row was
                    // tapped.
                    RequestBody requestBody = new FormBody.Builder()
                            .add("token", token)
                            .add("type", types)
                            .add("total_amount", amount)
                            .add("name",name)
                            .add("bank_no",bank)
                            .add("card_no",shenfen)
                            .build();

                    Request requestPost = new Request.Builder()
                            .url("https://api.merchant.example/api/merchant/FastPay")
                            .post(requestBody)
                            .build();
                    // Network failures show a toast; this screen has no loading
                    // dialog to close.
                    httpClient.newCall(requestPost).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(NocardCollectionActivity.this, "网络请求失败");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                JSONObject object = new JSONObject(response.body().string());

                                String status = object.optString("status");

                                // On status "1" the payment page URL goes to WebView2Activity as
                                // the extra "webview_s"; this screen stays underneath it.
                                if (status.equals("1")) {
                                    Gson gson = new Gson();
                                    KuaijiShoukuanBean bean = gson.fromJson(object.toString(), KuaijiShoukuanBean.class);

                                    KuaijiShoukuanBean.DataBean.MerchantBean merchant = bean.getData().getMerchant();

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String code_url = merchant.getCode_url();

                                            Intent it = new Intent(NocardCollectionActivity.this, WebView2Activity.class);
                                            it.putExtra("webview_s",code_url);

                                            startActivity(it);
                                        }
                                    });
                                } else {
                                    // Any other status shows the server's msg.
                                    String msg = object.optString("msg");
                                    PublicDialog.getPublicDialog();
                                    PublicDialog.showToast(NocardCollectionActivity.this, msg);
                                }
                            } catch (Exception e) {
                                // Parse errors, or a missing data or merchant object, end here
                                // with a generic submit-failure toast on the UI thread.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(NocardCollectionActivity.this, "提交失败");
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
    }

    //通道
    private void requesrData() {
        // Loads the payment types for the token; this screen shows no loading dialog, and parse
        // errors are only logged.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();

        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/FastPayType")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(NocardCollectionActivity.this, "网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());

                    String status = object.optString("status");

                    if (status.equals("1")) {

                        Gson gson = new Gson();
                        NocardCollectionBean bean = gson.fromJson(object.toString(), NocardCollectionBean.class);

                        // Held in an effectively final local so the item listener indexes the same
                        // list the adapter displays.
                        List<NocardCollectionBean.DataBean> data = bean.getData();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NocardCollectionAdapter adapter = new NocardCollectionAdapter(NocardCollectionActivity.this, data);
                                nocard_listview.setAdapter(adapter);

                                // The listener is attached only after the data arrives, together
                                // with the adapter it refers to.
                                nocard_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Example: tapping row 1 copies data.get(1).getType() into
                                        // types and asks the adapter to mark row 1; the next
                                        // submission sends that type.
                                        String type=data.get(position).getType();
                                        types=type;
                                        adapter.xuanze(position);
                                    }
                                });
                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(NocardCollectionActivity.this, msg);
                    }
                } catch (Exception e) {
                    // On a parse error the list stays empty and types keeps its current value.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart of addActivity in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
