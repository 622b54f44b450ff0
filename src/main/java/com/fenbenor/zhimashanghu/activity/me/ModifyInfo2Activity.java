/*
 * Lets a merchant edit verification details already on record and submit them again, then forces a
 * fresh login once the server accepts them. onCreate looks up the views and reads a store id and a
 * merchant bean from the launching intent; displayData then fills the form and seeds the static
 * image URL fields in Constants from that bean. Each photo slot follows the same path: onClick
 * records the slot in zhangt and its preview in icon_shengfen, dialogPhoto launches the camera or
 * gallery, onActivityResult compresses the picture, and upLoadFile sends it and writes the
 * returned pic_url into the matching Constants field. judgeData reads those Constants fields
 * together with the text inputs, and requestWancheng posts everything as step 2. The merchant type
 * list is fetched only when its label is tapped, through requestType and then dialogType.
 */
package com.fenbenor.zhimashanghu.activity.me;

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
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.MendianTypeBean;
import com.fenbenor.zhimashanghu.bean.RealAuthenBean;
import com.fenbenor.zhimashanghu.databinding.ActivityModifyInfo2Binding;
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
 * Views are looked up by id in onCreate and kept in fields. Every tappable view shares this one
 * onClick handler, which dispatches by view id.
 */
public class ModifyInfo2Activity extends BaseActivity<ActivityModifyInfo2Binding> implements View.OnClickListener {
    private TextView tv_flow2_type, tv_flow2_xingzhi;
    /**
     * Preview images for the six photo slots: storefront, business license, permit, other, and two
     * in-store photos, matching zhangt values 1 to 6 in that order.
     */
    private ImageView iv_flow2_mentou, iv_flow2_yingye, iv_flow2_xuke, iv_flow2_qita, iv_flow2_diannei1, iv_flow2_diannei2;
    private RelativeLayout ll_flow2_mentou, ll_flow2_yingye, rl_flow2_xuke, rl_flow2_qita, rl_flow2_diannei1, rl_flow2_diannei2;
    private EditText et_flow2_name, et_flow2_phone, et_flow2_account, et_flow2_daima, et_flow2_mailbox, et_flow2_zhifubao;

    /**
     * Layouts work in pairs for each photo slot. Once a slot has an image, one layout of the pair
     * is shown and the other hidden; for example ll_flow2_chongtou is shown and ll_flow2_zi1
     * hidden for the storefront slot.
     */
    private LinearLayout ll_flow2_zi1, ll_flow2_zi2, ll_flow2_chongtou, ll_flow2_chongye, ll_flow2_diannei1, ll_flow2_diannei2;
    private LinearLayout ll_flow2_xuke, ll_flow2_chongxuke, ll_flow2_qita, ll_flow2_chongqita, ll_flow2_chongdian1, ll_flow2_chongdian2;

    private Button but_flow2_next;
    /**
     * Preferences file "cam" keeps the camera file name under "img". onActivityResult rebuilds the
     * photo path from this stored value rather than from a field.
     */
    private SharedPreferences mSp;

    /**
     * Root of external storage. Camera captures and compressed gallery copies are written straight
     * into this directory, not into a subfolder.
     */
    public static String Image_SAVEDIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Request codes passed to startActivityForResult, which onActivityResult uses to tell a camera
     * capture from a gallery pick.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int TAKE_XIANGCE = 1;

    /**
     * Starts as the merchant's stored category, is replaced by the picker's code when the user
     * picks a type, and is sent as category_id on submit.
     */
    private String category_id;
    private String token, store_id;
    /**
     * Slot number 1 to 6 for the photo being replaced, set in onClick before dialogPhoto. The
     * upload success handler switches on it to decide which Constants URL and which layout pair to
     * update. It stays 0 until a slot is tapped.
     */
    private int zhangt = 0;
    /**
     * Preview that receives the uploaded image. It is null until a photo slot is tapped, and the
     * upload success handler only does its work when it is non-null.
     */
    private ImageView icon_shengfen;

    /**
     * Holds the store type as the string "1", "2" or "3" and is sent as store_type. displayData
     * overwrites the default "1" with the merchant's value.
     */
    private String xingzhi = "1";

