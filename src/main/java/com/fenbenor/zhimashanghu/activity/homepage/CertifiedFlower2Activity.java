/*
 * Runs the second step of a merchant verification form. It collects contact, email, Alipay and
 * licence-code fields, a merchant category fetched from the server, a store type picked from three
 * options, and up to six photos, then posts everything. Each photo tap records a slot number in
 * zhangt and a target ImageView and opens a camera-or-gallery sheet. onActivityResult then
 * compresses the image, writes it under external storage and uploads it. The upload callback
 * stores the returned URL in the slot's static Constants field and swaps that slot's layouts.
 * judgeData checks the fields in a fixed order and needs the first two photo URLs before
 * requestWancheng submits; on success the user is sent back to log in.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.LoginActivity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.YidongAgreeActivity;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.MendianTypeBean;
import com.fenbenor.zhimashanghu.databinding.ActivityCertifiedFlower2Binding;
import com.fenbenor.zhimashanghu.regiondialog.OptionsPickerView;
import com.fenbenor.zhimashanghu.utils.BitmapFileSetting;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.ImageCompressUtil;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.google.gson.Gson;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.wevey.selector.dialog.ShangchuanZhaopianDialog;
import com.wevey.selector.dialog.TishiDialog;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so one switch in onClick routes the category,
 * store-type, photo and submit taps. The agreement link uses its own listener.
 */
public class CertifiedFlower2Activity extends BaseActivity<ActivityCertifiedFlower2Binding> implements View.OnClickListener {
    /**
     * Base directory for every photo file. The camera path and the gallery path both join it with
     * a timestamp file name and a "/" separator.
     */
    public static String Image_SAVEDIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Request codes handed to startActivityForResult and matched again in onActivityResult: 0 for
     * a camera capture, 1 for a gallery pick.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int TAKE_XIANGCE = 1;

    private EditText et_flow2_name, et_flow2_phone, et_flow2_zhifubao, et_flow2_account, et_flow2_daima, et_flow2_mailbox;
    private TextView tv_flow2_type, tv_flow2_xingzhi, tv_fuwu_xieyi;
    private RelativeLayout ll_flow2_mentou, ll_flow2_yingye, rl_flow2_xuke, rl_flow2_qita, rl_flow2_diannei1, rl_flow2_diannei2;
    private Button but_flow2_next;
    private LinearLayout ll_flow2_chongtou, ll_flow2_chongye, ll_flow2_chongxuke, ll_flow2_zi1, ll_flow2_zi2;
    private LinearLayout ll_flow2_chongqita, ll_flow2_xuke, ll_flow2_qita, ll_flow2_diannei1, ll_flow2_diannei2;
    private LinearLayout ll_flow2_chongdian1, ll_flow2_chongdian2;
    private ImageView iv_flow2_mentou, iv_flow2_yingye, iv_flow2_xuke, iv_flow2_qita, iv_flow2_diannei1, iv_flow2_diannei2;

    /**
     * Preferences file "cam" holding only the pending camera file name under key "img". The
     * capture result carries no path, so onActivityResult reads the name back from here, and the
     * name survives if the activity is recreated meanwhile.
     */
    private SharedPreferences mSp;
    /**
     * Upload-only progress dialog. A new one is created for each upload and overwrites this field,
     * so each callback dismisses whichever dialog was created last.
     */
    private Dialog progressDialog;
    /**
     * Photo slot 1 to 6 chosen by the latest photo tap, and 0 before any tap. The upload callback
     * reads it when the response arrives to pick the Constants field and the layouts to swap.
     * onSaveInstanceState keeps it.
     */
    private int zhangt = 0;

