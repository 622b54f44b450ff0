/*
 * Searches the merchant bank list by keyword and returns the tapped bank name to the screen that
 * started it. Every text change calls requestData, and so does every confirm tap on non-empty
 * text. It posts the trimmed text as the keyword, or only the token when the text is empty, which
 * is the same body OptionBankActivity sends for its full list. A response is bound on the UI
 * thread only if its query still matches the box. A tap sets result SEARCH_BANK with the name
 * under yinhang_bank_text_sousuo_s, the key OptionBankActivity reads back.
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
import com.fenbenor.zhimashanghu.adapter.OptionBankAdapter;
import com.fenbenor.zhimashanghu.bean.OptionBankBean;
import com.fenbenor.zhimashanghu.utils.Constants;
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

import org.json.JSONException;
import org.json.JSONObject;

//银行搜索
public class SearchBankActivity extends Activity {
    /**
     * Read twice per request: once to build it, and once on the UI thread to drop stale replies.
     */
    private EditText searchTextView;
    private ChoiceBankInfoAdapter adapter;
    private LinearLayout back_back;
    private TextView search_sure;
    private ImageButton action_empty_btn;
    private ListView suggestion_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // android 4.4及以上版本调用沉浸模式代码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // FLAG_TRANSLUCENT_STATUS lets the content draw under the status bar; below API 19 the
            // flag is not applied.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_search_bank);
        MyApplication.getAppManager().addActivity(this);
        initView();


        back_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves OptionBankActivity with null data, which it
                // ignores.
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
                // Clearing fires afterTextChanged, which reloads the unfiltered bank list.
                searchTextView.getText().clear();
            }
        });


        search_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchText = searchTextView.getText().toString().trim();
                // Whitespace-only text counts as empty after trim and gets the toast instead of a
                // request.
                if (TextUtils.isEmpty(searchText)) {
                    Toast.makeText(SearchBankActivity.this, "请输入需要搜索的内容", Toast.LENGTH_LONG).show();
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
                // Each edit sends its own request. Earlier calls are not cancelled; stale replies
                // are discarded when they arrive.
                requestData();
            }
        });
    }
    private void requestData() {
        String token = MyApplication.sp.getString("token_shang", "");

        final String searchText = searchTextView.getText().toString().trim();
        OkHttpClient client = new OkHttpClient();
        final Request request;
        // Empty text leaves out the keyword field, so the server receives the same body as
        // OptionBankActivity's initial load.
        if (TextUtils.isEmpty(searchText)){
            RequestBody requestBody = new FormBody.Builder()
                    .add("token", token)
                    .build();
            request = new Request.Builder()
                    .url("https://api.shop.example/api/merchant/bank")
                    .post(requestBody)
                    .build();
        }else {
            RequestBody requestBody = new FormBody.Builder()
                    .add("token", token)
                    .add("keyword",searchText)
                    .build();
            request = new Request.Builder()
                    .url("https://api.shop.example/api/merchant/bank")
                    .post(requestBody)
                    .build();
        }

        client.newCall(request).enqueue(new Callback() {
            // Network failures are ignored, and the list keeps whatever it last showed.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    JSONObject jsonObject=new JSONObject(result);
                    String status = jsonObject.optString("status");
                    // A missing status reads as an empty string through optString and takes the
                    // toast branch.
                    if (status.equals("1")){
                        Gson gson = new Gson();
                        final OptionBankBean optionBankBean = gson.fromJson(jsonObject.toString(), OptionBankBean.class);
                        final List<OptionBankBean.DataBean> dataBeen = optionBankBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: with "ab" in the box, a late reply to "a" fails this
                                // check and is dropped, while a reply to "ab" passes and replaces
                                // the list.
                                if (!searchText.equals(searchTextView.getText().toString().trim())) {
                                    return;
                                }
                                // Each accepted reply gets a new adapter and listener. The
                                // listener captures this reply's dataBeen, so position indexes the
                                // rows just shown.
                                OptionBankAdapter optionBankAdapter = new OptionBankAdapter(SearchBankActivity.this, dataBeen);
                                suggestion_list.setAdapter(optionBankAdapter);
                                suggestion_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        String bankname = dataBeen.get(position).getBankname();
                                        Intent intent =new Intent();
                                        intent.putExtra("yinhang_bank_text_sousuo_s",bankname);
                                        // SEARCH_BANK is also the result code here.
                                        // OptionBankActivity matches on its request code and
                                        // re-sends the name under its own key.
                                        setResult(Constants.SEARCH_BANK,intent);
                                        finish();
                                    }
                                });
                            }
                        });
                    }else{
                        String msg = jsonObject.optString("msg");
                        PublicDialog publicDialog = PublicDialog.getPublicDialog();
                        PublicDialog.showToast(SearchBankActivity.this, msg);
                    }
                } catch (JSONException e) {
                    // A malformed body is logged and the list stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addActivity in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
