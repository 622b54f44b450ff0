/*
 * Shows a drop-down list of the areas under one parent area code, fetched from the city endpoint,
 * and broadcasts the row the user taps. The constructor builds the window and wires the list, then
 * starts the request. On success, the response callback refills the shared names and codes lists
 * on the UI thread, with "全部" and an empty code first, and refreshes the adapter. Subclasses only
 * choose the parent code and the two extra keys the broadcast uses, so a receiver can tell which
 * level was picked. showPopupWindow opens the window under an anchor, or closes it if it is
 * already open.
 */
package com.fenbenor.yuehuashanghu.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenbenor.zhimashanghu.R;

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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 邀请码筛选的地区弹窗：列出 areaCode 下的地区（/api/merchant/city），第一行“全部”不限该级。
 * 选中后发广播 "code_receiver_s"，只带本级的名称和编码（“全部”的编码为空串）。
 */
public abstract class CodeAreaPopwindow extends PopupWindow {

    private final Activity context;
    private final String nameKey;
    private final String codeKey;
    /**
     * names and codes are parallel lists: index i of each describes the same row, and the adapter
     * shows names directly, so both must be changed together.
     */
    private final List<String> names = new ArrayList<>();
    private final List<String> codes = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    protected CodeAreaPopwindow(Activity context, String areaCode, String nameKey, String codeKey) {
        this.context = context;
        this.nameKey = nameKey;
        this.codeKey = codeKey;
        View conentView = LayoutInflater.from(context).inflate(R.layout.code_popwindow, null);
        setContentView(conentView);
        // The width matches the display, so the list spans the screen under its anchor.
        setWidth(context.getWindowManager().getDefaultDisplay().getWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Setting a background drawable (here fully transparent) lets the outside-touch and focus
        // settings close the window on a tap outside or the back key.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        ListView lv_code_pop = (ListView) conentView.findViewById(R.id.lv_code_pop);
        // The adapter wraps the names list itself, so clearing and refilling that list and then
        // calling notifyDataSetChanged updates the rows in place.
        adapter = new ArrayAdapter<>(context, R.layout.listview_code_pop, R.id.tv_code_pop, names);
        lv_code_pop.setAdapter(adapter);
        lv_code_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent("code_receiver_s");
                // position indexes both lists. Row 0 sends "全部" with an empty code, meaning no
                // limit at this level.
                intent.putExtra(CodeAreaPopwindow.this.nameKey, names.get(position));
                intent.putExtra(CodeAreaPopwindow.this.codeKey, codes.get(position));
                CodeAreaPopwindow.this.context.sendBroadcast(intent);
                dismiss();
            }
        });
        // The request starts only after the adapter and listener exist, because the callback fills
        // the lists and notifies the adapter.
        requestArea(areaCode);
    }

    private void requestArea(String areaCode) {
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("areaCode", areaCode == null ? "" : areaCode)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/city")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This runs on OkHttp's background thread; PublicDialog.showToast moves to the
                // main thread itself.
                PublicDialog.showToast(context, "您的网络异常，请重新连接");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Any status other than "1" shows the server's msg and leaves the list as it
                    // was.
                    if (!object.optString("status").equals("1")) {
                        PublicDialog.showToast(context, object.optString("msg"));
                        return;
                    }
                    // getJSONArray throws if "data" is missing or is not an array, which lands in
                    // the catch and shows the data-error toast.
                    final JSONArray data = object.getJSONArray("data");
                    // The lists back the adapter, so they are changed only on the UI thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            names.clear();
                            codes.clear();
                            names.add("全部");
                            codes.add("");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject area = data.optJSONObject(i);
                                names.add(area.optString("areaName"));
                                codes.add(area.optString("areaCode"));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    PublicDialog.showToast(context, "数据异常，请稍后重试");
                }
            }
        });
    }

    /**
     * 在 parent 下方弹出；已显示时再调用则关闭
     */
    public void showPopupWindow(View parent) {
        // Calling this again while the window is shown closes it instead.
        if (!isShowing()) {
            showAsDropDown(parent);
        } else {
            dismiss();
        }
    }
}