    /**
     * Parallel lists, so index i in the names list matches index i in the codes list. requestType
     * appends to both, and onClick clears them before each request.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<String> options1Code = new ArrayList<>();
    /**
     * Merchant record passed in by the caller. displayData reads it without a null check, so the
     * intent must carry it.
     */
    private RealAuthenBean.DataBean.MerchantBean merchant;

    /**
     * A new dialog is created for each upload. The upload callbacks dismiss whichever dialog this
     * field points to when they run.
     */
    private Dialog progressDialog;


    /**
     * The order matters here: views and listeners come first, then the intent extras, and
     * displayData runs last because it writes into those views and needs the merchant bean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_info2);

        // Registers with the app-wide manager so that finishAllActivity in dialogChengong also
        // closes this screen. onDestroy removes it again.
        MyApplication.getAppManager().addActivity(this);
        mSp = getSharedPreferences("cam", MODE_PRIVATE);
        et_flow2_name = findViewById(R.id.et_flow2_name);
        et_flow2_phone = findViewById(R.id.et_flow2_phone);

        et_flow2_zhifubao = findViewById(R.id.et_flow2_zhifubao);
        et_flow2_account = findViewById(R.id.et_flow2_account);
        et_flow2_daima = findViewById(R.id.et_flow2_daima);
        et_flow2_mailbox = findViewById(R.id.et_flow2_mailbox);

        tv_flow2_type = findViewById(R.id.tv_flow2_type);
        tv_flow2_xingzhi = findViewById(R.id.tv_flow2_xingzhi);

        ll_flow2_mentou = findViewById(R.id.ll_flow2_mentou);
        ll_flow2_yingye = findViewById(R.id.ll_flow2_yingye);
        but_flow2_next = findViewById(R.id.but_flow2_next);

        iv_flow2_mentou = findViewById(R.id.iv_flow2_mentou);
        iv_flow2_yingye = findViewById(R.id.iv_flow2_yingye);

        ll_flow2_chongtou = findViewById(R.id.ll_flow2_chongtou);
        ll_flow2_chongye = findViewById(R.id.ll_flow2_chongye);
        ll_flow2_zi1 = findViewById(R.id.ll_flow2_zi1);
        ll_flow2_zi2 = findViewById(R.id.ll_flow2_zi2);

        rl_flow2_xuke = findViewById(R.id.rl_flow2_xuke);
        rl_flow2_qita = findViewById(R.id.rl_flow2_qita);
        iv_flow2_xuke = findViewById(R.id.iv_flow2_xuke);
        iv_flow2_qita = findViewById(R.id.iv_flow2_qita);
        ll_flow2_xuke = findViewById(R.id.ll_flow2_xuke);
        ll_flow2_chongxuke = findViewById(R.id.ll_flow2_chongxuke);
        ll_flow2_qita = findViewById(R.id.ll_flow2_qita);
        ll_flow2_chongqita = findViewById(R.id.ll_flow2_chongqita);

        rl_flow2_diannei1 = findViewById(R.id.rl_flow2_diannei1);
        rl_flow2_diannei2 = findViewById(R.id.rl_flow2_diannei2);
        iv_flow2_diannei1 = findViewById(R.id.iv_flow2_diannei1);
        iv_flow2_diannei2 = findViewById(R.id.iv_flow2_diannei2);
        ll_flow2_diannei1 = findViewById(R.id.ll_flow2_diannei1);
        ll_flow2_diannei2 = findViewById(R.id.ll_flow2_diannei2);
        ll_flow2_chongdian1 = findViewById(R.id.ll_flow2_chongdian1);
        ll_flow2_chongdian2 = findViewById(R.id.ll_flow2_chongdian2);

        setTitle("实名认证");
        // Token read once and sent with every photo upload and with the final submit. requestType
        // reads its own copy.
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


        // Each watcher toggles only its own field's alignment; they do no validation.
        et_flow2_name.addTextChangedListener(new MyTextWatcher(et_flow2_name));
        et_flow2_phone.addTextChangedListener(new MyTextWatcher(et_flow2_phone));
        et_flow2_zhifubao.addTextChangedListener(new MyTextWatcher(et_flow2_zhifubao));
        et_flow2_account.addTextChangedListener(new MyTextWatcher(et_flow2_account));
        et_flow2_daima.addTextChangedListener(new MyTextWatcher(et_flow2_daima));
        et_flow2_mailbox.addTextChangedListener(new MyTextWatcher(et_flow2_mailbox));


        Intent intent = getIntent();
        // The id is read as a serializable extra and cast to String, so the caller must put a
        // String under this key.
        store_id = (String) intent.getSerializableExtra("renzheng_id_s");
        merchant = (RealAuthenBean.DataBean.MerchantBean) intent.getSerializableExtra("renzheng_huixian_s");

        displayData();


    }

    /**
     * Fills the form and previews from the merchant bean. It also writes every image URL into
     * Constants so that photos the user leaves unchanged are submitted again as they are. Store
     * type 1, 2 or 3 selects the matching label; for example, 2 gives xingzhi "2" and the label
     * 企业. Any other value still sets xingzhi but leaves the label untouched.
     */
    private void displayData() {

        et_flow2_name.setText(merchant.getPeople());
        et_flow2_phone.setText(merchant.getPeople_phone());

        category_id = merchant.getCategory_id();
        tv_flow2_type.setText(merchant.getCategory_name());
        et_flow2_zhifubao.setText(merchant.getStore_alipay_name());
        et_flow2_account.setText(merchant.getStore_alipay_account());
        et_flow2_mailbox.setText(merchant.getStore_email());


        int store_type = merchant.getStore_type();
        xingzhi = store_type + "";
        if (store_type == 1) {
            tv_flow2_xingzhi.setText("个体");
        }
        if (store_type == 2) {
            tv_flow2_xingzhi.setText("企业");
        }
        if (store_type == 3) {
            tv_flow2_xingzhi.setText("个人");
        }

        et_flow2_daima.setText(merchant.getStore_license_no());

        String store_logo = merchant.getStore_logo();
        // Seeding the storefront and license URLs here lets judgeData's required-image checks pass
        // without a new upload. These are static fields, so they keep their values after this
        // activity closes until something overwrites them.
        Constants.MENTOU_URL = store_logo;
        Glide.with(this).load(store_logo).into(iv_flow2_mentou);

        String store_license_url = merchant.getStore_license_url();
        Constants.YINGYE_URL = store_license_url;
        Glide.with(this).load(store_license_url).into(iv_flow2_yingye);

        // The storefront and license slots are always switched to their image-present layouts,
        // whereas the four optional slots below switch only when their URL is non-empty.
        ll_flow2_chongtou.setVisibility(View.VISIBLE);
        ll_flow2_zi1.setVisibility(View.GONE);
        ll_flow2_chongye.setVisibility(View.VISIBLE);
        ll_flow2_zi2.setVisibility(View.GONE);

        String license_url = merchant.getStore_industrylicense_url();
        String other_url = merchant.getStore_other_url();
        // The optional URLs are assigned even when empty. This replaces any values left in the
        // static fields, so requestWancheng omits slots this merchant never filled.
        Constants.XUKEZHENG_URL = license_url;
        Constants.QITA_URL = other_url;
        if (!TextUtils.isEmpty(license_url)) {
            Glide.with(this).load(license_url).into(iv_flow2_xuke);
            ll_flow2_chongxuke.setVisibility(View.VISIBLE);
            ll_flow2_xuke.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(other_url)) {
            Glide.with(this).load(other_url).into(iv_flow2_qita);
            ll_flow2_chongqita.setVisibility(View.VISIBLE);
            ll_flow2_qita.setVisibility(View.GONE);
        }

        String store_photo_a = merchant.getStore_photo_a();
        String store_photo_b = merchant.getStore_photo_b();
        Constants.DIANNEI_URL_1 = store_photo_a;
        Constants.DIANNEI_URL_2 = store_photo_b;
        if (!TextUtils.isEmpty(store_photo_a)) {
            Glide.with(this).load(store_photo_a).into(iv_flow2_diannei1);
            ll_flow2_chongdian1.setVisibility(View.VISIBLE);
            ll_flow2_diannei1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(store_photo_b)) {
            Glide.with(this).load(store_photo_b).into(iv_flow2_diannei2);
            ll_flow2_chongdian2.setVisibility(View.VISIBLE);
            ll_flow2_diannei2.setVisibility(View.GONE);
        }

    }


