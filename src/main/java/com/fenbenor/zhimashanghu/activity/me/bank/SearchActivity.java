/*
 * Searches for bank branches within a province, city, area and bank that the launching Intent
 * supplies as extras, and returns the tapped branch's name and code. Each edit of the search box
 * calls requestData, and so does each confirm tap on non-empty text; it posts the current text as
 * the keyword to the subbank endpoint. Responses arrive on OkHttp's thread and pass their list to
 * the UI thread, which drops any response whose query no longer matches the box. An accepted
 * response replaces dataBeen and rebuilds the adapter. Tapping a row sets result SEARCH_ZHIHANG
 * with the branch name and code, then finishes.
 */
package com.fenbenor.zhimashanghu.activity.me.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.ChoiceBankInfoAdapter;
import com.fenbenor.zhimashanghu.bean.ChoiceBankInfoBean;
import com.fenbenor.zhimashanghu.utils.Constants;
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

import org.json.JSONException;
import org.json.JSONObject;

//银行搜索
public class SearchActivity extends Activity {
    /**
     * Source of the query. requestData reads and trims it once to build the request and again on
     * the UI thread to discard stale responses.
     */
    private EditText searchTextView;
    /**
     * Recreated for every accepted response rather than updated in place.
     */
    private ChoiceBankInfoAdapter adapter;
    /**
     * The item click listener reads this field when tapped. Each successful response for the
     * current query replaces it on the UI thread and rebuilds the adapter from it, so taps index
     * the list last shown.
     */
    private List<ChoiceBankInfoBean.DataBean> dataBeen = new ArrayList<>();
    private LinearLayout back_back;
    private TextView search_sure;
    private ImageButton action_empty_btn;
    private ListView suggestion_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // android 4.4及以上版本调用沉浸
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS lets the content draw under the status bar; below API 19 the
            // flag is not applied.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_search);
        // Paired with finishActivity in onDestroy.
        MyApplication.getAppManager().addActivity(this);
        //监听
        initView();

        //跳转
        back_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setResult, so the caller receives no data Intent.
                finish();
            }
        });
    }

    private void initView() {
        back_back = (LinearLayout) findViewById(R.id.back_back);
        searchTextView = (EditText) findViewById(R.id.searchTextView);
        action_empty_btn = (ImageButton) findViewById(R.id.action_empty_btn);
        search_sure = (TextView) findViewById(R.id.search_sure);
        suggestion_list = (ListView) findViewById(R.id.suggestion_list);
        action_empty_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, so it also sends a request with the
                // empty query.
                searchTextView.getText().clear();
            }
        });

        search_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchText = searchTextView.getText().toString().trim();
                // Empty or whitespace-only input only shows a toast. Any other text re-sends the
                // same request the text watcher already sent for that text.
                if (TextUtils.isEmpty(searchText)) {
                    Toast.makeText(SearchActivity.this, "请输入需要搜索的内容", Toast.LENGTH_LONG).show();
                } else {
                    requestData();
                }
            }
        });
        searchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit sends its own request. The list only shows a response whose query
                // still matches the current text.
                requestData();
            }
        });
    }

    private void requestData() {
        // The stored merchant token goes with every request.
        String token = MyApplication.sp.getString("token_shang", "");

        Intent intent = getIntent();
        // Region and bank filters come from the launching Intent and are read again on each call,
        // so they stay the same for this screen's lifetime.
        String search_zhihang_sheng_s = (String) intent.getSerializableExtra("search_zhihang_sheng_s");
        String search_zhihang_shi_s = (String) intent.getSerializableExtra("search_zhihang_shi_s");
        String search_zhihang_qu_s = (String) intent.getSerializableExtra("search_zhihang_qu_s");
        String search_zhihang_bank_s = (String) intent.getSerializableExtra("search_zhihang_bank_s");
        // Final so the UI-thread callback can compare this query with the box's text when the
        // response arrives.
        final String searchText = searchTextView.getText().toString().trim();
        OkHttpClient client = new OkHttpClient();
        final Request request;
        // Empty text sends a fixed bank_keyword value in place of typed text. The two branches
        // differ only in that field.
        if (TextUtils.isEmpty(searchText)) {
            RequestBody requestBody = new FormBody.Builder()
                    .add("token", token)
                    .add("bankname", search_zhihang_bank_s)
                    .add("bank_keyword", "3541234513")
                    .add("area_name", search_zhihang_qu_s)
                    .add("city_name", search_zhihang_shi_s)
                    .add("province_name", search_zhihang_sheng_s)
                    .build();
            request = new Request.Builder()
                    .url("https://api.shop.example/api/merchant/subbank")
                    .post(requestBody)
                    .build();
        } else {
            RequestBody requestBody = new FormBody.Builder()
                    .add("token", token)
                    .add("bankname", search_zhihang_bank_s)
                    .add("bank_keyword", searchText)
                    .add("area_name", search_zhihang_qu_s)
                    .add("city_name", search_zhihang_shi_s)
                    .add("province_name", search_zhihang_sheng_s)
                    .build();
            request = new Request.Builder()
                    .url("https://api.shop.example/api/merchant/subbank")
                    .post(requestBody)
                    .build();
        }

        client.newCall(request).enqueue(new Callback() {
            // Failures are ignored: the list keeps its last contents and no message is shown.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.optString("status");
                    // optString gives an empty string for a missing status, which falls into the
                    // else branch and toasts the server's msg.
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        final ChoiceBankInfoBean choiceBankInfoBean = gson.fromJson(jsonObject.toString(), ChoiceBankInfoBean.class);
                        final List<ChoiceBankInfoBean.DataBean> data = choiceBankInfoBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Worked case: typing a and then ab sends two requests. If the
                                // reply for a arrives while ab is in the box, searchText "a"
                                // differs from "ab", so that reply is discarded.
                                if (!searchText.equals(searchTextView.getText().toString().trim())) {
                                    return;
                                }
                                dataBeen = data;
                                adapter = new ChoiceBankInfoAdapter(SearchActivity.this, dataBeen);
                                suggestion_list.setAdapter(adapter);
                                // The adapter receives -1 and the query before
                                // notifyDataSetChanged, so the rows are drawn with both.
                                adapter.setXuanzhong(-1);
                                adapter.setselect(searchText);
                                adapter.notifyDataSetChanged();
                                suggestion_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // position is the row index in the adapter built from
                                        // dataBeen, so both lookups hit the same entry.
                                        String search_zhihang_name_s = dataBeen.get(position).getSubbankName();
                                        String instOutCode = dataBeen.get(position).getInstOutCode();
                                        Intent intent = new Intent();
                                        intent.putExtra("search_zhihang_name_s", search_zhihang_name_s);
                                        intent.putExtra("search_zhihang_code_s", instOutCode);
                                        // Result code SEARCH_ZHIHANG marks a picked branch.
                                        // Leaving through back_back finishes without any result
                                        // Intent.
                                        setResult(Constants.SEARCH_ZHIHANG, intent);
                                        finish();
                                    }
                                });

                            }
                        });
                    } else {
                        String msg = jsonObject.optString("msg");
                        PublicDialog publicDialog = PublicDialog.getPublicDialog();
                        PublicDialog.showToast(SearchActivity.this, msg);
                    }
                } catch (JSONException e) {
                    // A malformed body is logged and the list keeps its contents.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
