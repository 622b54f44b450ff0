/*
 * Collects a device number, a key, an owning store, an optional cashier and up to five extra
 * parameters, then posts them as a form to the device-print add endpoint with type "inspiry". The
 * store and cashier are chosen in SelectStoresActivity and SelectCashierActivity. onActivityResult
 * writes their ids into store_id and merchant_id and their names into the two label TextViews,
 * which requestBaocun later reads to validate and to decide which fields to send. The last chosen
 * list positions are handed back to each picker when it is reopened. A response status of "1" sets
 * Constants.ADD_SAOMABOX as the result on the launching intent.
 */
package com.fenbenor.zhimashanghu.activity.homepage.equipment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityAddBoxBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;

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
 * 添加盒子
 */
public class AddBoxActivity extends BaseActivity<ActivityAddBoxBinding> implements View.OnClickListener {

    private TextView tv_add_mendian;
    private TextView tv_add_shouyin;
    private EditText et_add_shebei;
    private EditText et_add_miyao;
    private EditText et_add_canshu1;
    private EditText et_add_canshu2;
    private EditText et_add_canshu3;
    private EditText et_add_canshu4;
    private EditText et_add_canshu5;
    private LinearLayout ll_add_canshu2;
    private LinearLayout ll_add_canshu3;
    private LinearLayout ll_add_canshu4;
    private LinearLayout ll_add_canshu5;
    private LinearLayout ll_add;

    /**
     * Counts the parameter rows currently shown. It starts at 1 because row 1 has no hidden
     * container here, and addCanhsu raises it to at most 5.
     */
    private int add = 1;
    /**
     * Held as a string, "-1" until a store is picked; it is sent to the store picker and replaced
     * from that picker's result.
     */
    private String positions="-1"; //门店的角标
    private String nposition="-1"; //收银员的角标

    /**
     * Set only in onActivityResult from the store picker; requestBaocun's label check is what
     * stands before it is sent.
     */
    private String store_id;//门店的id
    /**
     * Set from the cashier picker's result; requestData sends it only when the cashier label does
     * not read "无".
     */
    private String merchant_id;//收银员的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_box);
        // Registers this instance with the app-wide activity manager; onDestroy calls
        // finishActivity for the same instance.
        MyApplication.getAppManager().addActivity(this);

        tv_add_mendian = (TextView) findViewById(R.id.tv_add_mendian);
        tv_add_shouyin = (TextView) findViewById(R.id.tv_add_shouyin);
        et_add_shebei = (EditText) findViewById(R.id.et_add_shebei);
        et_add_miyao = (EditText) findViewById(R.id.et_add_miyao);

        et_add_canshu1 = (EditText) findViewById(R.id.et_add_canshu1);
        et_add_canshu2 = (EditText) findViewById(R.id.et_add_canshu2);
        et_add_canshu3 = (EditText) findViewById(R.id.et_add_canshu3);
        et_add_canshu4 = (EditText) findViewById(R.id.et_add_canshu4);
        et_add_canshu5 = (EditText) findViewById(R.id.et_add_canshu5);

        ll_add_canshu2 = (LinearLayout) findViewById(R.id.ll_add_canshu2);
        ll_add_canshu3 = (LinearLayout) findViewById(R.id.ll_add_canshu3);
        ll_add_canshu4 = (LinearLayout) findViewById(R.id.ll_add_canshu4);
        ll_add_canshu5 = (LinearLayout) findViewById(R.id.ll_add_canshu5);

        ll_add = (LinearLayout) findViewById(R.id.ll_add);

        setTitle("添加盒子");
        // setBaocun comes from BaseActivity and returns the save TextView; its click runs
        // validation and then the upload.
        TextView baocun = setBaocun();

