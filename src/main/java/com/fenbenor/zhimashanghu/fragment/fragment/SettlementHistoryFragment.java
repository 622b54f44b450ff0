/*
 * Fetches the merchant's settlement records once the host activity exists and shows them in a list
 * that falls back to a prompt layout while it has no rows. The request posts the stored merchant
 * token to the WithdrawalsOrder endpoint. OkHttp delivers the reply on a background thread, where
 * the JSON is parsed. On status "1" the reply is mapped through Gson, and the list adapter and row
 * click handler are installed on the UI thread. Status "2" is dropped silently, and any other
 * status shows the server's msg as a toast.
 */
package com.fenbenor.zhimashanghu.fragment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.me.SettlementInfoActivity;
import com.fenbenor.zhimashanghu.adapter.SettlementHistoryAdapter;
import com.fenbenor.zhimashanghu.bean.SettlementTodayBean;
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

/**
 * Lists the settlement records before today, requested with type "2000". Tapping a row opens its
 * details.
 */
public class SettlementHistoryFragment extends Fragment {

    /**
     * Assigned in onCreateView and read later inside the network callback; onActivityCreated runs
     * after onCreateView, so they are set before the request is even sent.
     */
    private ListView history_listview;
    private LinearLayout ll_history_prompt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing a null parent means the root element's layout_* attributes from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_settlement_history, null);
        history_listview = (ListView) view.findViewById(R.id.history_listview);
        ll_history_prompt = (LinearLayout) view.findViewById(R.id.ll_history_prompt);
        // ListView shows this prompt while it has no adapter or an empty one, which covers both
        // the wait for the reply and a reply with zero records.
        history_listview.setEmptyView(ll_history_prompt);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is sent again each time onActivityCreated runs; no result is cached between
        // runs.
        requestData();
    }

    private void requestData() {
        // When no token is stored, the empty string is posted and the server decides how to
        // answer.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .add("type", "2000")
                .build();
        Request request = new Request.Builder()
                .url("https://server.example/api/merchant/WithdrawalsOrder")
                .post(body)
                .build();
        // enqueue returns at once and calls the callback on an OkHttp worker thread, not the main
        // thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only transport failures such as no connection or a timeout land here; an HTTP
                // error reply goes to onResponse instead.
                PublicDialog.showToast(getActivity(), "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once. A body that is not JSON throws here, is
                    // caught below, and is only logged, so the empty prompt stays visible.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        // The JSONObject is turned back into text for Gson, so SettlementTodayBean
                        // has to mirror the reply's shape down to data.merchant.
                        SettlementTodayBean bean = gson.fromJson(jsonObject.toString(), SettlementTodayBean.class);
                        // Final so the Runnable and the click listener can capture it. The same
                        // list backs the adapter and the click lookup, which keeps row positions
                        // and list indexes equal.
                        final List<SettlementTodayBean.DataBean.MerchantBean> merchant = bean.getData().getMerchant();
                        // Views may only be changed on the main thread, and this callback runs on
                        // an OkHttp thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                history_listview.setAdapter(new SettlementHistoryAdapter(getActivity(), merchant));
                                history_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        Intent intent = new Intent(getActivity(), SettlementInfoActivity.class);
                                        // The tapped record travels as an intent extra, so it is
                                        // looked up by the row position in the same list the
                                        // adapter shows.
                                        intent.putExtra("jiesuan_xiangqing_s", merchant.get(position));
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    } else if (!status.equals("2")) {
                        // Reached for any status besides "1" and "2", including a missing one
                        // (optString gives ""), in which case the toast text may also be empty.
                        PublicDialog.showToast(getActivity(), jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    // Parse or mapping errors are only logged and give the user no feedback.
                    e.printStackTrace();
                }
            }
        });
    }
}
