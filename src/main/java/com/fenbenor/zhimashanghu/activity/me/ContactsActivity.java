/*
 * Lets the merchant change the contact phone number and returns the new number to the calling
 * activity. onCreate fills the field with the number passed in the intent under merchant_phont_s,
 * and the save button from the base class triggers requestData. requestData posts the token and
 * the new number to the server. On status 1 it sets a result carrying the number and finishes. A
 * clear button empties the field.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityContactsBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 修改联系人手机号
 */
public class ContactsActivity extends BaseActivity<ActivityContactsBinding> {
    private EditText ed_contacts_phone;
    private LinearLayout ll_contacts_qingchu;
    /**
     * Original number from the intent, compared with the input to decide whether anything changed.
     * It is null if the extra is absent.
     */
    private String extra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        MyApplication.getAppManager().addActivity(this);
        ed_contacts_phone =findViewById(R.id.ed_contacts_phone);
        ll_contacts_qingchu =findViewById(R.id.ll_contacts_qingchu);

        setTitle("联系人号码");
        // The serializable extra is cast to String, so it must be a String or null.
        extra = (String) getIntent().getSerializableExtra("merchant_phont_s");
        ed_contacts_phone.setText(extra);

        // setBaocun comes from BaseActivity and returns the TextView used as the save button.
        TextView setBaocun = setBaocun();
        setBaocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });

        ll_contacts_qingchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the Editable empties the field in place.
                ed_contacts_phone.getText().clear();
            }
        });
    }

    /**
     * 访问接口 请求数据
     */
    private void requestData() {
        // Leading and trailing spaces are trimmed before comparing and sending.
        String contacts_phone = ed_contacts_phone.getText().toString().trim();
        // An unchanged number is not sent. If extra is null, equals is false and the request
        // always goes out. An empty input is sent unless extra is also empty.
        if (contacts_phone.equals(extra)){
            ToastUtil.showToast(ContactsActivity.this,"请输入修改的手机号");
        }else {
            // The loading dialog opened here is closed in every callback branch below.
            LoadDialog.getLoadDialog().baocun(this);

            String token = MyApplication.sp.getString("token_shang", "");
            OkHttpClient client=new OkHttpClient();
            RequestBody body = new FormBody.Builder()
                    .add("token",token)
                    .add("people_phone",contacts_phone)
                    .build();
            Request request=new Request.Builder()
                    .url("https://api.merchant.example/api/merchant/editStore")
                    .post(body)
                    .build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The dialog and toast are UI work, so the failure handling is posted to the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadDialog.getLoadDialog().removeDialog();
                            ToastUtil.showToast(ContactsActivity.this,"网络异常，请稍后重试");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        JSONObject object=new JSONObject(response.body().string());
                        String status = object.optString("status");
                        if (status.equals("1")){
                            // contacts_phone is captured by the runnable and returned as the
                            // result.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(ContactsActivity.this,"修改联系人成功");

                                    Intent intent=new Intent();
                                    intent.putExtra("merchant_phont_neirong_s",contacts_phone);
                                    // The caller reads the new number from
                                    // merchant_phont_neirong_s when the result code is
                                    // Constants.MERCHANT_PHONT_BIAO.
                                    setResult(Constants.MERCHANT_PHONT_BIAO,intent);
                                    // finish runs before the dialog is removed, and both happen in
                                    // the same UI-thread runnable.
                                    finish();
                                    LoadDialog.getLoadDialog().removeDialog();
                                }
                            });
                        }else {
                            // Other statuses show the server's msg and keep the screen open for
                            // another try.
                            String msg = object.optString("msg");
                            PublicDialog.getPublicDialog();
                            PublicDialog.showToast(ContactsActivity.this,msg);
                            LoadDialog.getLoadDialog().removeDialog();
                        }

                    }catch (Exception e){
                        // JSON errors are only logged, and the dialog is removed so the screen can
                        // be used again.
                        e.printStackTrace();
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
