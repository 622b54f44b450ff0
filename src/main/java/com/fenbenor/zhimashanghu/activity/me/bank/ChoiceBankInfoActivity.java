/*
 * Lets the user pick a bank branch for the bank name passed in by the caller. Tapping the region
 * row starts a province, city and district picker chain, which leaves its picks in static
 * Constants fields. When that chain returns, onActivityResult reads the picks, shows them and
 * calls requestData, which posts the region and bank name and fills the list on the UI thread. The
 * picked branch is kept in name and code and defaults to the first row. The confirm button, or a
 * pick on the search screen, returns it with the trimmed province and city under the same four
 * extra keys, then finishes.
 */
package com.fenbenor.zhimashanghu.activity.me.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.ChoiceBankInfoAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.ChoiceBankInfoBean;
import com.fenbenor.zhimashanghu.databinding.ActivityChoiceBankInfoBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

//选择支行信息
public class ChoiceBankInfoActivity extends BaseActivity<ActivityChoiceBankInfoBinding> {
    /**
     * Built anew on each status "1" or "2" reply; the item listener uses it to mark the tapped
     * row.
     */
    private ChoiceBankInfoAdapter adapter;
    private TextView ed_choice_dizhi;
    private ListView choice_listview;
    private Button but_choice_confirm;
    /**
     * Bank name from the caller's "yinhang_bank_info_s" extra; it is sent as bankname and handed
     * to the search screen.
     */
    private String yinhang;
    /**
     * Name and code of the branch that confirm returns; a null name means no branch is chosen, and
     * confirm then finishes without setting a result.
     */
    private String name = null;
    private String code = null;
    private String sheng = null;
    private String shi = null;
    private String qu;
    /**
     * Province and city names with their last character removed, plus the district name as picked;
     * all are null until a region comes back. They go into the request, the search extras and both
     * result paths.
     */
    private String sheng1 = null;
    private String shi1 = null;
    private String qu1;
    private LinearLayout ll_choice_dizhi;
    private LinearLayout ll_cashier_prompt;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Rows of the last reply: replaced by the parsed list, cleared on status "2", and read by the
     * item listener at tap time so positions line up with the adapter's rows.
     */
    private List<ChoiceBankInfoBean.DataBean> dataBeen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_bank_info);
        // Registered with the app-wide manager; onDestroy calls finishActivity for the same
        // instance.
        MyApplication.getAppManager().addActivity(this);
        ll_choice_dizhi = (LinearLayout) findViewById(R.id.ll_choice_dizhi);
        ll_cashier_prompt = (LinearLayout) findViewById(R.id.ll_cashier_prompt);
        ed_choice_dizhi = (TextView) findViewById(R.id.ed_choice_dizhi);
        choice_listview = (ListView) findViewById(R.id.choice_listview);
        but_choice_confirm = (Button) findViewById(R.id.but_choice_confirm);
        // AdapterView shows ll_cashier_prompt in place of the list while no adapter is set or the
        // adapter is empty, so the prompt covers both the first open and a status "2" reply.
        choice_listview.setEmptyView(ll_cashier_prompt);
        setTitle("选择银行信息");
        RelativeLayout sousuo = setSousuo();
        // Cast to String, so the caller must put a String under this key.
        yinhang = (String) getIntent().getSerializableExtra("yinhang_bank_info_s");
        sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The region text holds this prompt until a region is picked, after which
                // onActivityResult writes the names into it, so any other text means sheng1, shi1
                // and qu1 are set.
                if (!ed_choice_dizhi.getText().toString().trim().equals("请先选择所在地区")) {
                    Intent intent = new Intent(ChoiceBankInfoActivity.this, SearchActivity.class);
                    intent.putExtra("search_zhihang_sheng_s", sheng1);
                    intent.putExtra("search_zhihang_shi_s", shi1);
                    intent.putExtra("search_zhihang_qu_s", qu1);
                    intent.putExtra("search_zhihang_bank_s", yinhang);
                    // SearchActivity's answer comes back in onActivityResult under SEARCH_ZHIHANG
                    // and is passed straight on to this screen's caller.
                    startActivityForResult(intent, Constants.SEARCH_ZHIHANG);
                } else {
                    ToastUtil.showToast(ChoiceBankInfoActivity.this, "请先选择所在地区");
                }

            }
        });
        but_choice_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the branch picked now. With none (no region yet, or no branch there)
                // it returns no data, so the caller keeps its "请选择".
                Intent intent = new Intent();
                // The same four keys are used on the search path in onActivityResult, so the
                // caller reads one format either way.
                intent.putExtra("yinhang_zhihang_text_s", name);
                intent.putExtra("yinhang_zhihanghao_text_s", code);
                intent.putExtra("yinhang_zhihang_sheng_text_s", sheng1);
                intent.putExtra("yinhang_zhihangshi_text_s", shi1);
                if (name != null) {
                    setResult(Constants.YINHANG_ZHIHANG, intent);
                }
                finish();
            }
        });
        // Only the province screen is started here; it starts the city and district screens itself
        // and returns BANK_DIQU once a district is picked.
        ll_choice_dizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChoiceBankInfoActivity.this, ChoiceShengActivity.class);
                startActivityForResult(intent, Constants.BANK_DIQU);
            }
        });
    }

    /**
     * Runs after each region pick. The call is asynchronous and its callbacks run off the UI
     * thread, so list and selection updates are posted with runOnUiThread.
     */
    private void requestData() {
        //显示加载框
        LoadDialog.getLoadDialog().loadDialog(this);
        // Falls back to an empty token when none is stored; the request is still sent.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient client = new OkHttpClient();
        RequestBody requestbody = new FormBody.Builder()
                .add("token", token)
                .add("bankname", yinhang)
                .add("area_name", qu1)
                .add("city_name", shi1)
                .add("province_name", sheng1)
                .build();
        Request request = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/subbank")
                .post(requestbody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            // On network failure only the dialog closes; no message is shown, and the list and
            // selection keep their earlier state.
            @Override
            public void onFailure(Call call, IOException e) {
                //关闭加载框
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // Status "1" fills the list, "2" empties it, and any other value shows the
                    // server's msg.
                    if (status.equals("1")) {
                        //获取数据
                        Gson gson = new Gson();
                        final ChoiceBankInfoBean dataBean = gson.fromJson(object.toString(), ChoiceBankInfoBean.class);
                        //获取dataBeen中的数据
                        dataBeen = dataBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //设置适配器
                                adapter = new ChoiceBankInfoAdapter(ChoiceBankInfoActivity.this, dataBeen);
                                // From here the first row counts as chosen: name and code take row
                                // 0. For example, with three rows and no tap, confirm returns row
                                // 0; with zero rows both become null and confirm returns nothing.
                                choice_listview.setAdapter(adapter);
                                //获取银行名称
                                name = dataBeen.isEmpty() ? null : dataBeen.get(0).getSubbankName();
                                //获取银行code
                                code = dataBeen.isEmpty() ? null : dataBeen.get(0).getInstOutCode();
                                choice_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Tells the adapter which position to mark and redraws it,
                                        // then copies that row's name and code as the selection.
                                        adapter.setXuanzhong(position);
                                        adapter.notifyDataSetChanged();
                                        name = dataBeen.get(position).getSubbankName();
                                        code = dataBeen.get(position).getInstOutCode();
                                    }
                                });
                                //关闭加载框
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });

                    } else if (status.equals("2")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clears the list in place and nulls the selection so confirm
                                // returns no result; the new adapter over the empty list makes the
                                // empty view show.
                                dataBeen.clear();
                                name = null;
                                code = null;
                                adapter = new ChoiceBankInfoAdapter(ChoiceBankInfoActivity.this, dataBeen);
                                choice_listview.setAdapter(adapter);
                                //关闭加载框
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        // Leaves the list and selection from any earlier reply unchanged.
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ChoiceBankInfoActivity.this, msg);
                        //关闭加载框
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    // A read or parse exception only closes the loading dialog; the list keeps its
                    // earlier state.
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
        // data is non-null only when the province screen finishes with its result Intent; a
        // default back press returns none and leaves the current region as it was.
        if (Constants.BANK_DIQU == requestCode && data != null) {
            String shengArea = Constants.BANK_SHENG_AREA;
            String shiArea = Constants.BANK_SHI_AREA;
            String quArea = Constants.BANK_QU_AREA;
            // The display text joins the three names with single spaces.
            ed_choice_dizhi.setText(shengArea + " " + shiArea + " " + quArea);
            ed_choice_dizhi.setTextColor(getResources().getColor(R.color.colorQueren));
            // Drops the last character of the province and city names; for example, a
            // five-character name keeps its first four. Each name needs at least one character,
            // since substring(0, -1) throws.
            sheng1 = shengArea.substring(0, shengArea.length() - 1);
            shi1 = shiArea.substring(0, shiArea.length() - 1);
            qu1 = quArea;
            // Each region pick sends a fresh branch request for the new region.
            requestData();
        }
        // A pick on the search screen bypasses the confirm button: its name and code go straight
        // to the caller with the current sheng1 and shi1, and this screen finishes.
        if (Constants.SEARCH_ZHIHANG == requestCode && data != null) {
            String name = data.getStringExtra("search_zhihang_name_s");
            String code = data.getStringExtra("search_zhihang_code_s");
            Intent intent = new Intent();
            intent.putExtra("yinhang_zhihang_text_s", name);
            intent.putExtra("yinhang_zhihanghao_text_s", code);
            intent.putExtra("yinhang_zhihang_sheng_text_s", sheng1);
            intent.putExtra("yinhang_zhihangshi_text_s", shi1);
            setResult(Constants.YINHANG_ZHIHANG, intent);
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