    /**
     * Right-aligns a field's text while it holds non-blank content. Each instance is bound to one
     * EditText and reads that field directly, not the Editable argument.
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
            // Trimming means whitespace-only input counts as empty. For example, "abc" gives right
            // plus vertical centering, while "   " gives vertical centering only, so horizontal
            // alignment falls back to the default start side.
            String trim = et.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                et.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                et.setGravity(Gravity.CENTER_VERTICAL);
            }

        }
    }


    /**
     * Every photo case sets zhangt and icon_shengfen before opening the chooser, because the
     * asynchronous upload reads both values later to know which slot to fill.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 商户类型选择
            case R.id.tv_flow2_type:
                // 请求商户类型数据
                options1Items.clear();
                // requestType appends to these lists, so without clearing them each tap would add
                // a second copy of every type to the picker.
                options1Code.clear();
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
     * Shows a three-item chooser for store type. List position 0, 1 or 2 maps to xingzhi "1", "2"
     * or "3" and the matching label, so the order of the list built below must stay aligned with
     * this mapping.
     */
    private void xingzhiDialog() {

        NormalSelectionDialog dialog1 = new NormalSelectionDialog.Builder(this)
                .setlTitleVisible(false) //是否显示标题布局 默认显示
                .setTitleHeight(40)   //标题布局高度，单位dp
                .setItemWidth(0.9f)  //item宽度,屏幕宽度*0.9
                .setItemTextColor(R.color.colorShibai) //item文字默认颜色
                .setItemTextSize(19) //item文字大小，单位sp
                .setCancleButtonText("取消") //取消按钮显示
                .setTextColor(R.color.colorShibai) //取消按钮文字默认颜色
                .setOnItemListener(new DialogInterface.OnItemClickListener<NormalSelectionDialog>() {
                    @Override
                    public void onItemClick(NormalSelectionDialog dialog, View button, int position) {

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


        // The order must match the position checks in onItemClick above.
        ArrayList<String> s = new ArrayList<>();
        s.add("个体");
        s.add("企业");
        s.add("个人");
        dialog1.setDatas(s);
        dialog1.show();
    }

    /**
     * Validates the inputs in a fixed order and stops at the first failure with a toast naming
     * that field. The type check compares against the placeholder label, which displayData
     * replaces with the stored category name. Only the storefront and license images are required;
     * the other four photos are optional.
     */
    private void judgeData() {
        String name = et_flow2_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "请输入联系人姓名");
            return;
        }

        String phone = et_flow2_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入联系人手机号码");
            return;
        }

        String mailbox = et_flow2_mailbox.getText().toString().trim();
        if (TextUtils.isEmpty(mailbox)) {
            ToastUtil.showToast(this, "请输入常用邮箱");
            return;
        }

        String type = tv_flow2_type.getText().toString().trim();
        if (type.equals("请选择商户类型")) {
            ToastUtil.showToast(this, "请选择商户类型");
            return;
        }

        String zhifubao = et_flow2_zhifubao.getText().toString().trim();
        if (TextUtils.isEmpty(zhifubao)) {
            ToastUtil.showToast(this, "请输入支付宝名称");
            return;
        }

        String account = et_flow2_account.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(this, "请输入支付宝账号");
            return;
        }

