/*
 * Runs a merchant installment-payment screen. On start it loads the allowed period counts and
 * payment methods from the server, then lets the user pick a period count and who pays the fee.
 * Whenever the price or a choice changes it fetches a rate and fills in the per-period, total and
 * amount-to-pay fields. The fields type, num and fangshi hold the current choices and go with
 * every charge request, and the list pairs merchant/qishu and merchantB/fangShi map a dialog
 * position back to a server value. Payment goes either through a QR code shown in a dialog, or
 * through a summary dialog, a scan of the customer's payment code and a charge request that opens
 * a success or failure screen. OkHttp callbacks run off the main thread and post view work through
 * runOnUiThread.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.me.SuccessfulActivity;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.FeiLvBean;
import com.fenbenor.zhimashanghu.bean.QishuBean;
import com.fenbenor.zhimashanghu.bean.StagesCodeBean;
import com.fenbenor.zhimashanghu.bean.ZhifuFangshiBean;
import com.fenbenor.zhimashanghu.databinding.ActivityStagesBinding;
import com.fenbenor.zhimashanghu.utils.CalculateRate;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.KDXFUtils;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.UUIDGenerator;
import com.fenbenor.zhimashanghu.zxings.Capture2Activity;
import com.fenbenor.zhimashanghu.zxings.Capture3Activity;
import com.fenbenor.zhimashanghu.zxings.encode.CodeCreator;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.iflytek.cloud.SpeechSynthesizer;
import com.wevey.selector.dialog.CodeDialog;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.HuabeiFenqiDialog;
import com.wevey.selector.dialog.NormalSelectionDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 花呗分期界面
 */
public class StagesActivity extends BaseActivity<ActivityStagesBinding> implements View.OnClickListener {

    //界面上的组件
    private EditText et_stages_name;
    /**
     * Customer phone input; like the other text inputs it is read, trimmed, only when a request or
     * dialog is built.
     */
    private EditText et_stages_phone;
    private EditText et_stages_pinpai;
    private EditText et_stages_xinghao;
    private EditText et_stages_bianma;
    private EditText et_stages_shangjine;
    private EditText et_stages_zhijine;
    /**
     * Scan icon that opens the product-code scanner; its result fills et_stages_bianma in groups
     * of four characters.
     */
    private ImageView iv_stages_saomiao;
    private LinearLayout ll_stages_qishu;
    private LinearLayout ll_stages_shouxufei;
    private LinearLayout ll_stages_fangshi;
    private TextView tv_stages_meiqi;
    private TextView tv_stages_qishu;
    private TextView tv_stages_zongjia;
    private TextView tv_stages_fenqi;
    private TextView tv_stages_shouxufei;
    private TextView tv_stages_fangshi;
    private Button but_stages_shoukuan;
    private Button but_stages_code;

    //请求期数返回值给的集合
    private List<QishuBean.DataBean.MerchantBean> merchant;
    //请求的期数给普通的集合
    private ArrayList<String> qishu=new ArrayList<>();
    //支付方式的返回集合
    private List<ZhifuFangshiBean.DataBean.MerchantBean> merchantB;
    //支付方式给普通的集合
    private ArrayList<String> fangShi=new ArrayList<>();



    //手续费承担
    private String type="";
    //期数
    private int num=0;
    //支付方式
    private String fangshi="";

    //token
    private String token;

