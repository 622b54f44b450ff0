/*
 * Lists the merchant's notice messages. onCreateView binds a ListView and sets a prompt layout as
 * its empty view. onActivityCreated posts the stored token with message_type 10 to the message
 * endpoint. A status 1 reply is mapped by Gson into TongzhiNewsBean, and its merchant list is
 * bound through TongzhiNewsAdapter on the main thread; rows have no click handling here. Status 2
 * ends quietly with the prompt still shown, and other statuses show the server's msg as a toast.
 */
package com.fenbenor.zhimashanghu.fragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.TongzhiNewsAdapter;
import com.fenbenor.zhimashanghu.bean.TongzhiNewsBean;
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

public class TongzhiNewsFragment extends Fragment {

    private ListView tongzhi_listview;
    private LinearLayout ll_tongzhi_prompt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tongzhi_news, null);
        tongzhi_listview = (ListView) view.findViewById(R.id.tongzhi_listview);
        ll_tongzhi_prompt = (LinearLayout) view.findViewById(R.id.ll_tongzhi_prompt);
        // The prompt stays visible until an adapter with rows is set, so it covers both the
        // loading wait and an empty reply.
        tongzhi_listview.setEmptyView(ll_tongzhi_prompt);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //加载数据
        requestData();
    }

    /**
     * Every branch of the callback removes the loading dialog shown here, whether the call fails,
     * the status is 1, 2 or another value, or parsing throws.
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
                .add("message_type", "10")
                .build();
        //创建请求
        Request request = new Request.Builder()
                .url("https://server.example/api/merchant/message")
                .post(body)
                .build();
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, which is why
        // the adapter is set inside runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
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
                        // The response is first parsed by JSONObject to read status and then
                        // turned back into a string for Gson, so the bean is built only for status
                        // 1.
                        TongzhiNewsBean tongzhiNewsBean = gson.fromJson(jsonObject.toString(), TongzhiNewsBean.class);
                        final List<TongzhiNewsBean.DataBean.MerchantBean> merchantBeen = tongzhiNewsBean.getData().getMerchant();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TongzhiNewsAdapter tongzhiNewsAdapter = new TongzhiNewsAdapter(getActivity(), merchantBeen);
                                tongzhi_listview.setAdapter(tongzhiNewsAdapter);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else if (status.equals("2")){

                        LoadDialog.getLoadDialog().removeDialog();
                    }else {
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
