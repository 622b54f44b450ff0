/*
 * Shows a list of banks fetched from the merchant bank endpoint and hands the tapped bank name
 * back to the screen that started it. onCreate starts one request, and its callback builds the
 * adapter and click listener on the UI thread, so rows can be tapped only after a successful load.
 * The search view opens SearchBankActivity for a result. The bank name it returns is re-sent under
 * this screen's own extra key and result code, so both pick paths end with the same pair.
 */
package com.fenbenor.zhimashanghu.activity.me.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.OptionBankAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.OptionBankBean;
import com.fenbenor.zhimashanghu.databinding.ActivityOptionBankBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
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

public class OptionBankActivity extends BaseActivity<ActivityOptionBankBinding> {

    /**
     * Assigned in onCreate before requestData runs, because the response callback sets its
     * adapter.
     */
    private ListView bank_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_bank);
        // Registers with the app-wide activity manager; onDestroy makes the matching
        // finishActivity call.
        MyApplication.getAppManager().addActivity(this);
        bank_listview=findViewById(R.id.bank_listview);
        setTitle("选择银行");
        RelativeLayout sousuo = setSousuo();
        sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent =new Intent(OptionBankActivity.this,SearchBankActivity.class);
                // The chosen name comes back in onActivityResult, matched by this request code.
                startActivityForResult(intent, Constants.SEARCH_BANK);
            }
        });
        requestData();
    }

    private void requestData() {
        // Shown before the request. Every outcome below removes it: failure, error status,
        // exception, and success only after the list is bound.
        LoadDialog.getLoadDialog().loadDialog(this);
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient=new OkHttpClient();
                final Request request;
                RequestBody requestBody = new FormBody.Builder()
                        .add("token",token)
                        .build();
                request = new Request.Builder()
                        .url("https://api.shop.example/api/merchant/bank")
                        .post(requestBody)
                        .build();
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Any exception from reading or parsing the body goes to the catch, which
                        // logs it and still removes the loading dialog.
                        try {
                            String result = response.body().string();
                            JSONObject jsonObject=new JSONObject(result);
                            String status = jsonObject.optString("status");
                            // optString yields an empty string when status is absent, so a missing
                            // field takes the error branch like any value other than "1".
                            if (status.equals("1")){
                                Gson gson = new Gson();
                                OptionBankBean optionBankBean = gson.fromJson(jsonObject.toString(), OptionBankBean.class);
                                final List<OptionBankBean.DataBean> dataBeen = optionBankBean.getData();
                                // OkHttp runs enqueue callbacks off the main thread, so the
                                // ListView is touched only inside runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        OptionBankAdapter optionBankAdapter = new OptionBankAdapter(OptionBankActivity.this, dataBeen);
                                        bank_listview.setAdapter(optionBankAdapter);
                                        bank_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // position indexes the same list the adapter was
                                                // built from, so each tap maps straight to its bank.
                                                String bankname = dataBeen.get(position).getBankname();
                                                Intent intent =new Intent();
                                                intent.putExtra("yinhang_bank_text_s",bankname);
                                                // Result code YINHANG_TYPE with the name under
                                                // yinhang_bank_text_s is the same pair
                                                // onActivityResult sends for a searched bank.
                                                setResult(Constants.YINHANG_TYPE,intent);
                                                finish();
                                            }
                                        });
                                        LoadDialog.getLoadDialog().removeDialog();
                                    }
                                });
                            }else{
                                String msg = jsonObject.optString("msg");
                                PublicDialog publicDialog = PublicDialog.getPublicDialog();
                                PublicDialog.showToast(OptionBankActivity.this, msg);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked. If SearchBankActivity closes through back_back, it
        // finishes without a result Intent, data is null, and this screen stays open on its list.
        if (Constants.SEARCH_BANK == requestCode){
            if (data != null){
                String bank ="yinhang_bank_text_sousuo_s";
                String stringExtra = data.getStringExtra(bank);
                Intent intent =new Intent();
                // Copies the name from the search screen's key to this screen's key, then
                // finishes.
                intent.putExtra("yinhang_bank_text_s",stringExtra);
                setResult(Constants.YINHANG_TYPE,intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
