/*
 * First step of the region picker: lists provinces, stores the tapped one in
 * Constants.BANK_SHENG_AREA and BANK_SHENG_CODE, and opens ChoiceShiActivity for the cities under
 * it. Each later step reads the code stored by the step before, so the static fields must be set
 * before the next screen starts. When the city screen comes back with result code BANK_DIQU_SHI,
 * this screen finishes with BANK_DIQU and a non-null Intent. That is what ChoiceBankInfoActivity
 * waits for before it reads all three names.
 */
package com.fenbenor.zhimashanghu.activity.me.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.SelectionAreaAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.ShengShiQuBean;
import com.fenbenor.zhimashanghu.databinding.ActivityChoiceShengBinding;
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

//选择地区
public class ChoiceShengActivity extends BaseActivity<ActivityChoiceShengBinding> {
    /**
     * Bound to the layout's sheng_listview and filled once per screen by requestData.
     */
    private ListView area_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_sheng);
        MyApplication.getAppManager().addActivity(this);
        area_listview = (ListView) findViewById(R.id.sheng_listview);
        setTitle("选择地区");
        requestData();
    }

    private void requestData() {
        //显示加载框
        LoadDialog.getLoadDialog().loadDialog(this);
        // Falls back to an empty token when none is stored; the request is still sent.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient client = new OkHttpClient();
        RequestBody requestbody = new FormBody.Builder()
                .add("token", token)
                .add("areaCode","1")
                .build();
        Request request = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/city")
                .post(requestbody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            // Network failure closes the dialog and shows a message; the list stays empty.
            @Override
            public void onFailure(Call call, IOException e) {
                //关闭加载框
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(ChoiceShengActivity.this, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // Only status "1" fills the list; any other status shows the server's msg.
                    if (status.equals("1")) {
                        //获取数据
                        Gson gson = new Gson();
                        ShengShiQuBean shengShiQuBean = gson.fromJson(object.toString(), ShengShiQuBean.class);
                        //获取到data的数据
                        final List<ShengShiQuBean.DataBean> beanData = shengShiQuBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //设置适配器
                                SelectionAreaAdapter adapter = new SelectionAreaAdapter(ChoiceShengActivity.this, beanData);
                                area_listview.setAdapter(adapter);
                                //点击集合赋值
                                area_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Written before the city screen starts, because
                                        // ChoiceShiActivity sends BANK_SHENG_CODE as soon as it
                                        // opens. Picking again after backing out overwrites both
                                        // fields.
                                        Constants.BANK_SHENG_AREA = beanData.get(position).getAreaName();
                                        Constants.BANK_SHENG_CODE = beanData.get(position).getAreaCode();
                                        Intent intent = new Intent(ChoiceShengActivity.this, ChoiceShiActivity.class);
                                        // This screen stays open under the city screen, so backing
                                        // out of the city list returns to the province list.
                                        startActivityForResult(intent, Constants.BANK_DIQU_SHI);
                                    }
                                });

                                //关闭加载框
                                LoadDialog.getLoadDialog().removeDialog();

                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ChoiceShengActivity.this, msg);
                        //关闭加载框
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    // Exceptions while reading or parsing only close the dialog.
                    e.printStackTrace();
                    //关闭加载框
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched on resultCode: the city screen sets BANK_DIQU_SHI only after a district is
        // picked. A default back press gives a cancelled result with no data, so this screen stays
        // open.
        if (Constants.BANK_DIQU_SHI == resultCode && data != null) {
            Intent intent = new Intent();
            // The shown receivers never read this extra; it only rides in the Intent that the
            // branch screen checks for null.
            intent.putExtra("12f456", "555");
            // The branch screen started this activity with request code BANK_DIQU and acts only
            // when data is non-null.
            setResult(Constants.BANK_DIQU, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