        String dama = et_flow2_daima.getText().toString().trim();
        if (TextUtils.isEmpty(dama)) {
            ToastUtil.showToast(this, "请输入营业执照统一信用代码");
            return;
        }

        if (TextUtils.isEmpty(Constants.MENTOU_URL)) {
            ToastUtil.showToast(this, "请上传门头照");
            return;
        }

        if (TextUtils.isEmpty(Constants.YINGYE_URL)) {
            ToastUtil.showToast(this, "请上传营业执照");
            return;
        }

        // Sends the trimmed values, so leading and trailing spaces typed by the user are not
        // submitted.
        requestWancheng(name, phone, zhifubao, account, dama, type, mailbox);
    }

    /**
     * Posts the full form as step 2 together with the store id. The four optional image URLs are
     * added only when non-empty, while the required ones and category_id are always included.
     */
    private void requestWancheng(String name, String phone, String zhifubao, String account, String dama, String type, String mailbox) {
        // Each exit path of the callback below removes this loading dialog: failure, success,
        // server error and parse error.
        LoadDialog.getLoadDialog().loadDialog(this);
        OkHttpClient httpClient = new OkHttpClient();
        //创建一个Request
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

        Request requestPost = new Request.Builder().url("https://shop.example/api/merchant/editstoreinfo").post(requestBody).build();
        Call call = httpClient.newCall(requestPost);
        // OkHttp runs these callbacks on a background thread, so UI work in them is posted through
        // runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        ToastUtil.showToast(ModifyInfo2Activity.this, "系统异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // The server reports success with status "1", which opens the success dialog.
                    // Any other status shows the server's msg text.
                    if (status.equals("1")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadDialog.getLoadDialog().removeDialog();
                                dialogChengong();
                            }
                        });
                    } else {

                        final String msg = object.optString("msg");

                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ModifyInfo2Activity.this, msg);

                        LoadDialog.getLoadDialog().removeDialog();
                    }

                } catch (Exception e) {
                    // A body that is not valid JSON ends up here, and only the loading dialog is
                    // removed; no message is shown.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }

            }
        });
    }

    /**
     * Success dialog that cannot be dismissed by tapping outside. Its single button ends the
     * session and sends the user to the login screen.
     */
    private void dialogChengong() {
        TishiDialog builder = new TishiDialog.Builder(this)
                .setHeight(1.0f)
                .setWidth(1.0f)
                .setbuttext("重新登录")
                .setContentText("修改成功")
                .setCanceledOnTouchOutside(false)
                .setSingleListener(new DialogInterface.OnSingleClickListener<TishiDialog>() {
                    @Override
                    public void clickSingleButton(TishiDialog dialog, View view) {
                        dialog.dismiss();

                        // Removes the token and resets two flags. commit writes synchronously, so
                        // the values are stored before LoginActivity starts.
                        SharedPreferences.Editor edit = MyApplication.sp.edit();
                        edit.remove("token_shang");

                        edit.putBoolean("login_type_exit_shang", false);
                        edit.putBoolean("message_type_s", false);
                        edit.commit();
                        startActivity(new Intent(ModifyInfo2Activity.this, LoginActivity.class));
                        // Closes every activity registered with the app manager, including this
                        // one, leaving only the newly started login screen.
                        MyApplication.getAppManager().finishAllActivity();

                    }
                }).build();
        builder.show();
    }

    /**
     * 加载类型数据
     */
    private void requestType() {
        // 显示加载框
        LoadDialog.getLoadDialog().loadDialog(this);
        // This local token shadows the field and is read from preferences again for this request.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        // 创建一个Request
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request requestPost = new Request.Builder().url("https://shop.example/api/merchant/storeCatgories").post(requestBody).build();
        Call call = httpClient.newCall(requestPost);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        ToastUtil.showToast(ModifyInfo2Activity.this, "系统异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    final String status = object.optString("status");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        // Parses the whole response into the bean with Gson so the category list
                        // can be read as typed objects.
                        MendianTypeBean bean = gson.fromJson(object.toString(), MendianTypeBean.class);
                        final List<MendianTypeBean.DataBean.MerchantBean> merchant = bean.getData().getMerchant();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The lists are filled on the UI thread, the same thread on which
                                // the picker's selection callback reads them. dialogType is what
                                // removes the loading dialog on this path.
                                for (int i = 0; i < merchant.size(); i++) {
                                    options1Items.add(merchant.get(i).getCategory_name());
                                    options1Code.add(merchant.get(i).getCategory_id());
                                }

                                // 弹框选择类型
                                dialogType();
                            }
                        });


                    } else if (status.equals("0")) {
                        // Status "0" shows the server's msg text; any other status falls through
                        // to the generic system-error toast.
                        final String msg = object.optString("msg");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(ModifyInfo2Activity.this, msg);

                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(ModifyInfo2Activity.this, "系统异常");

                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }


                } catch (Exception e) {
                    // A parse failure only removes the loading dialog, and no picker is shown.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });

    }

    /**
     * 弹框显示类型选择
     */
    private void dialogType() {
        // 商户类型选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                category_id = options1Code.get(options1);
                String s = options1Items.get(options1);
                tv_flow2_type.setText(s);
            }
        })
                .setTitleText("")
                .setTitleBgColor(getResources().getColor(R.color.colorduizhang2))   //设置标题背景色
                .setSubCalSize(18)
                .setLineSpacingMultiplier(2f)    //设置行间距
                .setDividerColor(getResources().getColor(R.color.ccc))     //设置分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.aaa))  //设置选中项的颜色
                .setTextColorOut(getResources().getColor(R.color.ddd))     //设置没有被选中项的颜色
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .setBgColor(getResources().getColor(R.color.bbb))   //设置外部遮罩颜色
                .build();
        // The lists were just filled by requestType on this thread.
        pvOptions.setPicker(options1Items);
        pvOptions.show();
        // 去除加载框
        LoadDialog.getLoadDialog().removeDialog();
    }

    /**
     * 拍照上传图片弹框
     */
    private void dialogPhoto() {
        // Offers camera, gallery or cancel. Each button dismisses the dialog after acting, and
        // only the first two lead to onActivityResult.
        ShangchuanZhaopianDialog dialog = new ShangchuanZhaopianDialog.Builder(this)
                .setHeight(1.0f)
                .setWidth(1.0f)
                .setCanceledOnTouchOutside(false)
                .setOnclickListener(new DialogInterface.OnShangchuanZhaopianClickListener<ShangchuanZhaopianDialog>() {
                    @Override
                    public void clickPaizhaoButton(ShangchuanZhaopianDialog dialog, View view) {
                        // The name comes from the current time. hh is the 12-hour field, so hour
                        // 15 is written as 03, and the year is two digits.
                        String filename = DateFormat.format("yy-MM-dd-hh-mm-ss", new Date()) + ".jpg";
                        // commit stores the name synchronously, before the camera is launched, so
                        // onActivityResult can read it back.
                        mSp.edit().putString("img", filename).commit();
                        // Creates the save directory if it is missing, then points out at the
                        // capture file inside it.
                        File out = new File(Image_SAVEDIR);
                        if (!out.exists()) {
                            //创建文件夹
                            out.mkdirs();
                        }
                        out = new File(Image_SAVEDIR, filename);

                        Uri uri;
                        Intent intent;
                        // On Android N and later, file URIs passed to other apps are rejected, so
                        // a content URI from FileProvider is used. The authority must match the
                        // one declared for the provider.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // 通过FileProvider获取content类型的Uri，相机通过它写入该文件
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            uri = FileProvider.getUriForFile(ModifyInfo2Activity.this, getPackageName() + ".fileprovider", out);
                            // Lets the camera app write into the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        } else {
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            uri = Uri.fromFile(out);
                        }

                        if (intent != null) {
                            // EXTRA_OUTPUT makes the camera write the full-size image to this file
                            // instead of returning a thumbnail in the result data.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, TAKE_PICTURE);
                        }

                        dialog.dismiss();
                    }

                    @Override
                    public void clickXiangceButton(ShangchuanZhaopianDialog dialog, View view) {
                        // Gallery pick restricted to images; the chosen item's URI comes back
                        // through data.getData().
                        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, TAKE_XIANGCE);
                        dialog.dismiss();
                    }

                    @Override
                    public void clickQuxiaoButton(ShangchuanZhaopianDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).build();
        dialog.show();
    }

    /**
     * resultCode is not checked. If the camera was cancelled, the capture file does not exist,
     * decodeFile returns null and nothing is uploaded. A cancelled gallery pick usually returns
     * null data and is skipped the same way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 拍照的请求标志
         */
        if (requestCode == TAKE_PICTURE) {
            // The path is rebuilt from the stored name, giving Image_SAVEDIR + "/" + the
            // time-based file name.
            String cameraFile = mSp.getString("img", "");
            Bitmap bitmap = BitmapFactory.decodeFile(Image_SAVEDIR + "/" + cameraFile);

            if (bitmap != null) {

                //压缩bitmap位图
                Bitmap newbitmap = ImageCompressUtil.compressBySize(bitmap, 1000, 1300);

                // The compressed image is saved over the original capture at the same path before
                // it is uploaded.
                File file = BitmapFileSetting.saveBitmapFile(newbitmap, Image_SAVEDIR + "/" + cameraFile);
                //调用上传图片的方法
                upLoadFile("https://shop.example/api/merchant/upload", file);
            }
            /**
             * 从相册中选取图片的请求标志
             */
        } else if (requestCode == TAKE_XIANGCE) {
            if (data != null) {
                // 获得图片的uri
                Uri uri = data.getData();
                if (uri != null) {
                    // 获取选择图片的真实路径
                    String path = getRealPathFromURI(uri);
                    Bitmap bitmap = BitmapFactory.decodeFile(path);

                    //压缩bitmap位图
                    Bitmap newbitmap = ImageCompressUtil.compressBySize(bitmap, 1000, 1300);
                    // The gallery copy gets its own time-based name in Image_SAVEDIR, so the
                    // picked original is never overwritten.
                    String filename = DateFormat.format("yy-MM-dd-hh-mm-ss", new Date()) + ".jpg";
                    File file1 = BitmapFileSetting.saveBitmapFile(newbitmap, Image_SAVEDIR + "/" + filename);
                    //调用上传图片的方法
                    upLoadFile("https://shop.example/api/merchant/upload", file1);
                }
            }
        }
    }

    /**
     * 根据图片的uri获取图片的绝对路径
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    /**
     * Uploads one image as a multipart form with the file under attach_name plus the token. A
     * non-cancelable progress dialog stays up until a callback dismisses it.
     */
    public void upLoadFile(String url, final File file) {
        // saveBitmapFile returns null when the compressed image could not be written.
        if (file == null) {
            PublicDialog.showToast(this, "图片保存失败");
            return;
        }
        progressDialog = new Dialog(ModifyInfo2Activity.this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        // A non-cancelable dialog keeps the user from tapping another slot mid-upload, which
        // matters because zhangt and icon_shengfen are read only when the response arrives.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("正在上传中");
        progressDialog.show();

        OkHttpClient mOkHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The content type is guessed from the file name; for example, ".jpg" normally maps to
        // image/jpeg. Unknown extensions fall back to application/octet-stream in getMediaType.
        RequestBody fileBody = RequestBody.create(MediaType.parse(getMediaType(file.getName())), file);
        builder.addFormDataPart("attach_name", file.getName(), fileBody);
        builder.addFormDataPart("token", token);
        MultipartBody body = builder.build();

        Request request = new Request.Builder().url(url).post(body).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ModifyInfo2Activity.this, "系统异常");
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    final JSONObject jsonObject = new JSONObject(response.body().string());

                    final String status = jsonObject.optString("status");
                    final String message = jsonObject.optString("msg");

                    // Status "1" means the server stored the image and returned its address in
                    // pic_url. Any other status shows the server's msg and dismisses the progress
                    // dialog.
                    if (status.equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A response can arrive after the activity is destroyed, so view
                                // updates are skipped in that case.
                                if (isDestroyed()) {
                                    return;
                                }
                                if (icon_shengfen != null) {
                                    String pic_url = jsonObject.optString("pic_url");
                                    ToastUtil.showToast(ModifyInfo2Activity.this, message);
                                    // The preview shows the local compressed file, while the
                                    // remote pic_url is kept only for submission.
                                    Glide.with(ModifyInfo2Activity.this).load(file).into(icon_shengfen);

                                    // Chooses the slot from zhangt. For example, tapping the
                                    // other-document area sets zhangt to 4, so QITA_URL receives
                                    // pic_url and ll_flow2_chongqita is shown.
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

                                    progressDialog.dismiss();
                                }
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(ModifyInfo2Activity.this, message);
                                progressDialog.dismiss();
                            }
                        });

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // This runs on the OkHttp thread, like the parse-error branches of the other
                    // requests, and only dismisses the progress dialog without showing any
                    // message.
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Uses the JDK's file-name map to get a MIME type, returning application/octet-stream when the
     * extension is unknown.
     */
    private String getMediaType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(fileName);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }

        return contentTypeFor;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the app manager's list, matching the addActivity call in
        // onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
