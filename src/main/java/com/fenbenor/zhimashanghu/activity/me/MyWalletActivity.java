/*
 * Shows the merchant's wallet balance and lets the user mask or reveal it. It also routes to
 * settlement records, income details, the Alipay account pages and withdrawal. Each resume posts
 * the stored "token_shang" to the MyMoney endpoint and caches the returned balance in money, which
 * the visibility toggle and the withdrawal intent later reuse. The mask state lives in the
 * preference "qianbao_biyan_shang" (default true, meaning shown), which onCreate, judge and the
 * balance callback all read, so they agree. The Alipay-account and withdrawal actions call the
 * same merchant_auth endpoint, branch on alipay_account status 1 or 2, and differ only in which
 * screen they open.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.AliRenzhengbean;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.google.gson.Gson;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.NormalAlert2Dialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class MyWalletActivity extends Activity implements View.OnClickListener {

    private LinearLayout ll_wallet_return,ll_wallet_jilu;
    private LinearLayout ll_wallet_mingxi,ll_wallet_zhanghao;
    private Button but_wallet_withdrawals;
    private ImageView iv_wallet_yanjing;
    /**
     * Editor obtained once in onCreate and used only by judge to persist the mask flag.
     */
    private SharedPreferences.Editor edit;
    private TextView tv_my_wallet;
    /**
     * Balance string from the last successful MyMoney response; written on OkHttp's worker thread
     * and read on the UI thread by judge, the balance callback and requestWithdrawals.
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS is only applied from API 19 upward.
        if(Build.VERSION.SDK_INT>=19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_my_wallet);
        // Registers with the app-wide manager; paired with finishActivity in onDestroy.
        MyApplication.getAppManager().addActivity(this);

        iv_wallet_yanjing= (ImageView) findViewById(R.id.iv_wallet_yanjing);
        tv_my_wallet= (TextView) findViewById(R.id.tv_my_wallet);
        ll_wallet_return= (LinearLayout) findViewById(R.id.ll_wallet_return);
        ll_wallet_jilu= (LinearLayout) findViewById(R.id.ll_wallet_jilu);
        ll_wallet_mingxi= (LinearLayout) findViewById(R.id.ll_wallet_mingxi);
        ll_wallet_zhanghao= (LinearLayout) findViewById(R.id.ll_wallet_zhanghao);
        but_wallet_withdrawals= (Button) findViewById(R.id.but_wallet_withdrawals);

        iv_wallet_yanjing.setOnClickListener(this);
        ll_wallet_return.setOnClickListener(this);
        ll_wallet_jilu.setOnClickListener(this);
        ll_wallet_mingxi.setOnClickListener(this);
        ll_wallet_zhanghao.setOnClickListener(this);
        but_wallet_withdrawals.setOnClickListener(this);

        // Default true means the balance is shown unless the user masked it earlier. The balance
        // has not been fetched yet at this point; requestMoney, started from onResume, rewrites
        // the text when the response arrives.
        boolean aBoolean = MyApplication.sp.getBoolean("qianbao_biyan_shang", true);
        if(aBoolean){
            iv_wallet_yanjing.setImageResource(R.drawable.yanjing);
            tv_my_wallet.setText(money);
        }else {
            iv_wallet_yanjing.setImageResource(R.drawable.guanbi4);
            tv_my_wallet.setText("****");
        }
        // Kept as a field so judge can reuse the same editor on every toggle.
        edit = MyApplication.sp.edit();
        Intent it=new Intent();
        // The result is set up front with an empty intent, so the caller receives
        // Constants.SHANGHU_YUE however this screen is closed.
        setResult(Constants.SHANGHU_YUE,it);
    }

    /**
     * 判断眼睛是否改变显示
     */
    private void judge(){
        boolean aBoolean = MyApplication.sp.getBoolean("qianbao_biyan_shang", true);
        if(aBoolean){
            iv_wallet_yanjing.setImageResource(R.drawable.guanbi4);
            tv_my_wallet.setText("****");
            edit.putBoolean("qianbao_biyan_shang",false);
            edit.commit();
        }else {
            iv_wallet_yanjing.setImageResource(R.drawable.yanjing);
            tv_my_wallet.setText(money);
            edit.putBoolean("qianbao_biyan_shang",true);
            edit.commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Each case matches one view registered in onCreate; any other id does nothing.
        switch (v.getId()){
            case R.id.ll_wallet_return:
                // Finishing delivers the result code set in onCreate.
                finish();
                break;
            case R.id.iv_wallet_yanjing:
                judge();
                break;
            case R.id.ll_wallet_jilu:
                Intent it=new Intent(MyWalletActivity.this,SettlementRecordActivity.class);
                startActivity(it);
                break;
            case R.id.ll_wallet_mingxi:
                Intent it2=new Intent(MyWalletActivity.this,IncomeDetailedActivity.class);
                startActivity(it2);
                break;
            case R.id.ll_wallet_zhanghao://支付宝账号
                requestAli();
                break;
            case R.id.but_wallet_withdrawals://提现
                requestWithdrawals();
                break;
        }
    }

    /**
     * 提现认证
     */
    private void requestWithdrawals(){
        LoadDialog.getLoadDialog().loadDialog(MyWalletActivity.this);
        String token = MyApplication.sp.getString("token_shang", "");
        // enqueue runs the callbacks on an OkHttp worker thread, which is why view updates and
        // activity starts are wrapped in runOnUiThread.
        OkHttpClient okHttpClient=new OkHttpClient();
        RequestBody build=new FormBody.Builder()
                .add("token",token)
                .build();
        Request build1=new Request.Builder()
                .url("https://merchant.example/api/merchant/merchant_auth")
                .post(build)
                .build();
        Call call=okHttpClient.newCall(build1);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once as a string. Malformed JSON, or a null data or
                    // alipay_account, throws into the catch, which only hides the loading dialog.
                    JSONObject jsonObject=new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    // optString turns a numeric 1 into "1" as well, so either JSON form of the
                    // status passes this check.
                    if(status.equals("1")){
                        Gson gson=new Gson();
                        // The JSONObject is serialised back to text so Gson can map the whole
                        // payload onto AliRenzhengbean.
                        AliRenzhengbean aliRenzhengbean = gson.fromJson(jsonObject.toString(), AliRenzhengbean.class);
                        AliRenzhengbean.DataBean.AlipayAccountBean alipay_account = aliRenzhengbean.getData().getAlipay_account();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Account status values other than 1 or 2 open nothing, but the
                                // loading dialog is still removed below.
                                int status1 = alipay_account.getStatus();
                                if (status1==1){ //1-有支付宝
                                    String data = alipay_account.getData();
                                    String name = alipay_account.getName();
                                    Intent it=new Intent(MyWalletActivity.this,WithdrawalsActivity.class);
                                    it.putExtra("ali_bangding_data_shang",data);
                                    // Passes whatever balance the last MyMoney response stored, so
                                    // the withdrawal screen shows the figure this screen displays.
                                    it.putExtra("shanghu_qianbao_shang",money);
                                    it.putExtra("ali_bangding_name_shang",name);
                                    startActivity(it);
                                }else if (status1==2){
                                    tishiDialog();
                                }
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog().showToast(MyWalletActivity.this,msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    /**
     * Builds a two-button prompt for a merchant with no bound Alipay account. The left button only
     * dismisses. The right button dismisses and then opens AlipayAccountActivity to bind one.
     * Reached only from requestWithdrawals when account status is 2.
     */
    private void tishiDialog() {
        NormalAlert2Dialog build = new NormalAlert2Dialog.Builder(this)
                .setHeight(0.2f)  //屏幕高度*0.2
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setContentText("您还没有绑定支付宝账号")
                .setContentTextSize(15)
                .setContentTextColor(R.color.biaoti)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.bbbbb)
                .setRightButtonText("绑定")
                .setRightButtonTextColor(R.color.bbbbb)
                .setButtonTextSize(17)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlert2Dialog>() {
                    @Override
                    public void clickLeftButton(NormalAlert2Dialog alertDialog, View view) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlert2Dialog alertDialog, View view) {
                        alertDialog.dismiss();
                        startActivity(new Intent(MyWalletActivity.this,AlipayAccountActivity.class));
                    }
                })
                .build();
        build.show();
    }


    /**
     * 判断用户是否绑定支付宝归来
     */
    private void requestAli(){
        LoadDialog.getLoadDialog().loadDialog(MyWalletActivity.this);
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient okHttpClient=new OkHttpClient();
        RequestBody build=new FormBody.Builder()
                .add("token",token)
                .build();
        Request build1=new Request.Builder()
                .url("https://merchant.example/api/merchant/merchant_auth")
                .post(build)
                .build();
        Call call=okHttpClient.newCall(build1);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject=new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    if(status.equals("1")){
                        Gson gson=new Gson();
                        // Parsed on the worker thread; only the nested alipay_account object is
                        // handed to the UI runnable.
                        final AliRenzhengbean aliRenzhengbean = gson.fromJson(jsonObject.toString(), AliRenzhengbean.class);
                        AliRenzhengbean.DataBean.AlipayAccountBean alipay_account = aliRenzhengbean.getData().getAlipay_account();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int status1 = alipay_account.getStatus();
                                if (status1==1) { //1-有支付宝
                                    String name = alipay_account.getName();
                                    String data = alipay_account.getData();//支付宝账号
                                    Intent it = new Intent(MyWalletActivity.this, AlipayAccount2Activity.class);
                                    it.putExtra("ali_bangding_name_shang", name);
                                    it.putExtra("ali_bangding_data_shang", data);
                                    startActivity(it);
                                }else if (status1==2){
                                    startActivity(new Intent(MyWalletActivity.this,AlipayAccountActivity.class));
                                }
                                // Removed after startActivity, so the dialog stays up until the
                                // next screen has been requested.
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog().showToast(MyWalletActivity.this,msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume, not only in onCreate, updates the balance after returning
        // from the withdrawal or binding screens.
        requestMoney();
    }

    /**
     * Fetches the balance for the stored token. On status "1" it stores the "money" field and
     * re-applies the current mask state to the icon and text. Any other status shows the server's
     * "msg" in a toast on the UI thread.
     */
    private void requestMoney() {
        LoadDialog.getLoadDialog().loadDialog(MyWalletActivity.this);
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient okHttpClient=new OkHttpClient();
        RequestBody requestBody=new FormBody.Builder()
                .add("token",token)
                .build();
        Request request=new Request.Builder()
                .url("https://merchant.example/api/merchant/MyMoney")
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject=new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    if (status.equals("1")) {
                        // optString yields an empty string when "money" is absent. The field is
                        // assigned before the runnable is posted, so the runnable and any later
                        // judge call see the new value.
                        money = jsonObject.optString("money");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is re-read here rather than captured earlier, so a
                                // toggle made while the request was in flight is respected.
                                boolean aBoolean = MyApplication.sp.getBoolean("qianbao_biyan_shang", true);
                                if(aBoolean){
                                    iv_wallet_yanjing.setImageResource(R.drawable.yanjing);
                                    tv_my_wallet.setText(money);
                                }else {
                                    iv_wallet_yanjing.setImageResource(R.drawable.guanbi4);
                                    tv_my_wallet.setText("****");
                                }
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        final String msg = jsonObject.optString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(MyWalletActivity.this,msg);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the app manager before the framework tears the activity down.
        MyApplication.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