    /**
     * Finds the views, wires the click and text listeners, reads the stored token and starts the
     * period-count and payment-method requests. The token must be read before requestQishu and
     * requestFangshi, because both put it into their form bodies when they are built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set directly here, and each view is then looked up with findViewById
        // against this layout.
        setContentView(R.layout.activity_stages);

        //添加activity到堆栈
        MyApplication.getAppManager().addActivity(this);

        //找到界面上的组件
        et_stages_name = (EditText) findViewById(R.id.et_stages_name);
        et_stages_phone = (EditText) findViewById(R.id.et_stages_phone);
        et_stages_pinpai = (EditText) findViewById(R.id.et_stages_pinpai);
        et_stages_xinghao = (EditText) findViewById(R.id.et_stages_xinghao);
        et_stages_bianma = (EditText) findViewById(R.id.et_stages_bianma);
        et_stages_shangjine = (EditText) findViewById(R.id.et_stages_shangjine);
        et_stages_zhijine = (EditText) findViewById(R.id.et_stages_zhijine);
        iv_stages_saomiao = (ImageView) findViewById(R.id.iv_stages_saomiao);
        ll_stages_qishu = (LinearLayout) findViewById(R.id.ll_stages_qishu);
        ll_stages_shouxufei = (LinearLayout) findViewById(R.id.ll_stages_shouxufei);
        ll_stages_fangshi = (LinearLayout) findViewById(R.id.ll_stages_fangshi);
        tv_stages_meiqi = (TextView) findViewById(R.id.tv_stages_meiqi);
        tv_stages_qishu = (TextView) findViewById(R.id.tv_stages_qishu);
        tv_stages_zongjia = (TextView) findViewById(R.id.tv_stages_zongjia);
        tv_stages_fenqi = (TextView) findViewById(R.id.tv_stages_fenqi);
        tv_stages_shouxufei = (TextView) findViewById(R.id.tv_stages_shouxufei);
        tv_stages_fangshi = (TextView) findViewById(R.id.tv_stages_fangshi);
        but_stages_shoukuan = (Button) findViewById(R.id.but_stages_shoukuan);
        but_stages_code = (Button) findViewById(R.id.but_stages_code);

        //标题栏写上花呗分期
        setTitle("花呗分期");

        //费率
        TextView fenqiJilv11 = setXianshi();

        //按钮添加点击事件
        ll_stages_qishu.setOnClickListener(this);
        // All clickable controls share this activity as their listener, and onClick tells them
        // apart by view id.
        ll_stages_shouxufei.setOnClickListener(this);
        but_stages_shoukuan.setOnClickListener(this);
        iv_stages_saomiao.setOnClickListener(this);
        ll_stages_fangshi.setOnClickListener(this);
        but_stages_code.setOnClickListener(this);

        //拿到token
        token = MyApplication.sp.getString("token_shang", "");

        //花呗分期期数
        requestQishu();

        //支付方式
        requestFangshi();

        //给商家价格添加监听
        et_stages_shangjine.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does work; the other two callbacks are required by TextWatcher
            // and left empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs on every edit of the merchant price. For example, typing "1000" fires it four
            // times, and each call re-checks the buttons and, once a fee bearer and a period count
            // are both chosen, sends another rate request.
            @Override
            public void afterTextChanged(Editable s) {
                // The buttons are updated first, whatever happens with the rate, so an emptied
                // price field disables both buttons at once.
                judgeButton();
                //费率 每期费用
                requestFerlv(type,num);
            }

        });
        //费率文字点击事件
        fenqiJilv11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the rate text returned by setXianshi opens FlowersBillActivity; nothing
                // is passed in the intent.
                Intent intent = new Intent(StagesActivity.this, FlowersBillActivity.class);
                startActivity(intent);
            }
        });


    }

    /*
        请求花呗分期期数
     */
    private void requestQishu() {
        // Each call builds its own OkHttpClient with default settings; the only form field is the
        // merchant token.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        final Request request = new Request.Builder()
                .url("https://pay.example/api/merchant/hb_fq_num")
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once and runs the callback on an OkHttp worker thread, so onCreate
        // goes on without waiting.
        call.enqueue(new okhttp3.Callback() {
            // A network failure is ignored here, so qishu stays empty and the period dialog has
            // nothing to show.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    JSONObject jsonObject = new JSONObject(string);

                    String status = jsonObject.optString("status");
                    // Only a status of "1" counts as success; any other value, or a missing one,
                    // shows the server's msg text.
                    if(status.equals("1")){
                        Gson gson = new Gson();
                        // The parsed JSONObject is turned back into a string so Gson can map the
                        // whole reply onto QishuBean.
                        QishuBean qishuBean = gson.fromJson(jsonObject.toString(), QishuBean.class);
                        //期数集合
                        merchant = qishuBean.getData().getMerchant();
                        // The list is filled on the main thread, the same thread on which
                        // qishuDialog reads it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each period count gets the suffix 期, so 12 becomes "12期". The
                                // order of qishu matches merchant, which lets qishuDialog turn a
                                // tapped position back into the number. requestQishu is only
                                // called from onCreate, so the list is filled once.
                                for(int i=0;i<merchant.size();i++){
                                    qishu.add(merchant.get(i).getHb_fq_num()+"期");
                                }
                            }
                        });
                    }else{
                        // Shows the server's own msg; the period list stays empty in this case.
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(StagesActivity.this,msg);
                    }
                } catch (Exception e) {
                    // A malformed body or a missing data object lands here and is only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the payment methods the merchant may use; this works like requestQishu, except that it
     * picks a default method and shows a message on network failure.
     */
    private void requestFangshi() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        final Request request = new Request.Builder()
                .url("https://pay.example/api/merchant/hbfq_ways")
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Unlike requestQishu, a network failure here tells the user that the payment
                // methods could not be loaded.
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(StagesActivity.this, "支付方式获取失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    JSONObject jsonObject = new JSONObject(string);

                    String status = jsonObject.optString("status");
                    // On success, merchantB keeps the server records, whose pay_type codes are
                    // sent with charges, and fangShi keeps their readable labels.
                    if(status.equals("1")){
                        Gson gson = new Gson();
                        ZhifuFangshiBean zhifuFangshiBean = gson.fromJson(jsonObject.toString(), ZhifuFangshiBean.class);
                        //支付方式集合
                        merchantB = zhifuFangshiBean.getData().getMerchant();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The first method becomes the default: fangshi holds its pay_type
                                // code and the label shows its description, so a charge can be
                                // sent without opening the method dialog.
                                fangshi=merchantB.get(0).getPay_type();
                                tv_stages_fangshi.setText(merchantB.get(0).getPay_type_desc());
                                // fangShi is filled in the same order as merchantB, so
                                // fangshiDialog can use one position to index both lists.
                                for(int i=0;i<merchantB.size();i++){
                                    fangShi.add(merchantB.get(i).getPay_type_desc());
                                }
                            }
                        });
                    }else{
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        // A non-success status leaves fangshi as the empty string it started with,
                        // and that value is what requestCode and requestShoukuan send as pay_type.
                        PublicDialog.showToast(StagesActivity.this,msg);
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; no message reaches the user.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sends each tap to its handler by view id; ids not listed fall through to default and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_stages_saomiao:
            //商品编码二维码扫描
                Intent intent = new Intent(StagesActivity.this, Capture3Activity.class);
                // REQUEST_CODE_SCAN (0) marks this result as a product code in onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.ll_stages_fangshi:
            //支付方式
                fangshiDialog();
                // Opens the payment-method picker built from fangShi.
                break;
            case R.id.ll_stages_qishu:
            //期数
                qishuDialog();
                // Opens the period-count picker built from qishu.
                break;
            case R.id.ll_stages_shouxufei:
            //手续费承担
                shouxufeiDialog();
                // Opens the two-item picker for who bears the fee.
                break;
            case R.id.but_stages_shoukuan:
            //花呗分期收款
                fenqiDialog();
                // This only opens the confirmation dialog; the charge is sent after the payment
                // code has been scanned.
                break;
            case R.id.but_stages_code:
            //获取分期二维码
                requestCode();
                // Requests an installment QR code at once, with no confirmation dialog.
                break;
            default:
                break;
        }
    }


    /*
        分期二维码请求数据方法
     */
    private void requestCode() {

        //获取网络数据，启动数据加载框
        LoadDialog.getLoadDialog().zhifu(StagesActivity.this);

        //商户订单号
        String out_trade_no= UUIDGenerator.generate();
        // A fresh out_trade_no is generated on every call, so each QR request is a new order. All
        // five buyer and product fields are sent even when empty, unlike in requestShoukuan, which
        // leaves blank ones out.
        String buyer_user = et_stages_name.getText().toString().trim();
        String buyer_phone = et_stages_phone.getText().toString().trim();
        String shop_name = et_stages_pinpai.getText().toString().trim();
        String shop_desc = et_stages_xinghao.getText().toString().trim();
        String shop_imei = et_stages_bianma.getText().toString().trim();
        //商品原价
        String total_amount = et_stages_shangjine.getText().toString().trim();
        //实际支付金额
        String real_amount = et_stages_zhijine.getText().toString().trim();


        //获取请求对象
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(200*1000,TimeUnit.MILLISECONDS)
                .readTimeout(200*1000,TimeUnit.MILLISECONDS)
                .writeTimeout(200*1000,TimeUnit.MILLISECONDS);

        // The client gets 200-second (200*1000 ms) connect, read and write timeouts. The loading
        // dialog shown above stays up until one of the callback paths removes it.
        OkHttpClient mOkHttpClient = builder.build();

        //拼接post数据 二维码所需数据键值对
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("pay_type", fangshi)
                .add("out_trade_no", out_trade_no)
                .add("total_amount", total_amount)
                .add("hb_fq_num", "" + num + "")
                .add("hb_fq_seller_percent", type)
                .add("buyer_user", buyer_user)
                .add("buyer_phone", buyer_phone)
                .add("shop_name", shop_name)
                .add("shop_desc", shop_desc)
                .add("shop_imei", shop_imei)
                .build();

        //封装请求对象
        final Request request = new Request.Builder()
                .url("https://pay.example/api/merchant/qrHbfq")
                .post(requestBody)
                .build();
        // The amounts are sent as the raw trimmed strings from the input fields, and num and type
        // are the values chosen in the dialogs.
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            // On a network failure the loading dialog is removed and no message is shown.
            @Override
            public void onFailure(Call call, IOException e) {
                //移除加载框
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    JSONObject jsonObject = new JSONObject(string);
                    String status = jsonObject.optString("status");
                    // Any status other than "1" shows the server's msg and removes the loading
                    // dialog.
                    if(status.equals("1")){
                        final Gson gson = new Gson();

                        // The reply is mapped onto StagesCodeBean. code_url comes from the data
                        // object and timeout_express from the top level.
                        final StagesCodeBean stagesCodeBean = gson.fromJson(jsonObject.toString(), StagesCodeBean.class);
                        final StagesCodeBean.DataBean beanData = stagesCodeBean.getData();

                        // Bitmap creation and the dialog run on the main thread because they touch
                        // views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //获取二维码源数据
                                String code_url = beanData.getCode_url();
                                //过期时间
                                String time = stagesCodeBean.getTimeout_express();
                                // The per-period amount shown in the dialog is the text
                                // jisuanFeilv last wrote to tv_stages_meiqi, not a new
                                // calculation.
                                String trim = tv_stages_meiqi.getText().toString().trim();
                                // If createQRCode throws WriterException, no dialog is shown, but
                                // the loading dialog is still removed below.
                                Bitmap qrCode = null;
                                try {
                                    //生成二维码
                                    qrCode = CodeCreator.createQRCode(code_url);

                                    //弹框展示二维码
                                    codeDialog(qrCode,real_amount,num,trim,time);

                                } catch (WriterException e) {
                                    e.printStackTrace();
                                }
                                //移除加载框
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });


                    }else{
                        // Server-side rejection: shows the msg from the reply and clears the
                        // loading dialog.
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(StagesActivity.this,msg);
                        //移除加载框
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    // Any exception while reading or parsing, including a missing data object,
                    // only prints and clears the loading dialog.
                    e.printStackTrace();
                    //移除加载框
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });

    }


    /*
        分期二维码弹框
     */
    private void codeDialog(Bitmap qrCode, String real_amount, int num, String trim, String time) {
        // Shows the QR bitmap with the amount to pay, the period count as text, the per-period
        // amount and the expiry time after the label 过期时间. Its single button only closes the
        // dialog.
        new CodeDialog.Builder(StagesActivity.this)
                .setHeight(1)
                .setWidth(1)
                .setCode(qrCode)
                .setZongqian(real_amount)
                .setZongqi(""+num)
                .setMeiqiqian(trim)
                .setTime("过期时间"+time)
                .setSingleListener(new DialogInterface.OnSingleClickListener<CodeDialog>() {
                    @Override
                    public void clickSingleButton(CodeDialog dialog, View button) {
                        // Closing the dialog does not cancel the order on the server.
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /*
        商品编码、付款码扫描结果回调
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    /**
     * Request code for the product-code scanner; onActivityResult uses it to route the scan into
     * the code field.
     */
    private static final int REQUEST_CODE_SCAN = 0;

    /**
     * Request code for the payment-code scanner started from fenqiDialog; its result sets off
     * requestShoukuan.
     */
    private static final int REQUEST_CODE_SHOUKUAN = 1;

    /**
     * Both scanners return their text under DECODED_CONTENT_KEY. The request code decides whether
     * the text fills the product-code field or starts a charge, and results that are not RESULT_OK
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //商品编码，每四位用空格隔开
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String code = data.getStringExtra(DECODED_CONTENT_KEY);
                List parts = new ArrayList();
                // The code is cut into four-character groups while more than four characters
                // remain, so the last group of one to four characters stays in code. For example,
                // "1234567890" becomes parts "1234" and "5678" with code "90", giving "1234 5678
                // 90".
                while (code.length() > 4) {
                    String part = code.substring(0, 4);
                    code = code.substring(4, code.length());
                    parts.add(part);
                }
                String mbianma = "";
                for (int m = 0; m < parts.size(); m++) {
                    String s = (String) parts.get(m);
                    mbianma = mbianma + s + " ";
                }

                // The field is cleared before setText, so the result replaces any earlier entry. A
                // code of exactly eight characters, such as "12345678", becomes "1234 5678" with
                // no space at the end.
                et_stages_bianma.getText().clear();

                et_stages_bianma.setText(mbianma + code);
            }
        }
        //付款码
        if (requestCode == REQUEST_CODE_SHOUKUAN && resultCode == RESULT_OK) {
            // The scanned payment code is passed to requestShoukuan, which reads all other values
            // from the current form.
            if (data != null) {
                String code = data.getStringExtra(DECODED_CONTENT_KEY);
                //花呗分期收款
                requestShoukuan(code);


            }

        }

    }

    /*
        花呗分期弹框
     */
    private void fenqiDialog() {

        // Builds the confirmation summary from what is on screen: the typed price, the chosen
        // period and fee-bearer labels, the amount to pay and the per-period text.
        String shangjine = et_stages_shangjine.getText().toString().trim();
        String fenqi = tv_stages_fenqi.getText().toString().trim();
        String shouxufei = tv_stages_shouxufei.getText().toString().trim();

        String zhijine = et_stages_zhijine.getText().toString().trim();

        String meiqi = tv_stages_meiqi.getText().toString().trim();

        //手续费
        Double shouxufeiJine = CalculateRate.getAppManager().calculationFeilv(zhijine, shangjine);

        // The service fee comes from CalculateRate, using the amount to pay and the merchant
        // price, and is rounded to two places by retainDecimal.
        String fuwufei = retainDecimal(shouxufeiJine);

        // The left button only closes the dialog. The right button starts the payment-code scan,
        // and the charge is sent from onActivityResult.
        new HuabeiFenqiDialog.Builder(StagesActivity.this)
                .setHeight(1)
                .setWidth(1)
                .setShanghuText(shangjine)
                .setQishuText(fenqi)
                .setChengdanText(shouxufei)
                .setZhifuText(zhijine + "(含服务费" + fuwufei + "元)")
                .setMeiqiText(meiqi)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<HuabeiFenqiDialog>() {
                    @Override
                    public void clickLeftButton(HuabeiFenqiDialog dialog, View button) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(HuabeiFenqiDialog dialog, View button) {
                        //花呗分期收款 扫描付款码条形码
                        Intent intent2 = new Intent(StagesActivity.this, Capture2Activity.class);
                        // Capture2Activity returns the customer's payment code under
                        // REQUEST_CODE_SHOUKUAN.
                        startActivityForResult(intent2, REQUEST_CODE_SHOUKUAN);

                        // The dialog is closed right after the scanner starts, so the scan is not
                        // blocked by it.
                        dialog.dismiss();
                    }
                }).build().show();


    }

    /*
        花呗分期请求数据方法
     */
    private void requestShoukuan(String code) {

        //获取网络数据，启动数据加载框
        LoadDialog.getLoadDialog().zhifu(StagesActivity.this);

        //商户订单号
        String out_trade_no= UUIDGenerator.generate();
        // Like requestCode, each charge gets a fresh out_trade_no, and the form values are read at
        // the moment the scan comes back.
        String buyer_user = et_stages_name.getText().toString().trim();
        String buyer_phone = et_stages_phone.getText().toString().trim();
        String shop_name = et_stages_pinpai.getText().toString().trim();
        String shop_desc = et_stages_xinghao.getText().toString().trim();
        String shop_imei = et_stages_bianma.getText().toString().trim();
        //商品原价
        String total_amount = et_stages_shangjine.getText().toString().trim();
        //实际支付金额
        String real_amount = et_stages_zhijine.getText().toString().trim();
        //期数
        String fenqi = tv_stages_fenqi.getText().toString().trim();
        // The period and fee-bearer labels are kept for the success screen and for the spoken
        // message; the server gets num and type instead.
        String shouxufei = tv_stages_shouxufei.getText().toString().trim();

        //手续费
        Double shouxufeiJine = CalculateRate.getAppManager().calculationFeilv(real_amount, total_amount);

        // The fee is worked out again here, in the same way as in fenqiDialog, and made final so
        // the callback can pass it to the success screen.
        final String fuwufei = retainDecimal(shouxufeiJine);

        //获取请求对象
        OkHttpClient.Builder builders = new OkHttpClient.Builder()
                .connectTimeout(200*1000,TimeUnit.MILLISECONDS)
                .readTimeout(200*1000,TimeUnit.MILLISECONDS)
                .writeTimeout(200*1000,TimeUnit.MILLISECONDS);

        // Uses the same 200-second timeouts as requestCode.
        OkHttpClient mOkHttpClient = builders.build();

        //拼接post数据
        FormBody.Builder builder = new FormBody.Builder();
        // The token, method, scanned code, order number, price, period count and fee bearer are
        // always sent.
        builder.add("token", token);
        builder.add("pay_type", fangshi);
        builder.add("code", code);
        builder.add("out_trade_no", out_trade_no);
        builder.add("total_amount", total_amount);
        builder.add("hb_fq_num", "" + num + "");
        builder.add("hb_fq_seller_percent", type);
        // Each buyer and product field is added only if it is not empty, so blank inputs are left
        // out of the form.
        if (!TextUtils.isEmpty(buyer_user)) {
            builder.add("buyer_user", buyer_user);
        }
        if (!TextUtils.isEmpty(buyer_phone)) {
            builder.add("buyer_phone", buyer_phone);
        }
        if (!TextUtils.isEmpty(shop_name)) {
            builder.add("shop_name", shop_name);
        }
        if (!TextUtils.isEmpty(shop_desc)) {
            builder.add("shop_desc", shop_desc);
        }
        if (!TextUtils.isEmpty(shop_imei)) {
            builder.add("shop_imei", shop_imei);
        }

        // The body is built only after all the optional fields have been decided.
        RequestBody requestBody = builder.build();


        //封装请求对象
        final Request request = new Request.Builder()
                .url("https://pay.example/api/merchant/hbfq")
                .post(requestBody)
                .build();
        // The reply decides which screen comes next, and this activity finishes in both the
        // success and the failure case.
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            // On a network failure only the loading dialog is removed; the activity stays open and
            // no result screen is shown.
            @Override
            public void onFailure(Call call, IOException e) {
                //移除加载框
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    JSONObject jsonObject = new JSONObject(string);
                    final String status = jsonObject.optString("status");
                    // On status "1" the payment is treated as done; any other status goes to
                    // FailActivity with the server's msg.
                    if(status.equals("1")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //播报
                                boolean bobaoshezhi = MyApplication.sp.getBoolean("bobao_shezhi_s", false);
                                // Speech plays when the stored flag is false, and false is also
                                // the default, so announcements stay on unless the setting is
                                // stored as true.
                                if (!bobaoshezhi) {

                                    SpeechSynthesizer mTts = KDXFUtils.getSpeechSynthesizer(StagesActivity.this);
                                    // The spoken text joins the period label and the amount, for
                                    // example "12期" and "1050.0" give 花呗12期收款1050.0元.
                                    mTts.startSpeaking("花呗" + fenqi + "收款" + real_amount + "元", KDXFUtils.mSynListener);
                                }




                                // The success screen gets the paid amount, the brand, the period
                                // label, the price, the service fee and the fee-bearer label as
                                // string extras.
                                Intent intent = new Intent(StagesActivity.this, SuccessfulActivity.class);
                                intent.putExtra("shiji_jine_shang", real_amount);
                                intent.putExtra("shangpin_pinpai_shang", shop_name);
                                intent.putExtra("fenqi_qishu_shang", fenqi);
                                intent.putExtra("shangpin_jiage_shang", total_amount);
                                intent.putExtra("shouxu_feiyong_shang", fuwufei);
                                intent.putExtra("shouxufei_chengdan_shang", shouxufei);

                                startActivity(intent);

                                // The same intent, with its extras, is set as the result, so the
                                // calling activity receives Constants.SHANGHU_SHOUYIN along with
                                // these values.
                                setResult(Constants.SHANGHU_SHOUYIN, intent);

                                // finish runs after startActivity and setResult, so the success
                                // screen opens and the result is delivered as this screen closes.
                                finish();

                                //移除加载框
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });

                    }else{
                        final String msg = jsonObject.optString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The server's msg is passed to FailActivity under cuowu_info, and
                                // this screen then finishes.
                                Intent intent = new Intent(StagesActivity.this, FailActivity.class);
                                intent.putExtra("cuowu_info",msg);

                                startActivity(intent);

                                finish();
                                //移除加载框
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });

                    }
                } catch (Exception e) {
                    // If the reply cannot be read, the loading dialog is removed and the user
                    // stays on this screen.
                    e.printStackTrace();
                    //移除加载框
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });

    }

    /**
     * 支付方式弹框
     */
    private void fangshiDialog() {
        // Lists the labels held in fangShi; a tap stores the matching pay_type code and shows its
        // label.
        final NormalSelectionDialog dialog = new NormalSelectionDialog.Builder(StagesActivity.this)
                .setlTitleVisible(false)
                .setTitleHeight(40)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.colorShibai)//item的Text颜色
                .setItemTextSize(19)//item的Text字号
                .setCancleButtonText("取消")
                .setTextColor(R.color.colorShibai)//Title的Text颜色
                .setOnItemListener(new DialogInterface.OnItemClickListener<NormalSelectionDialog>() {
                    @Override
                    public void onItemClick(NormalSelectionDialog dialog, View button, int position) {
                        // One position indexes both merchantB and fangShi, which works because
                        // requestFangshi filled both in the same loop order.
                        fangshi=merchantB.get(position).getPay_type();
                        tv_stages_fangshi.setText(fangShi.get(position));
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();

        // The picker shows whatever fangShi holds at this moment, so it is empty if the method
        // request has not succeeded.
        dialog.setDatas(fangShi);

        dialog.show();
    }

    /**
     * 手续费承担 弹框
     */
    private void shouxufeiDialog() {
        // A fixed two-item picker. The choice sets type, which both charge requests send as
        // hb_fq_seller_percent and requestFerlv sends as type.
        final NormalSelectionDialog dialog = new NormalSelectionDialog.Builder(StagesActivity.this)
                .setlTitleVisible(false)
                .setTitleHeight(40)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.colorShibai)//item的Text颜色
                .setItemTextSize(19)//item的Text字号
                .setCancleButtonText("取消")
                .setTextColor(R.color.colorShibai)//Title的Text颜色
                .setOnItemListener(new DialogInterface.OnItemClickListener<NormalSelectionDialog>() {
                    @Override
                    public void onItemClick(NormalSelectionDialog dialog, View button, int position) {
                        // Position 0 (商户) sets type to "100" and position 1 (客户) sets "0",
                        // matching the meaning given in jisuanFeilv.
                        if (position == 0) {
                            tv_stages_shouxufei.setText("商户");
                            //分期手续费承担
                            type = "100";
                        } else if (position == 1) {
                            tv_stages_shouxufei.setText("客户");
                            //分期手续费承担
                            type = "0";
                        }

                        // The label's colour shows whether it still reads the 请选择 placeholder or
                        // holds a real choice.
                        if (tv_stages_shouxufei.getText().toString().trim().equals("请选择")) {
                            tv_stages_shouxufei.setTextColor(getResources().getColor(R.color.meixuanze));
                        } else {
                            tv_stages_shouxufei.setTextColor(getResources().getColor(R.color.colorQueren));
                        }

                        dialog.dismiss();

                        //判断按钮颜色是否显示
                        judgeButton();
                        //费率 每期费用
                        requestFerlv(type,num);
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();

        // The order of these items must match the position branches above, 0 for merchant and 1
        // for customer.
        ArrayList<String> s = new ArrayList<>();
        s.add("商户");
        s.add("客户");

        dialog.setDatas(s);

        dialog.show();
    }

    /**
     * 期数 弹框
     */
    private void qishuDialog() {
        // Lists the period labels in qishu; a tap shows the label and stores the matching number
        // in num.
        final NormalSelectionDialog dialog = new NormalSelectionDialog.Builder(StagesActivity.this)
                .setlTitleVisible(false)
                .setTitleHeight(40)
                .setItemHeight(50)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.colorShibai)//item的Text颜色
                .setItemTextSize(19)//item的Text字号
                .setCancleButtonText("取消")
                .setTextColor(R.color.colorShibai)//Title的Text颜色
                .setOnItemListener(new DialogInterface.OnItemClickListener<NormalSelectionDialog>() {
                    @Override
                    public void onItemClick(NormalSelectionDialog dialog, View button, int position) {
                        // The label text and the number come from two lists filled in the same
                        // order, so the position is the same in both.
                        tv_stages_fenqi.setText(qishu.get(position));

                        //期数
                        num=merchant.get(position).getHb_fq_num();

                        if (tv_stages_fenqi.getText().toString().trim().equals("请选择")) {
                            tv_stages_fenqi.setTextColor(getResources().getColor(R.color.meixuanze));
                        } else {
                            tv_stages_fenqi.setTextColor(getResources().getColor(R.color.colorQueren));
                        }
                        // The dialog is closed before the follow-up checks, which only touch the
                        // form.
                        dialog.dismiss();

                        //判断按钮颜色是否显示
                        judgeButton();
                        //费率 每期费用
                        requestFerlv(type,num);
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();

        // The picker shows qishu as it is now, so it is empty until requestQishu has succeeded.
        dialog.setDatas(qishu);

        dialog.show();
    }

    //拿到费率，类型和期数都选好才请求
    private void requestFerlv(String type,int num) {

        // Returns at once until a fee bearer is chosen (type not empty) and a period count is
        // chosen (num not 0). The price field is not checked here; an empty price is passed on to
        // calculationZong.
        if(TextUtils.isEmpty(type)||num==0){
            return;
        }
        // The rate depends only on the fee bearer and the period count, which are sent with the
        // token.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("type", type)
                .add("hb_fq_num", ""+num)
                .build();
        final Request request = new Request.Builder()
                .url("https://pay.example/api/merchant/hbrate")
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            // A failed rate request changes nothing, so the amounts shown are still those from the
            // last successful rate.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    JSONObject jsonObject = new JSONObject(string);
                    String status = jsonObject.optString("status");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        FeiLvBean feiLvBean = gson.fromJson(jsonObject.toString(), FeiLvBean.class);
                        // The rate comes from data.merchant.rate in the reply and is passed to the
                        // main thread as a final local.
                        final double rate = feiLvBean.getData().getMerchant().getRate();
                        // jisuanFeilv reads and writes views, so it must run on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //计算金额
                                jisuanFeilv(rate);
                            }
                        });
                    } else {
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(StagesActivity.this, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 计算费率 每期费用以及总金额
     */
    private void jisuanFeilv(double rate) {
        //一个是期数，一个是手续费承担方 ：分期手续费承担，0表示客户，100表示商户
        //type  num
        //根据值来确定费率
        String shangjine = et_stages_shangjine.getText().toString().trim();
        // The price and both selector labels are passed to CalculateRate as they appear on screen,
        // together with num and the server rate.
        String fenqi = tv_stages_fenqi.getText().toString().trim();
        String shouxufei = tv_stages_shouxufei.getText().toString().trim();
        // The result is taken as the per-period amount, and an empty string leaves every field
        // unchanged. For example, "87.5" with num 12 gives a total of 1050.0, shown as "87.5",
        // "12", "1050.0" and "1050.0".
        String zongjin = CalculateRate.getAppManager().calculationZong(shangjine, fenqi, shouxufei, num, rate);

        if (!TextUtils.isEmpty(zongjin)) {
            // The total is the per-period amount times num, so any rounding in the per-period
            // value is multiplied by the number of periods.
            double mmeiqi = Double.parseDouble(zongjin);
            double mzongjia = mmeiqi * num;
            //每期金额
            tv_stages_meiqi.setText(retainDecimal(mmeiqi));
            //期数
            tv_stages_qishu.setText(""+num);
            //总金额
            tv_stages_zongjia.setText(retainDecimal(mzongjia));
            //实际支付金额
            et_stages_zhijine.setText(retainDecimal(mzongjia));
        }

    }

    /**
     * 保留两位小数
     */
    private String retainDecimal(double db) {
        // Rounds to two places with ROUND_HALF_DOWN, starting from the exact binary value of the
        // double. 0.125 is exact in binary and becomes 0.12, while 2.675 is stored slightly below
        // that value and becomes 2.67.
        BigDecimal bigDecimal = new BigDecimal(db);
        // The result goes back through double before it becomes a string, so trailing zeros are
        // lost: 87.50 prints as "87.5" and 100 as "100.0".
        double bd3 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        return bd3 + "";
    }

    /**
     * 判断按钮是否可以执行
     */
    private void judgeButton() {
        //商家价格已输入、期数和手续费承担方都已选择才可点击
        String shangjine = et_stages_shangjine.getText().toString().trim();
        // Both payment buttons depend on the same three conditions: a price has been typed, and
        // neither selector still reads 请选择.
        String fenqi = tv_stages_fenqi.getText().toString().trim();
        String shouxufei = tv_stages_shouxufei.getText().toString().trim();
        if (shangjine.equals("") || fenqi.equals("请选择") || shouxufei.equals("请选择")) {
            // When any condition fails, both buttons get the butten1 background and are disabled,
            // so neither payment path can start.
            but_stages_shoukuan.setBackgroundResource(R.drawable.butten1);
            but_stages_shoukuan.setEnabled(false);
            but_stages_code.setBackgroundResource(R.drawable.butten1);
            but_stages_code.setEnabled(false);

        } else {
            // When all three conditions hold, both buttons get the butten2 background and are
            // enabled.
            but_stages_shoukuan.setBackgroundResource(R.drawable.butten2);
            but_stages_shoukuan.setEnabled(true);
            //分期二维码
            but_stages_code.setBackgroundResource(R.drawable.butten2);
            but_stages_code.setEnabled(true);
        }
    }

    /**
     * A watcher that only re-checks the buttons; unlike the inline watcher on the price field, it
     * does not request a rate.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Calls judgeButton after every edit, with nothing else.
            judgeButton();
        }
    }

    /**
     * The activity is removed from the application's activity stack before super.onDestroy runs,
     * mirroring the addActivity call in onCreate.
     */
    @Override
    protected void onDestroy() {

        //移除activity出堆栈
        MyApplication.getAppManager().finishActivity(this);

        super.onDestroy();
    }

}
