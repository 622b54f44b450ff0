/*
 * Edits one existing box device, which arrives as a PrintEquipmentBean.DataBean intent extra and
 * is copied into the form by setData. The store and cashier pickers are started for a result, and
 * onActivityResult writes their answers into the shared fields store_id, merchant_id, positions
 * and nposition and into the two labels. Saving checks the form, then posts it to the server under
 * the bean's id. On status "1" the caller receives a result. The add counter tracks which optional
 * parameter rows are visible, so addCanhsu knows which row to reveal next.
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
import com.fenbenor.zhimashanghu.databinding.ActivityModifyBoxBinding;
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
 * 商户端，修改盒子信息
 */
public class ModifyBoxActivity extends BaseActivity<ActivityModifyBoxBinding> {
    /**
     * Rows 2 to 5 are shown on demand by addCanhsu or by setData when the bean already holds a
     * value for them.
     */
    private LinearLayout ll_modify_canshu1,ll_add_canshu2,ll_add_canshu3,ll_add_canshu4,ll_add_canshu5;
    private TextView tv_add_mendian,tv_add_shouyin;
    private LinearLayout ll_modify_shoun,ll_add;
    private EditText et_add_shebei,et_add_miyao,et_add_canshu1,et_add_canshu2,et_add_canshu3,et_add_canshu4,et_add_canshu5;//设备号、秘钥、参数
    /**
     * Counts the visible parameter rows, starting at 1. setData and addCanhsu change it.
     */
    private int add=1;
    /**
     * Both start from the bean and are replaced by the pickers' results; store_id is always sent
     * on save, merchant_id only under the condition in requestData.
     */
    private String store_id,merchant_id;
    /**
     * Picker positions passed to the pickers as extras and set from their results; both start at
     * "-1", and nposition returns to "-1" when a different store is picked.
     */
    private String positions="-1",nposition="-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_box);
        // Paired with the finishActivity call in onDestroy.
        MyApplication.getAppManager().addActivity(this);
        tv_add_mendian=findViewById(R.id.tv_add_mendian);
        tv_add_shouyin=findViewById(R.id.tv_add_shouyin);
        et_add_shebei=findViewById(R.id.et_add_shebei);
        et_add_miyao=findViewById(R.id.et_add_miyao);
        et_add_canshu1=findViewById(R.id.et_add_canshu1);
        et_add_canshu2=findViewById(R.id.et_add_canshu2);
        et_add_canshu3=findViewById(R.id.et_add_canshu3);
        et_add_canshu4=findViewById(R.id.et_add_canshu4);
        et_add_canshu5=findViewById(R.id.et_add_canshu5);
        ll_add_canshu2=findViewById(R.id.ll_add_canshu2);
        ll_add_canshu3=findViewById(R.id.ll_add_canshu3);
        ll_add_canshu4=findViewById(R.id.ll_add_canshu4);
        ll_add_canshu5=findViewById(R.id.ll_add_canshu5);
        ll_modify_shoun=findViewById(R.id.ll_modify_shoun);
        ll_modify_canshu1=findViewById(R.id.ll_modify_canshu1);
        ll_add=findViewById(R.id.ll_add);
        setTitle("修改盒子信息");
        TextView baocun=setBaocun();
          // The extra is required: if it is absent, dataBean is null and the next line throws a
          // NullPointerException.
          final PrintEquipmentBean.DataBean dataBean= (PrintEquipmentBean.DataBean) getIntent().getSerializableExtra("dayin_shebei_xaingqing_s");
        store_id=dataBean.getStore_id();
        merchant_id=dataBean.getMerchant_id();
        // Must run after the findViewById calls above, because it writes into those views.
        setData(dataBean);

        baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Passes the same bean so the request carries its original id.
               requestBaocun(dataBean);
            }
        });
        tv_add_mendian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ModifyBoxActivity.this, SelectStoresActivity.class);
                // Sends the last store position back to the store picker.
                intent.putExtra("shebei_mendian_position_s",positions);
                startActivityForResult(intent,Constants.SHEBEI_MENDIAN);
            }
        });

        tv_add_shouyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    obtainMendian();
            }
        });
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCanhsu();
            }
        });
    }

    /**
     * Each tap reveals the next hidden row; for example add 1 shows row 2 and becomes 2, and at 5
     * only the toast appears.
     */
    private void addCanhsu(){
        if (add==1){
            ll_add_canshu2.setVisibility(View.VISIBLE);
            add++;
        }else if (add==2){
            ll_add_canshu3.setVisibility(View.VISIBLE);
            add++;
        }else if (add==3){
            ll_add_canshu4.setVisibility(View.VISIBLE);
            add++;
        }else if (add==4){
            ll_add_canshu5.setVisibility(View.VISIBLE);
            add++;
        }else {
            ToastUtil.showToast(ModifyBoxActivity.this,"不能再添加更多的参数了");
        }

    }
    //获取收银员
    private void obtainMendian() {
        // A store counts as chosen only when the label no longer shows the placeholder; setData
        // puts the bean's store name there, so a loaded device already passes this check.
        if(tv_add_mendian.getText().toString().trim().equals("请选择设备所属门店")){
            ToastUtil.showToast(ModifyBoxActivity.this,"请先选择门店");
        }else{
            Intent intent=new Intent(ModifyBoxActivity.this, SelectCashierActivity.class);
            intent.putExtra("shebei_shouyin_store_id_s",store_id);
            // Sends the store and the last cashier position to the cashier picker.
            intent.putExtra("shebei_shouyin_position_s",nposition);
            startActivityForResult(intent,Constants.SHEBEI_SHOUYIN);
        }

    }
    /**
     * Checks store, device number and key in that order; the first failure shows a toast and
     * nothing is sent.
     */
    private void requestBaocun(PrintEquipmentBean.DataBean dataBean) {
        if(tv_add_mendian.getText().toString().trim().equals("请选择设备所属门店")){
            ToastUtil.showToast(ModifyBoxActivity.this,"请选择设备所属门店");
        }else{
            String shebei =et_add_shebei.getText().toString().trim();
            if(TextUtils.isEmpty(shebei)){
                ToastUtil.showToast(ModifyBoxActivity.this,"请输入产品设备号");
            }else{
                String miyao=et_add_miyao.getText().toString().trim();
                if(TextUtils.isEmpty(miyao)){
                    ToastUtil.showToast(ModifyBoxActivity.this,"请输入产品秘钥");
                }else{
                    // All five fields are read even if their rows are hidden; hidden ones are
                    // empty unless setData filled them, and requestData skips empty values.
                    String shouyin=tv_add_shouyin.getText().toString().trim();
                    String canshu1=et_add_canshu1.getText().toString().trim();
                    String canshu2=et_add_canshu2.getText().toString().trim();
                    String canshu3=et_add_canshu3.getText().toString().trim();
                    String canshu4=et_add_canshu4.getText().toString().trim();
                    String canshu5=et_add_canshu5.getText().toString().trim();
                    requestData( shebei, miyao,shouyin,canshu1,canshu2,canshu3,canshu4,canshu5,dataBean);
                }
            }
        }
    }

    private void requestData(String shebei, String miyao, String shouyin, String canshu1, String canshu2,
                             String canshu3, String canshu4, String canshu5,PrintEquipmentBean.DataBean dataBean) {
        // The loading dialog opens before the request; each callback path below closes it.
        LoadDialog.getLoadDialog().xiugai(ModifyBoxActivity.this);
        // The stored token, or an empty string if none was saved.
        String token = MyApplication.sp.getString("token_shang","");
        final int id=dataBean.getId();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody.Builder params =new FormBody.Builder();
        params.add("token",token);
        // The bean's id names the record being changed.
        params.add("id",id+"");
        params.add("type","inspiry");
        params.add("store_id",store_id);
        params.add("print_name",shebei);
        params.add("print_key",miyao);
        // merchant_id is sent only when the label is not "无". For example, after a store change
        // sets the label to "无", the old merchant_id stays in the field but is left out of the
        // request.
        if(!shouyin.equals("无")){
            params.add("merchant_id",merchant_id);
        }
        // Optional parameters are added only when non-empty; if only canshu1 is "a", the form
        // carries print_a alone.
        if(!TextUtils.isEmpty(canshu1)){
            params.add("print_a",canshu1);
        }
        if(!TextUtils.isEmpty(canshu2)){
            params.add("print_b",canshu2);
        }
        if(!TextUtils.isEmpty(canshu3)){
            params.add("print_c",canshu3);
        }
        if(!TextUtils.isEmpty(canshu4)){
            params.add("print_d",canshu4);
        }
        if(!TextUtils.isEmpty(canshu5)){
            params.add("print_e",canshu5);
        }
        RequestBody RequestBody = params.build();
        final Request request2  = new Request.Builder()
                .url("https://ss.example/api/device/print/add")
                .post(RequestBody)
                .build();

        Call call2  =  mOkHttpClient.newCall(request2);
        // OkHttp runs these callbacks on a background thread, which is why the view and dialog
        // work is posted with runOnUiThread.
        call2.enqueue(new Callback() {
            // A network failure closes the dialog and tells the user on the main thread.
            @Override   public void onFailure(Call call, IOException e) {
                ModifyBoxActivity.this.runOnUiThread(new Runnable() {
                    @Override  public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        ToastUtil.showToast(ModifyBoxActivity.this,"网络请求失败，请稍后重试");
                    }});
            }
            @Override   public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any parse failure, such as a non-JSON body, falls to the catch below, which
                    // reports the outcome as unknown.
                    JSONObject json = new JSONObject(response.body().string());
                    String status=json.optString("status");
                    // optString returns an empty string for a missing status, so that case takes
                    // the else branch.
                    if(status.equals("1")){
                        ModifyBoxActivity.this.runOnUiThread(new Runnable() {
                            @Override  public void run() {
                                // The result reuses the launching intent with one added extra,
                                // under the BOX_XIUGAI result code; this activity does not finish
                                // itself here.
                                Intent intent2 = getIntent();
                                intent2.putExtra("fdnfDs","fgFfgf5");
                                setResult(Constants.BOX_XIUGAI,intent2);
                                PublicDialog.getPublicDialog();
                                PublicDialog.show3Toast(ModifyBoxActivity.this,"修改成功");
                                LoadDialog.getLoadDialog().removeDialog();
                            }});
                    }else{
                        // Shows the server's message; a missing msg gives an empty string.
                        final  String msg=json.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ModifyBoxActivity.this,msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ModifyBoxActivity.this.runOnUiThread(new Runnable() {
                        @Override  public void run() {
                            LoadDialog.getLoadDialog().removeDialog();
                            ToastUtil.showToast(ModifyBoxActivity.this,"修改结果未知，请刷新后确认");
                        }});
                }
            }
        });
    }


    /**
     * A row is shown whenever its value is non-empty, but add moves forward only when the previous
     * step matched. For example, with print_b and print_c set, add goes 1 to 2 to 3 and rows 2 and
     * 3 become visible.
     */
    private void setData(PrintEquipmentBean.DataBean dataBean) {
         tv_add_mendian.setText(dataBean.getStore_name());
         // The colorQueren colour marks a label holding a real choice, as onActivityResult also
         // does.
         tv_add_mendian.setTextColor(getResources().getColor(R.color.colorQueren));
         et_add_shebei.setText(dataBean.getPrint_name());
         et_add_miyao.setText(dataBean.getPrint_key());
         String merchant_name=dataBean.getMerchant_name();
        // With no cashier name, the label keeps its layout text.
        if(!TextUtils.isEmpty(merchant_name)){
            tv_add_shouyin.setText(merchant_name);
            tv_add_shouyin.setTextColor(getResources().getColor(R.color.colorQueren));
        }
        String print_a=dataBean.getPrint_a();
        if(!TextUtils.isEmpty(print_a)){
            et_add_canshu1.setText(print_a);
        }
        String print_b=dataBean.getPrint_b();
        if(!TextUtils.isEmpty(print_b)){
            et_add_canshu2.setText(print_b);
            add=2;
            ll_add_canshu2.setVisibility(View.VISIBLE);
        }
        String print_c=dataBean.getPrint_c();
        if(!TextUtils.isEmpty(print_c)){
            et_add_canshu3.setText(print_c);
            if(add==2) add=3;
            ll_add_canshu3.setVisibility(View.VISIBLE);
        }
        String print_d=dataBean.getPrint_d();
        if(!TextUtils.isEmpty(print_d)){
            et_add_canshu4.setText(print_d);
            if(add==3) add=4;
            ll_add_canshu4.setVisibility(View.VISIBLE);
        }
        String print_e=dataBean.getPrint_e();
        if(!TextUtils.isEmpty(print_e)){
            et_add_canshu5.setText(print_e);
            if(add==4) add=5;
            ll_add_canshu5.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5656 is the store picker. A null data (back pressed) keeps the previous store. A
        // different store replaces store_id and resets the cashier to "无".
        if(Constants.SHEBEI_MENDIAN==requestCode){ //门店
            // A null data leaves every field and label unchanged.
            if(data!=null) {
                String name = data.getStringExtra("shebei_mendian_name_s");
                String newStoreId=data.getStringExtra("shebei_mendian_id_s");
                if(newStoreId!=null&&!newStoreId.equals(store_id)){
                    tv_add_shouyin.setText("无");
                    tv_add_shouyin.setTextColor(getResources().getColor(R.color.yanzheng));
                    nposition="-1";
                }
                store_id=newStoreId;
                // Stored so the next store picker launch receives this position.
                positions=data.getStringExtra("shebei_mendian_position_n_s");
                tv_add_mendian.setText(name);
                tv_add_mendian.setTextColor(getResources().getColor(R.color.colorQueren));
            }
        }
        // The returned id replaces merchant_id, even when the picker returns "无"; requestData then
        // leaves it out.
        if(Constants.SHEBEI_SHOUYIN==requestCode){ //收银员
            if(data!=null) {
                String name = data.getStringExtra("shebei_shouyin_name_s");
                merchant_id=data.getStringExtra("shebei_shouyin_id_s");
                nposition=data.getStringExtra("shebei_shouyin_position_n_s");
                // "无" is shown in the yanzheng colour, the same one used by the reset after a
                // store change; any other name uses colorQueren.
                if(name.equals("无")){
                    tv_add_shouyin.setText(name);
                    tv_add_shouyin.setTextColor(getResources().getColor(R.color.yanzheng));
                }else {
                    tv_add_shouyin.setText(name);
                    tv_add_shouyin.setTextColor(getResources().getColor(R.color.colorQueren));
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the activity from the app manager it joined in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
