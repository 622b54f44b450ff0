/*
 * Shows a merchant's existing certification details for editing as the first step, lets the user
 * replace the two ID-card photos, and posts the edited fields before opening ModifyInfo2Activity.
 * onCreate asks for permissions, reads the token and the merchant bean from the launch Intent, and
 * displayData fills the views and seeds static fields in Constants. Taps go through onClick to the
 * area picker, the photo dialog or judgeData. Photo results come back in onActivityResult, are
 * compressed, saved and sent by upLoadFile, whose success stores the returned URL in Constants for
 * the card picked last. judgeData validates, then requestNext posts step 1 using those Constants
 * values.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.fenbenor.zhimashanghu.activity.homepage.SelectionAreaActivity;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.CertifiedFlowBean;
import com.fenbenor.zhimashanghu.bean.RealAuthenBean;
import com.fenbenor.zhimashanghu.databinding.ActivityModifyInfoBinding;
import com.fenbenor.zhimashanghu.utils.BitmapFileSetting;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.ImageCompressUtil;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.google.gson.Gson;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.ShangchuanZhaopianDialog;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Date;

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
 * 修改商户的信息  第一步
 */
public class ModifyInfoActivity extends BaseActivity<ActivityModifyInfoBinding>implements View.OnClickListener {
    private EditText et_flow_shanghu, et_flow_name, et_flow_shenfen, et_flow_xiangxi, et_flow_weixin;
    private Button but_flow_next;
    private TextView tv_flow_quyu;
    private ImageView iv_flow_zheng, iv_flow_fan;
    private LinearLayout ll_flow_chongzheng, ll_flow_chongfan, ll_flow_zi1, ll_flow_zi2;
    private RelativeLayout ll_flow_zheng, ll_flow_fan;
    /**
     * Request codes 0 and 1 let onActivityResult tell a camera shot from a gallery pick; if
     * Constants.SHENG_SELECTION or Constants.XIUGAI_RENZHENG shared one of these values, two
     * branches would run for one result.
     */
    private static final int TAKE_PICTURE = 0x000000;
    private static final int TAKE_XIANGCE = 0x000001;
    /**
     * The same code 1 is used for the camera and the storage permission requests, so grants are
     * not told apart; shangchaunZheng re-checks them with checkSelfPermission on every photo tap
     * instead.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Resolved once when the class loads; camera shots and compressed gallery copies are written
     * directly into this external storage root and decoded back from the same path.
     */
    public static String Image_SAVEDIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    private ImageView icon_shengfen;
    private Dialog progressDialog;
    /**
     * Read once in onCreate and sent with both the step form and every image upload.
     */
    private String token;
    /**
     * 0 until a photo card is tapped; shangchaunZheng sets 1 or 2 before the dialog opens, and the
     * upload success handler reads it to choose which Constants URL to replace.
     */
    private int zhangt = 0;
    /**
     * Preferences file "cam" holds only the latest camera file name under the key "img".
     */
    private SharedPreferences mSp;
    /**
     * Used only for the step form post; upLoadFile builds a separate client for each upload.
     */
    private OkHttpClient httpClient;
    /**
     * Taken from the "renzheng_huixian_s" extra, read by displayData and passed on unchanged to
     * ModifyInfo2Activity.
     */
    private RealAuthenBean.DataBean.MerchantBean merchants;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        MyApplication.getAppManager().addActivity(this);
        httpClient = new OkHttpClient();
        //判断如果安卓版本为6.0以上，请求相机权限，上传相册需要读写权限
        if (Build.VERSION.SDK_INT > 22) {
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_EXTERNAL_STORAGE);
            }
        }
        verifyStoragePermissions(this);
        mSp = this.getSharedPreferences("cam", Context.MODE_PRIVATE);

        et_flow_shanghu = findViewById(R.id.et_flow_shanghu);
        et_flow_name = findViewById(R.id.et_flow_name);
        et_flow_shenfen = findViewById(R.id.et_flow_shenfen);
        et_flow_xiangxi = findViewById(R.id.et_flow_xiangxi);
        et_flow_weixin = findViewById(R.id.et_flow_weixin);

        tv_flow_quyu = findViewById(R.id.tv_flow_quyu);

        ll_flow_zheng = findViewById(R.id.ll_flow_zheng);
        ll_flow_fan = findViewById(R.id.ll_flow_fan);

        but_flow_next = findViewById(R.id.but_flow_next);

        iv_flow_zheng = findViewById(R.id.iv_flow_zheng);
        iv_flow_fan = findViewById(R.id.iv_flow_fan);

        ll_flow_chongzheng = findViewById(R.id.ll_flow_chongzheng);
        ll_flow_chongfan = findViewById(R.id.ll_flow_chongfan);

        ll_flow_zi1 = findViewById(R.id.ll_flow_zi1);
        ll_flow_zi2 = findViewById(R.id.ll_flow_zi2);
        setTitle("实名认证");


        // Falls back to an empty string, which is then posted as the token when nothing was
        // stored.
        token = (String) MyApplication.sp.getString("token_shang", "");
        tv_flow_quyu.setOnClickListener(this);
        ll_flow_zheng.setOnClickListener(this);
        ll_flow_fan.setOnClickListener(this);
        but_flow_next.setOnClickListener(this);

        //文字输入居右
        et_flow_shanghu.addTextChangedListener(new MyTextWatcher(et_flow_shanghu));
        et_flow_name.addTextChangedListener(new MyTextWatcher(et_flow_name));
        et_flow_shenfen.addTextChangedListener(new MyTextWatcher(et_flow_shenfen));
        et_flow_weixin.addTextChangedListener(new MyTextWatcher(et_flow_weixin));

        // The extra is required: displayData dereferences merchants at once, so the screen cannot
        // open without it.
        merchants = (RealAuthenBean.DataBean.MerchantBean) getIntent().getSerializableExtra("renzheng_huixian_s");
        displayData();
    }

    /**
     * Puts the stored values into the views and also into Constants, so an untouched form passes
     * judgeData and requestNext posts the old area codes and image URLs unless the user picks a
     * new area or uploads a new photo.
     */
    private void displayData() {
        //商户名称
        et_flow_shanghu.setText(merchants.getStore_name());

        //法人姓名
        et_flow_name.setText(merchants.getHead_name());

        //身份证号
        et_flow_shenfen.setText(merchants.getHead_sfz_no());

        //所有区域的code
        Constants.SHENG_CODE = merchants.getProvince_code();
        Constants.SHI_CODE = merchants.getCity_code();
        Constants.QU_CODE = merchants.getArea_code();
        tv_flow_quyu.setText(merchants.getProvince() + " " + merchants.getCity() + " " + merchants.getArea());
        // Same right alignment and colour that onActivityResult applies after a new area is
        // picked, so a prefilled area looks like a chosen one.
        tv_flow_quyu.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tv_flow_quyu.setTextColor(getResources().getColor(R.color.colorQueren));
        //商户地址
        et_flow_xiangxi.setText(merchants.getStore_address());

        //微信号
        et_flow_weixin.setText(merchants.getWeixin_no());

        //法人身份证正面
        String head_sfz_img_a_url = merchants.getHead_sfz_img_a_url();
        Constants.ZHENGMIAN_URL = head_sfz_img_a_url;
        Glide.with(this).load(head_sfz_img_a_url).into(iv_flow_zheng);

        //法人身份证反面
        String head_sfz_img_b_url = merchants.getHead_sfz_img_b_url();
        Constants.FANMIAN_URL = head_sfz_img_b_url;
        Glide.with(this).load(head_sfz_img_b_url).into(iv_flow_fan);

        //显示重传
        ll_flow_chongzheng.setVisibility(View.VISIBLE);
        ll_flow_zi1.setVisibility(View.GONE);

        ll_flow_chongfan.setVisibility(View.VISIBLE);
        ll_flow_zi2.setVisibility(View.GONE);
    }

    /**
     * Only asks when write access is missing; both storage permissions are requested together, and
     * nothing happens when write is already granted.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onClick(View v) {
        // Area picks return under Constants.SHENG_SELECTION; the two photo cards differ only in
        // the number and the ImageView passed on.
        switch (v.getId()) {
            case R.id.tv_flow_quyu:
                Intent intent = new Intent(this, SelectionAreaActivity.class);
                startActivityForResult(intent, Constants.SHENG_SELECTION);
                break;
            case R.id.ll_flow_zheng:
                shangchaunZheng(1, iv_flow_zheng);
                break;
            case R.id.ll_flow_fan:
                //判断相机权限
                shangchaunZheng(2, iv_flow_fan);
                break;
            case R.id.but_flow_next:
                judgeData();
                break;
            default:
                break;
        }
    }

    /**
     * The camera check gates the gallery option too, since one dialog offers both. A storage
     * request is fired when missing but does not block the dialog. On success it records i and
     * icon before dialogPhoto, because onActivityResult and the upload callback read zhangt and
     * icon_shengfen later; without a camera grant only a toast is shown and the fields keep their
     * old values.
     */
    private void shangchaunZheng(int i, ImageView icon) {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int permission2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission2 != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
        if (permission == PackageManager.PERMISSION_GRANTED) {
            zhangt = i;
            icon_shengfen = icon;
            dialogPhoto();
        } else {
            ToastUtil.showToast(this, "请在设置-应用-权限中打开相机的权限");
        }
    }

    //判断输入框里的数据
    private void judgeData() {
        //商户名称
        String shanghu = et_flow_shanghu.getText().toString().trim();
        if (TextUtils.isEmpty(shanghu)) {
            ToastUtil.showToast(this, "请输入商户名称");
            return;
        }
        //法人姓名
        String name = et_flow_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "请输入法人姓名");
            return;
        }
        //法人身份证号
        String shenfen = et_flow_shenfen.getText().toString().trim();
        if (TextUtils.isEmpty(shenfen)) {
            ToastUtil.showToast(this, "请输入身份证号");
            return;
        }
        //微信号
        String weixin = et_flow_weixin.getText().toString().trim();
        if (TextUtils.isEmpty(weixin)) {
            ToastUtil.showToast(this, "请输入微信号");
            return;
        }

        //商户地址
        String quyu = tv_flow_quyu.getText().toString().trim();
        // Compares with the placeholder text rather than the Constants codes; since displayData
        // always writes an area, this passes unless the text is reset elsewhere.
        if (quyu.equals("请选择区域")) {
            ToastUtil.showToast(this, "请选择商户地址");
            return;
        }
        //具体的详细地址
        String xiangxi = et_flow_xiangxi.getText().toString().trim();
        if (TextUtils.isEmpty(xiangxi)) {
            ToastUtil.showToast(this, "请输入详细地址");
            return;
        }
        //法人身份证正面
        if (TextUtils.isEmpty(Constants.ZHENGMIAN_URL)) {
            ToastUtil.showToast(this, "请上传法人省份证正面");
            return;
        }
        //法人身份证反面
        if (TextUtils.isEmpty(Constants.FANMIAN_URL)) {
            ToastUtil.showToast(this, "请上传法人省份证反面");
            return;
        }

        requestNext(shanghu, name, shenfen, xiangxi, weixin);
    }

    //进行下一步
    private void requestNext(String shanghu, String name, String shenfen, String xiangxi, String weixin) {
        // Each path of the callback below removes this loading dialog: failure, success and the
        // catch block.
        LoadDialog.getLoadDialog().loadDialog(this);
        // step is fixed to "1"; the area codes and both image URLs come from Constants, so they
        // carry whatever displayData or the latest upload or area pick left there.
        RequestBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("step", "1")
                .add("store_name", shanghu)
                .add("province_code", Constants.SHENG_CODE)
                .add("city_code", Constants.SHI_CODE)
                .add("area_code", Constants.QU_CODE)
                .add("address", xiangxi)
                .add("head_name", name)
                .add("head_sfz_no", shenfen)
                .add("weixin_no", weixin)
                .add("head_sfz_img_a_url", Constants.ZHENGMIAN_URL)
                .add("head_sfz_img_b_url", Constants.FANMIAN_URL)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/editstoreinfo")
                .post(formBody)
                .build();
        Call newCall = httpClient.newCall(requestPost);
        // OkHttp runs these callbacks on a background thread, so UI work is posted with
        // runOnUiThread.
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ModifyInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        ToastUtil.showToast(ModifyInfoActivity.this, "网络请求失败，请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once; a body that is not JSON throws into the
                    // catch, which just removes the loading dialog.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    // optString turns a numeric status into text, so {"status":1} and
                    // {"status":"1"} both pass; a missing status yields "" and takes the else
                    // branch.
                    if (status.equals("1")) {


                        Gson gson = new Gson();
                        // The whole response is mapped onto CertifiedFlowBean, but only the
                        // merchant's store_id is used afterwards.
                        CertifiedFlowBean certifiedNextBeans = gson.fromJson(jsonObject.toString(), CertifiedFlowBean.class);

                        CertifiedFlowBean.DataBean.MerchantBean merchant = certifiedNextBeans.getData().getMerchant();

                        ModifyInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(ModifyInfoActivity.this, "提交成功");

                                // The next step gets the new store_id plus the original bean; its
                                // result comes back under Constants.XIUGAI_RENZHENG and closes
                                // this screen in onActivityResult.
                                Intent intent2 = new Intent(ModifyInfoActivity.this, ModifyInfo2Activity.class);
                                intent2.putExtra("renzheng_id_s", merchant.getStore_id());
                                intent2.putExtra("renzheng_huixian_s", merchants);
                                startActivityForResult(intent2, Constants.XIUGAI_RENZHENG);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ModifyInfoActivity.this, msg);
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
     * Full-size dialog that an outside tap cannot close; each of its three buttons dismisses it
     * after acting.
     */
    private void dialogPhoto() {
        ShangchuanZhaopianDialog dialog = new ShangchuanZhaopianDialog.Builder(ModifyInfoActivity.this)
                .setHeight(1.0f)
                .setWidth(1.0f)
                .setCanceledOnTouchOutside(false)
                .setOnclickListener(new DialogInterface.OnShangchuanZhaopianClickListener<ShangchuanZhaopianDialog>() {
                    @Override
                    public void clickPaizhaoButton(ShangchuanZhaopianDialog dialog, View view) {

                        //拍照功能的
                        CharSequence currentTimeStamp = DateFormat.format("yy-MM-dd-hh-mm-ss", new Date());
                        String photoName = currentTimeStamp + ".jpg";
                        // commit writes synchronously, so the name is stored before the camera
                        // starts and onActivityResult can still find the file if this Activity is
                        // recreated meanwhile.
                        mSp.edit().putString("img", photoName).commit();
                        File file = new File(Image_SAVEDIR);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        Intent intent;
                        Uri uri;
                        File file_image = new File(Image_SAVEDIR, photoName);
                        if(Build.VERSION.SDK_INT>=24){
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            uri = FileProvider.getUriForFile(ModifyInfoActivity.this, getPackageName() + ".fileprovider", file_image);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }else {
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            uri = Uri.fromFile(file_image);
                        }

                        if (intent != null) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, TAKE_PICTURE);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void clickXiangceButton(ShangchuanZhaopianDialog dialog, View view) {
                        //相册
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照
        if (requestCode == TAKE_PICTURE) {
            String saveName = mSp.getString("img", "");
            Bitmap bitmap = BitmapFactory.decodeFile(Image_SAVEDIR + "/" + saveName);
            if (bitmap != null) {
                Bitmap newbitmap = ImageCompressUtil.compressBySize(bitmap, 1000, 1300);
                //返回路径
                File file1 = BitmapFileSetting.saveBitmapFile(newbitmap, Image_SAVEDIR + "/" + saveName);
                upLoadFile("https://api.merchant.example/api/merchant/upload", file1);
            }
        } else if (requestCode == TAKE_XIANGCE) {
            //相册
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    String realpathFromUri = getRealPathFromURI(uri);
                    Bitmap bitmap = BitmapFactory.decodeFile(realpathFromUri);
                    Bitmap compressBySize = ImageCompressUtil.compressBySize(bitmap, 1000, 1300);
                    CharSequence currentTimeStamp = DateFormat.format("yy-MM-dd-hh-mm-ss", new Date());
                    String photoName = currentTimeStamp + ".jpg";
                    //返回路径
                    File file1 = BitmapFileSetting.saveBitmapFile(compressBySize, Image_SAVEDIR + "/" + photoName);
                    upLoadFile("https://api.merchant.example/api/merchant/upload", file1);
                }
            }
        }

        //返回所的区域方便下面上传数据
        if (Constants.SHENG_SELECTION == requestCode && data != null) {
            tv_flow_quyu.setText(Constants.SHENG_AREA + " " + Constants.SHI_AREA + " " + Constants.QU_AREA);
            tv_flow_quyu.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            tv_flow_quyu.setTextColor(getResources().getColor(R.color.colorQueren));
        }

        // When step two returns with data, this screen reuses its own launch Intent as the result,
        // returns Constants.XIUGAI_RENZHENG_INFO and finishes, so the caller learns that the edit
        // flow ended.
        if (Constants.XIUGAI_RENZHENG == requestCode && data != null) {
            Intent intent_back = this.getIntent();
            intent_back.putExtra("sgfgfdg", "dsand");
            setResult(Constants.XIUGAI_RENZHENG_INFO, intent_back);
            this.finish();
        }
    }

    /**
     * CursorLoader.loadInBackground runs the query synchronously on the calling thread, here the
     * main thread; the DATA column of the first row is returned and the cursor is closed in
     * finally even if the column lookup throws.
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

    public void upLoadFile(String url, final File file) {
        // saveBitmapFile returns null when the compressed image could not be written.
        if (file == null) {
            PublicDialog.showToast(this, "图片保存失败");
            return;
        }
        // The field is reassigned on each call, and the callbacks dismiss whatever the field holds
        // when they run.
        progressDialog = new Dialog(ModifyInfoActivity.this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        progressDialog.setCancelable(false);
        //设置window的背景色
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("正在上传中");
        progressDialog.show();
        //okhttp3构造一个文件实体，调用addFormDataPart添加文件名和文件类型有服务器端自行解析
        OkHttpClient mOkHttpClient = new OkHttpClient();
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //attach_name为字段名，然后为文件全名称，filename
        RequestBody fileBody = RequestBody.create(MediaType.parse(getMediaType(file.getName())), file);
        multipartBuilder.addFormDataPart("attach_name", file.getName(), fileBody);

        multipartBuilder.addFormDataPart("token", token);//文字段

        RequestBody requestBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ModifyInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        ToastUtil.showToast(ModifyInfoActivity.this, "上传失败，请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    String message = jsonObject.optString("msg");
                    // Status "1" stores pic_url for the side chosen in zhangt. Any other status
                    // only shows the server message.
                    if (status.equals("1")) {
                        ModifyInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The response may arrive after the user has left; Glide refuses
                                // to start a load for a destroyed Activity, so the update stops
                                // here.
                                if (isDestroyed()) {
                                    return;
                                }
                                if (icon_shengfen != null) {
                                    String pic_url = jsonObject.optString("pic_url");
                                    ToastUtil.showToast(ModifyInfoActivity.this, message);
                                    // Shows the local compressed file rather than downloading
                                    // pic_url, which is only stored for the later form post.
                                    Glide.with(ModifyInfoActivity.this).load(file).into(icon_shengfen);
                                    // 1 replaces ZHENGMIAN_URL and 2 replaces FANMIAN_URL, which
                                    // judgeData checks and requestNext posts; with 0 the image is
                                    // shown but no URL changes.
                                    switch (zhangt) {
                                        case 1:
                                            Constants.ZHENGMIAN_URL = pic_url;
                                            ll_flow_chongzheng.setVisibility(View.VISIBLE);
                                            ll_flow_zi1.setVisibility(View.GONE);
                                            break;

                                        case 2:
                                            Constants.FANMIAN_URL = pic_url;
                                            ll_flow_chongfan.setVisibility(View.VISIBLE);
                                            ll_flow_zi2.setVisibility(View.GONE);
                                            break;
                                        default:
                                            break;
                                    }
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        ModifyInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(ModifyInfoActivity.this, message);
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

    /**
     * Looks up the platform's extension map; a ".jpg" name gives "image/jpeg", and a name with no
     * known extension gets null and falls back to "application/octet-stream".
     */
    private String getMediaType(String name) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(name);
        if (type == null) {
            type = "application/octet-stream";
        }
        return type;
    }

    //输入的时候文字居右
    class MyTextWatcher implements TextWatcher {
        /**
         * The field this watcher aligns, fixed when it is attached in onCreate.
         */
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
            String trim = et.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                et.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                et.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addActivity call in onCreate so the application's activity manager lets
        // go of this screen.
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
