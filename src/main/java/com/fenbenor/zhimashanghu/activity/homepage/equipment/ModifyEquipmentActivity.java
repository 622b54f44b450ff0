/*
 * Edits an existing print device record passed in through the launching intent. setData fills the
 * store, device number, key, cashier and up to five parameter fields from that record, and reveals
 * the optional parameter rows that already hold values. Tapping the store or cashier label opens a
 * picker for a result, and onActivityResult writes the chosen ids back into store_id, merchant_id
 * and the position fields, clearing the cashier when the store changes. The save button checks the
 * store, device number and key in that order, then requestData posts the form with OkHttp and
 * reports the outcome on the UI thread.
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
import com.fenbenor.zhimashanghu.bean.PrintEquipmentBean;
import com.fenbenor.zhimashanghu.databinding.ActivityModifyEquipmentBinding;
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
 * 修改设备信息
 */
public class ModifyEquipmentActivity extends BaseActivity<ActivityModifyEquipmentBinding> {

    private TextView tv_add_mendian;
    private TextView tv_add_shouyin;
    /**
     * The five parameter inputs map in order to the form fields print_a to print_e; rows 2 to 5
     * start hidden and are shown by addCanhsu or setData.
     */
    private EditText et_add_shebei;//添加设备
    private EditText et_add_miyao;//添加密钥
    private EditText et_add_canshu1;//添加参数
    private EditText et_add_canshu2;//添加参数
    private EditText et_add_canshu3;//添加参数
    private EditText et_add_canshu4;//添加参数
    private EditText et_add_canshu5;//添加参数
    private LinearLayout ll_add_canshu2;
    private LinearLayout ll_add_canshu3;
    private LinearLayout ll_add_canshu4;
    private LinearLayout ll_add_canshu5;
    private LinearLayout ll_modify_shoun;
    private LinearLayout ll_modify_canshu1;
    private LinearLayout ll_add;//添加参数
    /**
     * Starts as the record's store id and is replaced by the id returned from the store picker; it
     * is sent as store_id and passed to the cashier picker.
     */
    private String store_id;//门店ID
    /**
     * Starts as the record's value and is replaced by the cashier picker's result; it is sent only
     * while the cashier label is not "无".
     */
    private String merchant_id;//商户ID
    /**
     * Number of the last parameter row revealed; addCanhsu shows row add+1 and increments it,
     * stopping once it reaches 5.
     */
    private int add = 1;//添加参数次数
    /**
     * Sent to SelectStoresActivity on each launch and replaced by the position it returns; "-1"
     * until a store has been picked.
     */
    private String positions = "-1";//门店位置
    /**
     * Same role as positions for the cashier picker; reset to "-1" whenever a different store is
     * chosen.
     */
    private String nposition = "-1";//收银员位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_equipment);
        // Registered with the app manager here and removed again in onDestroy.
        MyApplication.getAppManager().addActivity(this);
        init();
    }

    private void init() {
        tv_add_mendian = findViewById(R.id.tv_add_mendian);
        tv_add_shouyin = findViewById(R.id.tv_add_shouyin);
        et_add_shebei = findViewById(R.id.et_add_shebei);
        et_add_miyao = findViewById(R.id.et_add_miyao);
        et_add_canshu1 = findViewById(R.id.et_add_canshu1);
        et_add_canshu2 = findViewById(R.id.et_add_canshu2);
        et_add_canshu3 = findViewById(R.id.et_add_canshu3);
        et_add_canshu4 = findViewById(R.id.et_add_canshu4);
        et_add_canshu5 = findViewById(R.id.et_add_canshu5);
        ll_add_canshu2 = findViewById(R.id.ll_add_canshu2);
        ll_add_canshu3 = findViewById(R.id.ll_add_canshu3);
        ll_add_canshu4 = findViewById(R.id.ll_add_canshu4);
        ll_add_canshu5 = findViewById(R.id.ll_add_canshu5);
        ll_modify_shoun = findViewById(R.id.ll_modify_shoun);
        ll_modify_canshu1 = findViewById(R.id.ll_modify_canshu1);
        ll_add = findViewById(R.id.ll_add);

        setTitle("修改设备信息");
        TextView baocun = setBaocun();
        Intent intent = getIntent();
        // The launching intent must carry this record, since its store and merchant ids are read
        // straight away; it also supplies the id sent on save.
        final PrintEquipmentBean.DataBean data1 = (PrintEquipmentBean.DataBean) intent.getSerializableExtra("dayin_shebei_xaingqing_s");
        store_id = data1.getStore_id();
        merchant_id = data1.getMerchant_id();
        // setData runs before any listener is attached, so add already reflects the rows restored
        // from the record when the user first taps ll_add.
        setData(data1);
        // data1 is final so the save handler submits against the same record that was loaded.
        baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存
                requestBaocun(data1);
            }
        });

        tv_add_mendian.setOnClickListener(new View.OnClickListener() {//门店
            @Override
            public void onClick(View view) {
                Intent shebei = new Intent(ModifyEquipmentActivity.this, SelectStoresActivity.class);
                // Passing the last returned position lets the picker start from the previous
                // choice.
                shebei.putExtra("shebei_mendian_position_s", positions);
                // The result arrives in onActivityResult under Constants.SHEBEI_MENDIAN.
                startActivityForResult(shebei, Constants.SHEBEI_MENDIAN);
            }
        });

        tv_add_shouyin.setOnClickListener(new View.OnClickListener() {//收银员
            @Override
            public void onClick(View view) {
                //判断门店是否已选择
                obtainMendian();
            }
        });

        ll_add.setOnClickListener(new View.OnClickListener() {//添加参数
            @Override
            public void onClick(View view) {
                addCanhsu();
            }
        });

    }

    /**
     * 添加参数
     */
    private void addCanhsu() {
        // Each tap reveals one more row in order; for example, starting at add == 1, four taps
        // show rows 2, 3, 4 and 5 and leave add at 5, so a fifth tap only shows the toast.
        if (add == 1) {
            ll_add_canshu2.setVisibility(View.VISIBLE);
            add = add + 1;
        } else if (add == 2) {
            ll_add_canshu3.setVisibility(View.VISIBLE);
            add = add + 1;
        } else if (add == 3) {
            ll_add_canshu4.setVisibility(View.VISIBLE);
            add = add + 1;
        } else if (add == 4) {
            ll_add_canshu5.setVisibility(View.VISIBLE);
            add = add + 1;
        } else {
            ToastUtil.showToast(this, "不能再添加更多的参数了");
        }
    }


    /**
     * 获取门店
     */
    private void obtainMendian() {
        String mendian = tv_add_mendian.getText().toString().trim();
        // Compares against the store label's placeholder text, so the cashier picker opens only
        // once a real store name is shown.
        if (mendian.equals("请选择设备所属门店")) {
            ToastUtil.showToast(this, "请先选择门店");
        } else {
            Intent intent = new Intent(this, SelectCashierActivity.class);//选择收银员
            // The current store_id is passed so the cashier picker works within the selected
            // store.
            intent.putExtra("shebei_shouyin_store_id_s", store_id);
            intent.putExtra("shebei_shouyin_position_s", nposition);
            startActivityForResult(intent, Constants.SHEBEI_SHOUYIN);
        }
    }

    /**
     * 保存
     */
    private void requestBaocun(PrintEquipmentBean.DataBean data1) {
        //门店
        String mendian = tv_add_mendian.getText().toString().trim();
        // The checks run in order and stop at the first failure, so only one toast is shown per
        // tap; the cashier and parameters are optional and not checked.
        if (mendian.equals("请选择设备所属门店")) {
            ToastUtil.showToast(this, "请选择设备所属门店");
        } else {
            //产品设备号
            String mm = et_add_shebei.getText().toString().trim();
            if (TextUtils.isEmpty(mm)) {
                ToastUtil.showToast(this, "请输入产品设备号");
            } else {
                //产品密钥
                String me = et_add_miyao.getText().toString().trim();
                if (TextUtils.isEmpty(me)) {
                    ToastUtil.showToast(this, "请输入产品密钥");
                } else {
                    //收银员
                    String shouyin = tv_add_shouyin.getText().toString().trim();
                    String canshu1 = et_add_canshu1.getText().toString().trim();//参数1
                    String canshu2 = et_add_canshu2.getText().toString().trim();//参数2
                    String canshu3 = et_add_canshu3.getText().toString().trim();//参数3
                    String canshu4 = et_add_canshu4.getText().toString().trim();//参数4
                    String canshu5 = et_add_canshu5.getText().toString().trim();//参数5
                    // Empty strings are passed through; requestData decides which fields to omit.
                    requestData(mm, me, shouyin, canshu1, canshu2, canshu3, canshu4, canshu5, data1);
                }
            }
        }
    }


    private void requestData(String mm, String me, String shouyin, String canshu1, String canshu2,
                             String canshu3, String canshu4, String canshu5, PrintEquipmentBean.DataBean data1) {
        //弹转菊花
        LoadDialog.getLoadDialog().xiugai(this);
        //获取token
        String token = MyApplication.sp.getString("token_shang", "");
        // The record's own id is what the server uses to identify the device being changed.
        int id = data1.getId();

        //创建okHttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody.Builder mFormBody = new FormBody.Builder();

        mFormBody.add("token", token);//用户token
        mFormBody.add("id", id + "");
        mFormBody.add("store_id", store_id);
        mFormBody.add("print_name", mm);
        mFormBody.add("print_key", me);
        // The label reads "无" when no cashier is chosen, including after a store change reset it,
        // so in that case merchant_id is left out of the form.
        if (!shouyin.equals("无")) {
            mFormBody.add("merchant_id", merchant_id);
        }
        // Empty parameters are omitted rather than sent as blank values, so a cleared field
        // contributes nothing to the request.
        if (!TextUtils.isEmpty(canshu1)) {
            mFormBody.add("print_a", canshu1);
        }
        if (!TextUtils.isEmpty(canshu2)) {
            mFormBody.add("print_b", canshu2);
        }
        if (!TextUtils.isEmpty(canshu3)) {
            mFormBody.add("print_c", canshu3);
        }
        if (!TextUtils.isEmpty(canshu4)) {
            mFormBody.add("print_d", canshu4);
        }
        if (!TextUtils.isEmpty(canshu5)) {
            mFormBody.add("print_e", canshu5);
        }

        RequestBody formBody = mFormBody.build();
        Request request = new Request.Builder()
                .url("https://api.cashier.example/api/device/print/add")
                .post(formBody)
                .build();
        // enqueue runs the call asynchronously and delivers both callbacks off the main thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Dismissing the dialog and showing a toast touch views, so they are posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        ToastUtil.showToast(ModifyEquipmentActivity.this, "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once as a string; a "status" of "1" means success, and any
                    // other value shows the server's "msg".
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.optString("status").equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = getIntent();
                                intent.putExtra("fdnfDs", "fgFfgf5");
                                // Sets the result code to Constants.SHEBEI_XIUGAI on the launching
                                // intent so the calling screen can tell that an edit succeeded;
                                // this activity is not finished here.
                                setResult(Constants.SHEBEI_XIUGAI, intent);
                                PublicDialog.getPublicDialog();
                                PublicDialog.show3Toast(ModifyEquipmentActivity.this, "修改成功");
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        final String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ModifyEquipmentActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });

    }


    private void setData(PrintEquipmentBean.DataBean data1) {

        //门店
        tv_add_mendian.setText(data1.getStore_name());
        // colorQueren marks a real store or cashier value; the cashier label uses R.color.yanzheng
        // when it shows "无".
        tv_add_mendian.setTextColor(getResources().getColor(R.color.colorQueren));
        //打印设备号
        et_add_shebei.setText(data1.getPrint_name());
        //打印密钥
        et_add_miyao.setText(data1.getPrint_key());
        //收银员
        String merchant_name = data1.getMerchant_name();
        // When the record has no cashier name, the cashier label keeps its layout text.
        if(!TextUtils.isEmpty(merchant_name)){
            tv_add_shouyin.setText(merchant_name);
            tv_add_shouyin.setTextColor(getResources().getColor(R.color.colorQueren));
        }
        //参数A
        String print_a = data1.getPrint_a();
        if(!TextUtils.isEmpty(print_a)){
            et_add_canshu1.setText(print_a);
        }
        //参数B
        String print_b = data1.getPrint_b();
        // Rows that hold a stored value are made visible so the user can see and edit them.
        if(!TextUtils.isEmpty(print_b)){
            et_add_canshu2.setText(print_b);
            add = 2;
            ll_add_canshu2.setVisibility(View.VISIBLE);
        }
        //参数C
        String print_c = data1.getPrint_c();
        if(!TextUtils.isEmpty(print_c)){
            et_add_canshu3.setText(print_c);
            // add only advances when the row before it was also filled; for example, with b and c
            // filled add becomes 3 and the next tap reveals row 4, but with only c filled add
            // stays 1 and the next tap reveals row 2.
            if (add == 2) add = 3;
            ll_add_canshu3.setVisibility(View.VISIBLE);
        }
        //参数D
        String print_d = data1.getPrint_d();
        if(!TextUtils.isEmpty(print_d)){
            et_add_canshu4.setText(print_d);
            if (add == 3) add = 4;
            ll_add_canshu4.setVisibility(View.VISIBLE);
        }
        //参数E
        String print_e = data1.getPrint_e();
        if(!TextUtils.isEmpty(print_e)){
            et_add_canshu5.setText(print_e);
            if (add == 4) add = 5;
            ll_add_canshu5.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches require non-null data, so cancelling a picker without a result leaves the
        // current selections unchanged.
        if (Constants.SHEBEI_MENDIAN == requestCode && data != null) {//门店
            String mendian = data.getStringExtra("shebei_mendian_name_s");//门店姓名
            String newStoreId = data.getStringExtra("shebei_mendian_id_s");
            // A different store invalidates the chosen cashier: the label is set to "无", which
            // later keeps merchant_id out of the request, and the cashier position resets to "-1".
            if (newStoreId != null && !newStoreId.equals(store_id)) {
                tv_add_shouyin.setText("无");
                tv_add_shouyin.setTextColor(getResources().getColor(R.color.yanzheng));
                nposition = "-1";
            }
            store_id = newStoreId;//门店ID
            positions = data.getStringExtra("shebei_mendian_position_n_s");//门店位置
            tv_add_mendian.setText(mendian);
            tv_add_mendian.setTextColor(getResources().getColor(R.color.colorQueren));
        }

        // merchant_id and nposition are overwritten together with the label from the same result.
        if (Constants.SHEBEI_SHOUYIN == requestCode && data != null) {//收银员返回数据
            String names = data.getStringExtra("shebei_shouyin_name_s");//收银员姓名
            merchant_id = data.getStringExtra("shebei_shouyin_id_s");//收银员ID
            nposition = data.getStringExtra("shebei_shouyin_position_n_s");//收银员位置
            // Only the text colour differs between the two branches; "无" means no cashier.
            if (names.equals("无")) {
                tv_add_shouyin.setText(names);
                tv_add_shouyin.setTextColor(getResources().getColor(R.color.yanzheng));
            } else {
                tv_add_shouyin.setText(names);
                tv_add_shouyin.setTextColor(getResources().getColor(R.color.colorQueren));
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the app manager, matching the addActivity call in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