        tv_add_mendian.setOnClickListener(this);
        tv_add_shouyin.setOnClickListener(this);
        ll_add.setOnClickListener(this);
        baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBaocun();
            }
        });
    }

    //校验输入并保存
    private void requestBaocun() {
        String shebei_men=tv_add_mendian.getText().toString().trim();
        // The store label keeps its prompt text until onActivityResult replaces it with a store
        // name, so an exact match means no store has been chosen yet.
        if(shebei_men.equals("请选择设备所属门店")){
            ToastUtil.showToast(this,"请选择设备所属门店");
            return;
        }
        String shebei=et_add_shebei.getText().toString().trim();
        if(TextUtils.isEmpty(shebei)){
            ToastUtil.showToast(this,"请输入产品设备号");
            return;
        }
        String miyao=et_add_miyao.getText().toString().trim();
        if(TextUtils.isEmpty(miyao)){
            ToastUtil.showToast(this,"请输入产品秘钥");
            return;
        }
        // The cashier is optional and is not validated; its label text is passed on so requestData
        // can leave merchant_id out.
        String shouyin=tv_add_shouyin.getText().toString().trim();

        // All five fields are read even if their rows are hidden; blank values are dropped in
        // requestData.
        String canshu1=et_add_canshu1.getText().toString().trim();
        String canshu2=et_add_canshu2.getText().toString().trim();
        String canshu3=et_add_canshu3.getText().toString().trim();
        String canshu4=et_add_canshu4.getText().toString().trim();
        String canshu5=et_add_canshu5.getText().toString().trim();
        
        requestData(shebei,miyao,shouyin,canshu1,canshu2,canshu3,canshu4,canshu5);

    }

    private void requestData(String shebei,String miyao,String shouyin,String canshu1,String canshu2,String canshu3,String canshu4,String canshu5){
        // The loading dialog is removed on success, on a status other than "1", on any
        // exception in the response handler, and when the request fails.
        LoadDialog.getLoadDialog().tianjia(AddBoxActivity.this);

        // The token is read from shared preferences under "token_shang"; if it is absent the
        // request is still sent with an empty token.
        String token = MyApplication.sp.getString("token_shang", "");

        OkHttpClient httpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder()
                .add("token", token)
                .add("type", "inspiry")
                .add("store_id",store_id)
                .add("print_name",shebei)
                .add("print_key",miyao);

        // The label reads "无" after a store change or when the picker returns that name, and in
        // that case no merchant_id field is added.
        if(!shouyin.equals("无")){
            builder.add("merchant_id",merchant_id);
        }

        // Each non-empty parameter adds another field, all named print_a, in field order. For
        // example, with fields 1 and 3 filled the body carries print_a=first and then
        // print_a=third.
        if(!TextUtils.isEmpty(canshu1)){
            builder.add("print_a",canshu1);
        }
        if(!TextUtils.isEmpty(canshu2)){
            builder.add("print_a",canshu2);
        }
        if(!TextUtils.isEmpty(canshu3)){
            builder.add("print_a",canshu3);
        }
        if(!TextUtils.isEmpty(canshu4)){
            builder.add("print_a",canshu4);
        }
        if(!TextUtils.isEmpty(canshu5)){
            builder.add("print_a",canshu5);
        }

        RequestBody requestBody = builder.build();

        Request request = new Request.Builder()
                .url("https://api.example/api/device/print/add")
                .post(requestBody)
                .build();
        // enqueue runs the callbacks on an OkHttp background thread, so onFailure and the success
        // branch post their view work through runOnUiThread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        ToastUtil.showToast(AddBoxActivity.this,"添加失败，请检查网络");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The whole body is read as one string and parsed. A body that is not JSON
                    // lands in the catch, which only logs the error and removes the dialog.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    final String status = jsonObject.optString("status");
                    // optString returns "" for a missing key, so a reply without a status takes
                    // the error branch.
                    if (status.equals("1")) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // The launching intent is reused as result data, so the caller
                                // gets its own extras back along with this added one.
                                Intent intent=getIntent();
                                intent.putExtra("fdnfs","fgfgf5");
                                setResult(Constants.ADD_SAOMABOX,intent);
                                PublicDialog.getPublicDialog();
                                PublicDialog.show3Toast(AddBoxActivity.this,"添加成功");
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        // The server's msg is shown; it is an empty string if the key is missing.
                        String msg=jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(AddBoxActivity.this,msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }
    /**
     * Handles clicks from the three views registered in onCreate; the save control has its own
     * listener.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_mendian:
                Intent intent1=new Intent(this,SelectStoresActivity.class);
                // The picker receives the last chosen position, which is "-1" before any pick.
                intent1.putExtra("shebei_mendian_position_s",positions);
                startActivityForResult(intent1,Constants.SHEBEI_MENDIAN);
                break;
            case R.id.tv_add_shouyin:
               obtainMendian();
                break;
            case R.id.ll_add:
                addCanhsu();
                break;
        }
    }

     //选择收银员
    private void obtainMendian() {
        // Cashiers are fetched per store, so the picker opens only once a store is chosen. It
        // receives store_id and the last cashier position.
        String men = tv_add_mendian.getText().toString().trim();
        if (men.equals("请选择设备所属门店")) {
            ToastUtil.showToast(this, "请先选择门店");
        } else {
            Intent intent = new Intent(this, SelectCashierActivity.class);
            intent.putExtra("shebei_shouyin_store_id_s", store_id);
            intent.putExtra("shebei_shouyin_position_s", nposition);
            startActivityForResult(intent, Constants.SHEBEI_SHOUYIN);
        }
    }

    /**
     * Each click reveals the next hidden row, 2 through 5, in order. For example, add=1 shows row
     * 2 and becomes 2. After four clicks add is 5, and further clicks only show a toast.
     */
    private void addCanhsu(){
        if(add==1){
            ll_add_canshu2.setVisibility(View.VISIBLE);
            add++;
        }else if(add==2){
            ll_add_canshu3.setVisibility(View.VISIBLE);
            add++;
        }else if(add==3){
            ll_add_canshu4.setVisibility(View.VISIBLE);
            add++;
        }else if(add==4){
            ll_add_canshu5.setVisibility(View.VISIBLE);
            add++;
        }else{
            ToastUtil.showToast(this,"不能再添加更多的参数了");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned intent with data is applied, and a result
        // without data is ignored.
        if (Constants.SHEBEI_MENDIAN == requestCode && data != null) {
            String store_name=data.getStringExtra("shebei_mendian_name_s");
            String newStoreId=data.getStringExtra("shebei_mendian_id_s");
            // Picking a different store resets the cashier label to "无" and the position to "-1",
            // while picking the same store keeps the cashier. merchant_id keeps its old value, but
            // it is not sent while the label reads "无".
            if(newStoreId!=null&&!newStoreId.equals(store_id)){
                tv_add_shouyin.setText("无");
                tv_add_shouyin.setTextColor(getResources().getColor(R.color.yanzheng));
                nposition="-1";
            }
            store_id=newStoreId;
            positions=data.getStringExtra("shebei_mendian_position_n_s");

            tv_add_mendian.setText(store_name);
            tv_add_mendian.setTextColor(getResources().getColor(R.color.colorQueren));

        }
        if (Constants.SHEBEI_SHOUYIN == requestCode && data != null) {
            String name=data.getStringExtra("shebei_shouyin_name_s");
            merchant_id=data.getStringExtra("shebei_shouyin_id_s");
            nposition=data.getStringExtra("shebei_shouyin_position_n_s");

            // "无" gets the same colour the reset uses; any other name gets the confirmed colour.
            if(name.equals("无")){
                tv_add_shouyin.setText(name);
                tv_add_shouyin.setTextColor(getResources().getColor(R.color.yanzheng));
            }else{
                tv_add_shouyin.setText(name);
                tv_add_shouyin.setTextColor(getResources().getColor(R.color.colorQueren));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The instance is removed from the activity manager after the framework teardown.
        MyApplication.getAppManager().finishActivity(this);
    }
}
