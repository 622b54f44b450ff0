/*
 * Shows the merchant's settlement list in a ListView. onCreateView binds the list and sets a
 * prompt layout as its empty view. onActivityCreated then posts the stored token with type 1000 to
 * the WithdrawalsOrder endpoint. A status 1 reply is mapped by Gson and bound to the list, and
 * tapping a row opens SettlementInfoActivity with that row's bean.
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
import com.fenbenor.zhimashanghu.adapter.SettlementTodayAdapter;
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

public class SettlementTodayFragment extends Fragment {

    private ListView today_listview;
    private LinearLayout ll_today_prompt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settlement_today, null);
        today_listview = (ListView) view.findViewById(R.id.today_listview);
        ll_today_prompt = (LinearLayout) view.findViewById(R.id.ll_today_prompt);
        // An AdapterView shows its empty view while it has no adapter or the adapter is empty, so
        // the prompt covers both the wait for the reply and a reply with no rows.
        today_listview.setEmptyView(ll_today_prompt);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //加载数据
        requestData();
    }

    /**
     * Shows the loading dialog and sends the request asynchronously; every branch of the callback,
     * whether failure, status 1, status 2, another status or a parse error, ends by removing that
     * dialog.
     */
    private void requestData() {
        //加载圈
        LoadDialog.getLoadDialog().loadDialog(getActivity());
        //获取token
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //创建请求体
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .add("type", "1000")
                .build();
        //创建请求
        Request request = new Request.Builder()
                .url("https://server.example/api/merchant/WithdrawalsOrder")
                .post(body)
                .build();
        // Callbacks run off the main thread, so the adapter and listener are set inside
        // runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(getActivity(), "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    if (status.equals("1")) {
                        //解析列表
                        Gson gson = new Gson();
                        SettlementTodayBean settlementTodayBean = gson.fromJson(jsonObject.toString(), SettlementTodayBean.class);
                        // The final list is shared by the adapter and the click listener, so a
                        // tapped position indexes straight into the same list the rows were built
                        // from.
                        final List<SettlementTodayBean.DataBean.MerchantBean> merchant = settlementTodayBean.getData().getMerchant();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SettlementTodayAdapter settlementTodayAdapter = new SettlementTodayAdapter(getActivity(), merchant);
                                today_listview.setAdapter(settlementTodayAdapter);
                                today_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        SettlementTodayBean.DataBean.MerchantBean merchantBean = merchant.get(position);
                                        Intent intent = new Intent(getActivity(), SettlementInfoActivity.class);
                                        // The bean is passed whole as an extra, which compiles
                                        // only because its type is Serializable or Parcelable.
                                        intent.putExtra("jiesuan_xiangqing_s", merchantBean);
                                        startActivity(intent);
                                    }
                                });
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else if (status.equals("2")){

                        LoadDialog.getLoadDialog().removeDialog();
                    }else {
                        // Any other status shows the server's msg text.
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(getActivity(), msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }
}