    /**
     * category_id is set only by the picker in dialogType. xingzhi starts at "1", which matches
     * the first option of xingzhiDialog, so a user who never opens that dialog submits "1". token
     * is cached once in onCreate.
     */
    private String category_id, xingzhi = "1", token;
    /**
     * ImageView of the slot currently being filled. Upload success draws the local file into it;
     * while it is null, the returned URL is neither shown nor stored.
     */
    private ImageView icon_shengfen;
    /**
     * options1Items and options1Code are parallel lists filled in one loop in requestType, so
     * picker index i selects both the shown name and the id that is sent.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<String> options1Code = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certified_flower2);
        // Registers with the app-wide manager so that finishAllActivity in dialogChengong can
        // close this screen. onDestroy removes it again.
        MyApplication.getAppManager().addActivity(this);
        mSp = getSharedPreferences("cam", 0);

        et_flow2_name = (EditText) findViewById(R.id.et_flow2_name);
        et_flow2_phone = (EditText) findViewById(R.id.et_flow2_phone);
        et_flow2_zhifubao = (EditText) findViewById(R.id.et_flow2_zhifubao);
        et_flow2_account = (EditText) findViewById(R.id.et_flow2_account);
        et_flow2_daima = (EditText) findViewById(R.id.et_flow2_daima);
        et_flow2_mailbox = (EditText) findViewById(R.id.et_flow2_mailbox);

        tv_flow2_type = (TextView) findViewById(R.id.tv_flow2_type);
        tv_flow2_xingzhi = (TextView) findViewById(R.id.tv_flow2_xingzhi);

        ll_flow2_mentou = (RelativeLayout) findViewById(R.id.ll_flow2_mentou);
        ll_flow2_yingye = (RelativeLayout) findViewById(R.id.ll_flow2_yingye);
        but_flow2_next = (Button) findViewById(R.id.but_flow2_next);

        iv_flow2_mentou = (ImageView) findViewById(R.id.iv_flow2_mentou);
        iv_flow2_yingye = (ImageView) findViewById(R.id.iv_flow2_yingye);

        ll_flow2_chongtou = (LinearLayout) findViewById(R.id.ll_flow2_chongtou);
        ll_flow2_chongye = (LinearLayout) findViewById(R.id.ll_flow2_chongye);
        ll_flow2_zi1 = (LinearLayout) findViewById(R.id.ll_flow2_zi1);
        ll_flow2_zi2 = (LinearLayout) findViewById(R.id.ll_flow2_zi2);

        rl_flow2_xuke = (RelativeLayout) findViewById(R.id.rl_flow2_xuke);
        rl_flow2_qita = (RelativeLayout) findViewById(R.id.rl_flow2_qita);

        iv_flow2_xuke = (ImageView) findViewById(R.id.iv_flow2_xuke);
        iv_flow2_qita = (ImageView) findViewById(R.id.iv_flow2_qita);

        ll_flow2_xuke = (LinearLayout) findViewById(R.id.ll_flow2_xuke);
        ll_flow2_chongxuke = (LinearLayout) findViewById(R.id.ll_flow2_chongxuke);
        ll_flow2_qita = (LinearLayout) findViewById(R.id.ll_flow2_qita);
        ll_flow2_chongqita = (LinearLayout) findViewById(R.id.ll_flow2_chongqita);

        tv_fuwu_xieyi = (TextView) findViewById(R.id.tv_fuwu_xieyi);

        rl_flow2_diannei1 = (RelativeLayout) findViewById(R.id.rl_flow2_diannei1);
        rl_flow2_diannei2 = (RelativeLayout) findViewById(R.id.rl_flow2_diannei2);

        iv_flow2_diannei1 = (ImageView) findViewById(R.id.iv_flow2_diannei1);
        iv_flow2_diannei2 = (ImageView) findViewById(R.id.iv_flow2_diannei2);

        ll_flow2_diannei1 = (LinearLayout) findViewById(R.id.ll_flow2_diannei1);
        ll_flow2_diannei2 = (LinearLayout) findViewById(R.id.ll_flow2_diannei2);

        ll_flow2_chongdian1 = (LinearLayout) findViewById(R.id.ll_flow2_chongdian1);
        ll_flow2_chongdian2 = (LinearLayout) findViewById(R.id.ll_flow2_chongdian2);

        // Recreation path, for example after the camera app ran. The slot ImageView is rebuilt
        // from the saved number by array index: the array has null at index 0, so zhangt 3 gives
        // iv_flow2_xuke. Any value outside 1..6 leaves it null. This block must come after the
        // findViewById calls it indexes.
        if (savedInstanceState != null) {
            zhangt = savedInstanceState.getInt("zhangt", 0);
            ImageView[] slots = {null, iv_flow2_mentou, iv_flow2_yingye, iv_flow2_xuke, iv_flow2_qita, iv_flow2_diannei1, iv_flow2_diannei2};
            icon_shengfen = zhangt >= 1 && zhangt <= 6 ? slots[zhangt] : null;
        }

        setTitle("实名认证");
        // Cached token used by requestWancheng and upLoadFile. requestType reads the preference
        // again on each call instead.
        token = MyApplication.sp.getString("token_shang", "");

        tv_flow2_type.setOnClickListener(this);
        ll_flow2_mentou.setOnClickListener(this);
        ll_flow2_yingye.setOnClickListener(this);
        but_flow2_next.setOnClickListener(this);
        tv_flow2_xingzhi.setOnClickListener(this);

        rl_flow2_xuke.setOnClickListener(this);
        rl_flow2_qita.setOnClickListener(this);
        rl_flow2_diannei1.setOnClickListener(this);
        rl_flow2_diannei2.setOnClickListener(this);
        // Opens the agreement screen with the extra "shoudan_xieyi" set to "1".
        tv_fuwu_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CertifiedFlower2Activity.this, YidongAgreeActivity.class);
                intent.putExtra("shoudan_xieyi", "1");
                startActivity(intent);
            }
        });

        // Each watcher holds the EditText it was created for, so one class serves all six inputs.
        et_flow2_name.addTextChangedListener(new MyTextWatcher(et_flow2_name));
        et_flow2_phone.addTextChangedListener(new MyTextWatcher(et_flow2_phone));
        et_flow2_zhifubao.addTextChangedListener(new MyTextWatcher(et_flow2_zhifubao));
        et_flow2_account.addTextChangedListener(new MyTextWatcher(et_flow2_account));

        et_flow2_daima.addTextChangedListener(new MyTextWatcher(et_flow2_daima));
        et_flow2_mailbox.addTextChangedListener(new MyTextWatcher(et_flow2_mailbox));

    }

    /**
     * Changes only alignment: text that is non-blank after trimming is right-aligned, and text
     * that is empty or only spaces goes back to vertical-centre alignment. For example, "  "
     * counts as empty.
     */
    class MyTextWatcher implements TextWatcher {
        private EditText et;

