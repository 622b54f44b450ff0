/*
 * Loads the merchant's system messages into a list, with a prompt layout as its empty view, and
 * keeps a loading dialog up while the request is in flight. The token from shared preferences is
 * posted to the message endpoint. The OkHttp callback runs off the main thread, parses the JSON,
 * and maps a status "1" reply through Gson. It then moves to the UI thread to set the adapter and
 * a click handler that passes the tapped message to NewsInfoActivity. Each branch of both
 * callbacks ends by removing the loading dialog.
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
import com.fenbenor.zhimashanghu.activity.homepage.NewsInfoActivity;
import com.fenbenor.zhimashanghu.adapter.XitongNewsAdapter;
import com.fenbenor.zhimashanghu.bean.XitongNewsBean;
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

/**
 * 系统消息：message_type "11" 的消息，点一条打开消息详情
 */
public class XitongNewsFragment extends Fragment {

    /**
     * Set in onCreateView and used from the network callback, which can only start after
     * onActivityCreated.
     */
    private ListView xitong_listview;
    private LinearLayout ll_xitong_prompt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes in the XML are ignored.
        View view = inflater.inflate(R.layout.fragment_xitong_news, null);
        xitong_listview = (ListView) view.findViewById(R.id.xitong_listview);
        ll_xitong_prompt = (LinearLayout) view.findViewById(R.id.ll_xitong_prompt);
        // The prompt stays visible until an adapter with rows is set, so it also shows during
        // loading and after any non-"1" status.
        xitong_listview.setEmptyView(ll_xitong_prompt);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //加载数据
        requestData();
    }

    private void requestData() {
        // Shown before the request is built. Every outcome below has to call removeDialog, or the
        // dialog stays on screen.
        LoadDialog.getLoadDialog().loadDialog(getActivity());
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .add("message_type", "11")
                .build();
        Request request = new Request.Builder()
                .url("https://server.example/api/merchant/message")
                .post(body)
                .build();
        // Both callbacks run on an OkHttp worker thread; only the list setup is moved to the UI
        // thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures and timeouts end here; HTTP error replies still go through
                // onResponse.
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(getActivity(), "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    // A non-JSON body throws, and the catch below still removes the dialog.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        XitongNewsBean xitongNewsBean = gson.fromJson(jsonObject.toString(), XitongNewsBean.class);
                        // Final so the Runnable and the row listener share one list, which keeps
                        // click positions aligned with the rows shown.
                        final List<XitongNewsBean.DataBean.MerchantBean> merchantBeen = xitongNewsBean.getData().getMerchant();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                xitong_listview.setAdapter(new XitongNewsAdapter(getActivity(), merchantBeen));
                                xitong_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                                        // The extra key comes from Constants, so sender and
                                        // receiver share one name.
                                        intent.putExtra(Constants.XITONG_XIAOQI, merchantBeen.get(position));
                                        startActivity(intent);
                                    }
                                });
                                // Removed only after the adapter is set, so the dialog covers the
                                // whole wait until rows appear.
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else if (status.equals("2")) {
                        // Status "2" closes the dialog without a message and leaves the empty
                        // prompt showing.
                        LoadDialog.getLoadDialog().removeDialog();
                    } else {
                        // optString returns "" when msg is absent, so the toast can be blank.
                        String msg = jsonObject.optString("msg");
                        PublicDialog.showToast(getActivity(), msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Without this removal, a malformed reply would leave the loading dialog up
                    // indefinitely.
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }
}