        public MyTextWatcher(EditText et) {
            this.et = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the bound EditText rather than the Editable argument; both hold the same text
            // after the change.
            String trim = et.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                et.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                et.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
    }


    /**
     * Each photo case sets zhangt and icon_shengfen before opening the sheet. The result comes
     * back later through onActivityResult and upLoadFile, and both read these fields. The latest
     * tap decides which slot an incoming upload result fills.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_flow2_type:
                // Both lists are cleared before the refetch, so a repeated tap does not stack
                // duplicate names or codes in the picker.
                options1Items.clear();
                options1Code.clear();
                // requestType shows a loading dialog. On the success path dialogType removes it,
                // and each failure branch removes it on its own.
                requestType();
                break;
            case R.id.tv_flow2_xingzhi:
                xingzhiDialog();
                break;
            case R.id.ll_flow2_mentou:
                zhangt = 1;
                icon_shengfen = iv_flow2_mentou;
                dialogPhoto();
                break;
            case R.id.ll_flow2_yingye:
                zhangt = 2;
                icon_shengfen = iv_flow2_yingye;
                dialogPhoto();
                break;
            case R.id.rl_flow2_xuke:
                zhangt = 3;
                icon_shengfen = iv_flow2_xuke;
                dialogPhoto();
                break;
            case R.id.rl_flow2_qita:
                zhangt = 4;
                icon_shengfen = iv_flow2_qita;
                dialogPhoto();
                break;
            case R.id.rl_flow2_diannei1:
                zhangt = 5;
                icon_shengfen = iv_flow2_diannei1;
                dialogPhoto();
                break;
            case R.id.rl_flow2_diannei2:
                zhangt = 6;
                icon_shengfen = iv_flow2_diannei2;
                dialogPhoto();
                break;
            case R.id.but_flow2_next:
                judgeData();
                break;
        }
    }

    /**
     * Bottom sheet with three store-type labels. The tapped position decides the code stored in
     * xingzhi and the label shown.
     */
    private void xingzhiDialog() {
        NormalSelectionDialog dialog1 = new NormalSelectionDialog.Builder(this)
                .setlTitleVisible(false)
                .setTitleHeight(40)
                .setItemWidth(0.9F)
                .setItemTextColor(R.color.colorShibai)
                .setItemTextSize(19)
                .setCancleButtonText("取消")
                .setTextColor(R.color.colorShibai)
                .setOnItemListener(new DialogInterface.OnItemClickListener<NormalSelectionDialog>() {
                    @Override
                    public void onItemClick(NormalSelectionDialog dialog, View button, int position) {
                        // Position maps to the code as its index plus one: position 0 gives "1", 1
                        // gives "2", 2 gives "3". Any other position changes nothing but still
                        // closes the sheet.
                        if (position == 0) {
                            xingzhi = "1";
                            tv_flow2_xingzhi.setText("个体");
                        } else if (position == 1) {
                            xingzhi = "2";
                            tv_flow2_xingzhi.setText("企业");
                        } else if (position == 2) {
                            xingzhi = "3";
                            tv_flow2_xingzhi.setText("个人");
                        }
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();
        // The order of these labels must match the position branches above; reordering them would
        // send the wrong code for the label the user tapped.
        ArrayList<String> s = new ArrayList<>();
        s.add("个体");
        s.add("企业");
        s.add("个人");
        dialog1.setDatas(s);
        dialog1.show();
    }

    /**
     * Checks in a fixed order: name, phone, mailbox, category, Alipay name, account, licence code,
     * then the storefront and licence photo URLs. The first failure shows its prompt and stops.
     * The other four photos are optional. Values are trimmed, so input that is only spaces fails
     * like empty input.
     */
    private void judgeData() {
        String name = et_flow2_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "请输入联系人姓名");
        } else {
            String phone = et_flow2_phone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast(this, "请输入联系人手机号码");
            } else {
                String mailbox = et_flow2_mailbox.getText().toString().trim();
                if (TextUtils.isEmpty(mailbox)) {
                    ToastUtil.showToast(this, "请输入常用邮箱");
                } else {
                    String type = tv_flow2_type.getText().toString().trim();
                    // The label keeps this prompt text until dialogType replaces it with a chosen
                    // category name. So equality with the prompt means no category was picked, and
                    // it also guarantees category_id is set when submitting.
                    if (type.equals("请选择商户类型")) {
                        ToastUtil.showToast(this, "请选择商户类型");
                    } else {
                        String zhifubao = et_flow2_zhifubao.getText().toString().trim();
                        if (TextUtils.isEmpty(zhifubao)) {
                            ToastUtil.showToast(this, "请输入支付宝名称");
                        } else {
                            String account = et_flow2_account.getText().toString().trim();
                            if (TextUtils.isEmpty(account)) {
                                ToastUtil.showToast(this, "请输入支付宝账号");
                            } else {
                                String dama = et_flow2_daima.getText().toString().trim();
                                if (TextUtils.isEmpty(dama)) {
                                    ToastUtil.showToast(this, "请输入营业执照统一信用代码");
                                } else {
                                    // These two URLs are written only by upLoadFile's success
                                    // callback for slots 1 and 2.
                                    if (TextUtils.isEmpty(Constants.MENTOU_URL)) {
                                        ToastUtil.showToast(this, "请上传门头照");
                                    } else {
                                        if (TextUtils.isEmpty(Constants.YINGYE_URL)) {
                                            ToastUtil.showToast(this, "请上传营业执照");
                                        } else {
                                            // The argument order puts type before mailbox, which
                                            // differs from the order of the checks above.
                                            requestWancheng(name, phone, zhifubao, account, dama, type,mailbox);
                                        }
                                    }
                                }

                            }

                        }

                    }

                }
            }
        }
    }

    /**
     * Posts the whole form as URL-encoded fields with step "2" and shows the loading dialog until
     * a callback removes it. Optional photo keys are added only when their URL is non-empty, so a
     * missing photo sends no key at all rather than an empty value.
     */
    private void requestWancheng(String name, String phone, String zhifubao, String account, String dama, String type,String mailbox) {
        LoadDialog.getLoadDialog().loadDialog(this);
        // The store id comes from the extra "renzheng_id_s" and is cast to String, so the starting
        // intent must put a String there.
        String store_id = (String) getIntent().getSerializableExtra("renzheng_id_s");
        OkHttpClient httpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token", token);
        builder.add("step", "2");
        builder.add("store_id", store_id);
        builder.add("store_contacts_name", name);
        builder.add("store_contacts_phone", phone);
        builder.add("store_email", mailbox);
        builder.add("store_alipay_account", account);
        builder.add("store_alipay_name", zhifubao);
        builder.add("category_id", category_id);
        builder.add("category_name", type);
        builder.add("store_logo_url", Constants.MENTOU_URL);
        builder.add("store_license_url", Constants.YINGYE_URL);
        builder.add("store_license_no", dama);
        builder.add("store_type", xingzhi);
        if (!TextUtils.isEmpty(Constants.XUKEZHENG_URL)) {
            builder.add("store_industrylicense_url", Constants.XUKEZHENG_URL);
        }
        if (!TextUtils.isEmpty(Constants.QITA_URL)) {
            builder.add("store_other_url", Constants.QITA_URL);
        }
        if (!TextUtils.isEmpty(Constants.DIANNEI_URL_1)) {
            builder.add("store_photo_a", Constants.DIANNEI_URL_1);
        }
        if (!TextUtils.isEmpty(Constants.DIANNEI_URL_2)) {
            builder.add("store_photo_b", Constants.DIANNEI_URL_2);
        }

        RequestBody requestBody = builder.build();
        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/storeAdd")
                .post(requestBody)
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, which is why the success and
        // failure UI work is posted through runOnUiThread.
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        ToastUtil.showToast(CertifiedFlower2Activity.this, "系统异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Only status "1" counts as success and leads to the re-login dialog. Any
                    // other status shows the server's msg text. A body that cannot be read or
                    // parsed lands in the catch block, which only removes the loading dialog.
                    if (object.optString("status").equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadDialog.getLoadDialog().removeDialog();
                                dialogChengong();
                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(CertifiedFlower2Activity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    /**
     * Success dialog with a single button that cannot be dismissed by touching outside, so the
     * only way on is to log in again.
     */
    private void dialogChengong() {
        new TishiDialog.Builder(this)
                .setHeight(1)
                .setWidth(1)
                .setbuttext("重新登录")
                .setContentText("提交成功")
                .setCanceledOnTouchOutside(false)
                .setSingleListener(new DialogInterface.OnSingleClickListener<TishiDialog>() {

                    @Override
                    public void clickSingleButton(TishiDialog dialog, View view) {
                        dialog.dismiss();
                        // Removes the token and clears two login flags before LoginActivity
                        // starts. commit writes synchronously, so the cleared values are in place
                        // first. finishAllActivity then closes every activity registered with the
                        // manager, including this one.
                        SharedPreferences.Editor edit = MyApplication.sp.edit();
                        edit.remove("token_shang");
                        edit.putBoolean("login_type_exit_shang", false);
                        edit.putBoolean("message_type_s", false);
                        edit.commit();
                        startActivity(new Intent(CertifiedFlower2Activity.this, LoginActivity.class));
                        MyApplication.getAppManager().finishAllActivity();
                    }
                })
                .build()
                .show();
    }


    /**
     * Fetches the category list with the current token. On status "1" it parses the body with Gson
     * into MendianTypeBean, fills the two parallel lists on the UI thread and opens the picker.
     * Status "0" shows the server message; other statuses show a generic error.
     */
    private void requestType() {
        LoadDialog.getLoadDialog().loadDialog(this);
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/storeCatgories")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        ToastUtil.showToast(CertifiedFlower2Activity.this, "系统异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        MendianTypeBean bean = gson.fromJson(object.toString(), MendianTypeBean.class);
                        // Parsed on the worker thread; only the list is passed into the UI
                        // runnable. onClick clears the same lists on the UI thread, so all changes
                        // to them stay on that one thread.
                        List<MendianTypeBean.DataBean.MerchantBean> merchant = bean.getData().getMerchant();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty category list still opens the picker, just with no rows
                                // to choose from.
                                for (int i = 0; i < merchant.size(); i++) {
                                    options1Items.add(merchant.get(i).getCategory_name());
                                    options1Code.add(merchant.get(i).getCategory_id());
                                }
                                dialogType();
                            }
                        });
                    } else if (status.equals("0")) {
                        String msg = object.optString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(CertifiedFlower2Activity.this, msg);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(CertifiedFlower2Activity.this, "系统异常");
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Exceptions here, for example a missing data object, only remove the loading
                    // dialog, so the user sees no message.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    /**
     * One-column picker over options1Items that cannot be closed by touching outside. Selecting
     * index options1 reads the same index from both lists; for example, options1 = 2 takes the
     * third name for the label and the third code for category_id.
     */
    private void dialogType() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                category_id = options1Code.get(options1);
                String text = options1Items.get(options1);
                tv_flow2_type.setText(text);
                // Right alignment and the new colour mark the label as chosen, matching how
                // MyTextWatcher aligns filled inputs.
                tv_flow2_type.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                tv_flow2_type.setTextColor(getResources().getColor(R.color.colorQueren));
            }
        })
                .setTitleText("")
                .setTitleBgColor(getResources().getColor(R.color.colorduizhang2))
                .setSubCalSize(18)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(getResources().getColor(R.color.ccc))
                .setTextColorCenter(getResources().getColor(R.color.aaa))
                .setTextColorOut(getResources().getColor(R.color.ddd))
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .setBgColor(getResources().getColor(R.color.bbb))
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.show();
        // Closes the loading dialog that requestType opened; the success path of requestType
        // depends on this call.
        LoadDialog.getLoadDialog().removeDialog();
    }


    /**
     * 底部dialog，拍照图片上传
     */
    private void dialogPhoto() {
        ShangchuanZhaopianDialog dialog = new ShangchuanZhaopianDialog.Builder(this)
                .setHeight(1)
                .setWidth(1)
                .setCanceledOnTouchOutside(false)
                .setOnclickListener(new DialogInterface.OnShangchuanZhaopianClickListener<ShangchuanZhaopianDialog>() {
                    @Override
                    public void clickPaizhaoButton(ShangchuanZhaopianDialog dialog, View view) {
                        //照相
                        //指定照片存储位置为sd卡本目录下
                        //SD卡位置 Environment.getExternalStorageDirectory().getAbsolutePath()
                        //图片名称以时间命名
                        String cameraFile = DateFormat.format("yy-MM-dd-hh-mm-ss", new Date()) + ".jpg";
                        //请求码为0
                        //存储图片名称放入sp
                        mSp.edit().putString("img", cameraFile).commit();
                        // Creates the base directory if needed so the camera app has a folder to
                        // write the target file into.
                        File file = new File(Image_SAVEDIR);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        //创建文件路径将照片放入
                        File pictureFile = new File(Image_SAVEDIR, cameraFile);
                        Intent intent = null;
                        Uri pictureUri = null;
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            pictureUri = FileProvider.getUriForFile(CertifiedFlower2Activity.this, getPackageName() + ".fileprovider", pictureFile);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        } else {
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            pictureUri = Uri.fromFile(pictureFile);
                        }
                        if (intent != null) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
                            startActivityForResult(intent, TAKE_PICTURE);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void clickXiangceButton(ShangchuanZhaopianDialog dialog, View view) {
                        //相册
                        //请求码为1
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, TAKE_XIANGCE);
                        dialog.dismiss();
                    }

                    @Override
                    public void clickQuxiaoButton(ShangchuanZhaopianDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * resultCode is not checked. For the camera, a capture that wrote nothing leaves decodeFile
     * returning null and nothing is uploaded. For the gallery, a null intent or URI is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == TAKE_PICTURE)) {
            //经过压缩，保存sd，上传图片
            String cameraFile = mSp.getString("img", "");
            //指定目录的图片
            Bitmap bitmap = BitmapFactory.decodeFile(Image_SAVEDIR + "/" + cameraFile);
            if (bitmap != null) {
                //经过压缩，宽1000，高1300
                Bitmap newbitmap = ImageCompressUtil.compressBySize(bitmap, 1000, 1300);
                // The compressed bitmap is saved back to the same camera file name, replacing the
                // full-size capture before upload.
                File file = BitmapFileSetting.saveBitmapFile(newbitmap, Image_SAVEDIR + "/" + cameraFile);
                upLoadFile("https://api.merchant.example/api/merchant/upload", file);
            }
        } else if ((requestCode == TAKE_XIANGCE)) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // The picked image's path comes from the MediaStore DATA column. The
                    // compressed copy is written under a new timestamp name in Image_SAVEDIR, so
                    // the gallery original is left untouched.
                    String path = getRealPathFromURI(uri);
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) return;
                    Bitmap newbitmap = ImageCompressUtil.compressBySize(bitmap, 1000, 1300);
                    //图片名称时间命名
                    String cameraFile = DateFormat.format("yy-MM-dd-hh-mm-ss", new Date()) + ".jpg";
                    File file = BitmapFileSetting.saveBitmapFile(newbitmap, Image_SAVEDIR + "/" + cameraFile);
                    upLoadFile("https://api.merchant.example/api/merchant/upload", file);
                }

            }
        }
    }

    /**
     * Queries the DATA column for the URI and reads the first row. loadInBackground runs
     * synchronously on the calling thread, which is the UI thread here. It needs at least one row,
     * and the cursor is closed once the path is read.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;

    }

    /**
     * 图片上传
     */
    public void upLoadFile(String url, File file) {
        // saveBitmapFile returns null when the compressed image could not be written.
        if (file == null) {
            PublicDialog.showToast(this, "图片保存失败");
            return;
        }
        // A new non-cancellable progress dialog is shown for each upload; every callback branch
        // dismisses it.
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("正在上传中");
        progressDialog.show();

        OkHttpClient mOkHttpClient = new OkHttpClient();
        // Multipart form carrying the file under "attach_name" and the cached token as a plain
        // field.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The MIME type comes from the file name; ".jpg" names map to image/jpeg through the JDK
        // file name map.
        RequestBody fileBody = RequestBody.create(MediaType.parse(getMediaType(file.getName())), file);
        builder.addFormDataPart("attach_name", file.getName(), fileBody);
        builder.addFormDataPart("token", token);
        MultipartBody body = builder.build();
        Request request = new Request.Builder().url(url).post(body).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        ToastUtil.showToast(CertifiedFlower2Activity.this, "系统异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    final String message = jsonObject.optString("msg");
                    if (status.equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The response can arrive after the screen is gone. Glide rejects
                                // loads for a destroyed activity, so this check stops before any
                                // view work.
                                if (isDestroyed()) {
                                    return;
                                }
                                if (icon_shengfen != null) {
                                    String pic_url = jsonObject.optString("pic_url");
                                    ToastUtil.showToast(CertifiedFlower2Activity.this, message);
                                    // Shows the local compressed file, not the returned pic_url,
                                    // so the preview does not depend on a second download.
                                    Glide.with(CertifiedFlower2Activity.this).load(file).into(icon_shengfen);
                                    // zhangt is read when the response arrives, not when the
                                    // upload started. For example, with zhangt 2 the URL goes to
                                    // YINGYE_URL, ll_flow2_chongye becomes visible and
                                    // ll_flow2_zi2 is hidden. A value outside 1..6 stores nothing.
                                    switch (zhangt) {
                                        case 1:
                                            Constants.MENTOU_URL = pic_url;
                                            ll_flow2_chongtou.setVisibility(View.VISIBLE);
                                            ll_flow2_zi1.setVisibility(View.GONE);
                                            break;
                                        case 2:
                                            Constants.YINGYE_URL = pic_url;
                                            ll_flow2_chongye.setVisibility(View.VISIBLE);
                                            ll_flow2_zi2.setVisibility(View.GONE);
                                            break;
                                        case 3:
                                            Constants.XUKEZHENG_URL = pic_url;
                                            ll_flow2_chongxuke.setVisibility(View.VISIBLE);
                                            ll_flow2_xuke.setVisibility(View.GONE);
                                            break;
                                        case 4:
                                            Constants.QITA_URL = pic_url;
                                            ll_flow2_chongqita.setVisibility(View.VISIBLE);
                                            ll_flow2_qita.setVisibility(View.GONE);
                                            break;
                                        case 5:
                                            Constants.DIANNEI_URL_1 = pic_url;
                                            ll_flow2_chongdian1.setVisibility(View.VISIBLE);
                                            ll_flow2_diannei1.setVisibility(View.GONE);
                                            break;
                                        case 6:
                                            Constants.DIANNEI_URL_2 = pic_url;
                                            ll_flow2_chongdian2.setVisibility(View.VISIBLE);
                                            ll_flow2_diannei2.setVisibility(View.GONE);
                                            break;
                                    }
                                }
                                progressDialog.dismiss();
                            }
                        });

                    } else {
                        // On a non-"1" status only the message is shown; the slot's URL and
                        // layouts keep whatever an earlier upload set.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(CertifiedFlower2Activity.this, message);
                                progressDialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        });
    }

    //根据文件名获取MIME类型
    private String getMediaType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(fileName);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the slot number is saved; onCreate rebuilds icon_shengfen from it.
        outState.putInt("zhangt", zhangt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the manager's list, pairing with addActivity in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }

}
