/*
 * Collects a merchant's first-step identity details and two ID photos, then submits them and moves
 * on to the next screen. onCreate binds the views, asks for camera and storage permissions, and
 * restores which photo slot (zhangt) was being filled. Tapping a photo area records the slot and
 * its target ImageView, then opens a camera-or-album dialog. onActivityResult decodes the image,
 * shrinks it, writes it to a file and posts it with upLoadFile, whose success handler stores the
 * returned pic_url in Constants.ZHENGMIAN_URL or Constants.FANMIAN_URL according to zhangt.
 * judgeData checks every field and both URLs in a fixed order, and requestNext posts them to the
 * store-add endpoint; on status 1 it opens CertifiedFlower2Activity, and this screen finishes when
 * that screen returns data.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.app.Activity;
import android.app.Dialog;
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
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.CertifiedFlowBean;
import com.fenbenor.zhimashanghu.databinding.ActivityCertifiedFlowerBinding;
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

public class CertifiedFlowerActivity extends BaseActivity<ActivityCertifiedFlowerBinding> implements View.OnClickListener {

    /**
     * Request code sent with the storage permission prompt from verifyStoragePermissions and
     * shangchaunZheng.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * onActivityResult compares requestCode with the literals 0 and 1, so TAKE_PICTURE and
     * TAKE_XIANGCE must keep these values or their results are not handled.
     */
    private static final int TAKE_PICTURE = 0;    //拍照的标识
    private static final int TAKE_XIANGCE = 1;    //相册的标识
    /**
     * Read and write storage are requested together in one prompt, because the app both writes
     * photo files and decodes album images by file path.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Computed once when the class loads. Camera photos and the compressed copies of album images
     * are both written to this directory.
     */
    public static String Image_SAVEDIR = Environment.getExternalStorageDirectory().getAbsolutePath();

    private LinearLayout ll_flow_chongzheng;
    private LinearLayout ll_flow_chongfan;
    private LinearLayout ll_flow_zi1;
    private LinearLayout ll_flow_zi2;

    private EditText et_flow_shanghu;
    private EditText et_flow_name;
    private EditText et_flow_shenfen;
    private EditText et_flow_weixin;
    private EditText et_flow_xiangxi;
    private TextView tv_flow_quyu;
    private RelativeLayout ll_flow_zheng;
    private RelativeLayout ll_flow_fan;

    private ImageView iv_flow_zheng;
    private ImageView iv_flow_fan;

    private Button but_flow_next;

    /**
     * Photo slot being filled: 1 for the front (iv_flow_zheng), 2 for the back (iv_flow_fan), 0
     * before any tap. The upload success handler uses it to pick which Constants URL and which
     * layouts to update, and it is kept across recreation through onSaveInstanceState.
     */
    private int zhangt = 0;
    /**
     * Preferences file "cam" holds the camera photo's file name under "img". The file name has to
     * be read back in onActivityResult, possibly in a new instance of this activity.
     */
    private SharedPreferences mSp;
    private String token;
    /**
     * ImageView that shows the preview for the slot in zhangt. While it is null, a successful
     * upload neither shows a preview nor stores a URL.
     */
    private ImageView icon_shengfen;
    /**
     * A new dialog is assigned on each upLoadFile call, and the callbacks dismiss whichever dialog
     * the field holds when they run.
     */
    private Dialog progressDialog;
    /**
     * Shared client used only by requestNext; upLoadFile builds its own client for each upload.
     */
    private OkHttpClient httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certified_flower);

        //添加Activity到堆栈
        MyApplication.getAppManager().addActivity(this);

        httpClient = new OkHttpClient();

        // Runtime permissions exist from API 23, so the camera check is skipped on 22 and below,
        // where permissions are granted at install time.
        if (Build.VERSION.SDK_INT>22) {
            // 检查该权限是否已经获取
            int i = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
            if (i != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 1);
            }
        }
        // Runs on every API level, right after the camera request, so both prompts can appear when
        // the screen first opens.
        verifyStoragePermissions(this);

        mSp = getSharedPreferences("cam",MODE_PRIVATE);

        et_flow_shanghu = (EditText) findViewById(R.id.et_flow_shanghu);
        et_flow_name = (EditText) findViewById(R.id.et_flow_name);
        et_flow_shenfen = (EditText) findViewById(R.id.et_flow_shenfen);
        et_flow_xiangxi = (EditText) findViewById(R.id.et_flow_xiangxi);
        et_flow_weixin = (EditText) findViewById(R.id.et_flow_weixin);
        tv_flow_quyu = (TextView) findViewById(R.id.tv_flow_quyu);
        ll_flow_zheng = (RelativeLayout) findViewById(R.id.ll_flow_zheng);
        ll_flow_fan = (RelativeLayout) findViewById(R.id.ll_flow_fan);
        but_flow_next = (Button) findViewById(R.id.but_flow_next);

        iv_flow_zheng = (ImageView) findViewById(R.id.iv_flow_zheng);
        iv_flow_fan = (ImageView) findViewById(R.id.iv_flow_fan);

        ll_flow_chongzheng = (LinearLayout) findViewById(R.id.ll_flow_chongzheng);
        ll_flow_chongfan = (LinearLayout) findViewById(R.id.ll_flow_chongfan);

        ll_flow_zi1 = (LinearLayout) findViewById(R.id.ll_flow_zi1);
        ll_flow_zi2 = (LinearLayout) findViewById(R.id.ll_flow_zi2);

        // Runs after findViewById so the ImageViews exist. A view reference cannot go into the
        // Bundle, so it is rebuilt from zhangt: 1 gives iv_flow_zheng, 2 gives iv_flow_fan,
        // anything else gives null.
        if (savedInstanceState != null) {
            zhangt = savedInstanceState.getInt("zhangt", 0);
            icon_shengfen = zhangt == 1 ? iv_flow_zheng : (zhangt == 2 ? iv_flow_fan : null);
        }

        setTitle("实名认证");

        // Read from app-wide preferences; if missing it is the empty string, which both requests
        // send as it is.
        token = MyApplication.sp.getString("token_shang", "");

        tv_flow_quyu.setOnClickListener(this);
        ll_flow_zheng.setOnClickListener(this);
        ll_flow_fan.setOnClickListener(this);
        but_flow_next.setOnClickListener(this);

        //监听editview里的文字改变
        et_flow_shanghu.addTextChangedListener(new MyTextWatcher(et_flow_shanghu));
        et_flow_name.addTextChangedListener(new MyTextWatcher(et_flow_name));
        et_flow_shenfen.addTextChangedListener(new MyTextWatcher(et_flow_shenfen));
        et_flow_weixin.addTextChangedListener(new MyTextWatcher(et_flow_weixin));

    }

    /*

        当 camera 和 存储空间的权限都被允许后才能正常操作摄像头和拍照。
    *
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_flow_quyu:
                Intent intent = new Intent(this, SelectionAreaActivity.class);
                // The result is handled under SHENG_SELECTION in onActivityResult, which reads the
                // chosen names from Constants rather than from the returned Intent.
                startActivityForResult(intent, Constants.SHENG_SELECTION);
                break;
            case R.id.ll_flow_zheng:   //上传正面图片
                shangchaunZheng(1, iv_flow_zheng);
                break;
            case R.id.ll_flow_fan:     //上传反面图片
                shangchaunZheng(2, iv_flow_fan);
                break;
            case R.id.but_flow_next:   //下一步
                judgeData();    //判断非空
                break;
        }
    }

    /**
     * j is the slot number stored in zhangt, and iv_flow_shengfen is the view that will show the
     * preview. The storage request does not block and its outcome is not awaited. Only the camera
     * permission decides whether the dialog opens, even for the album choice; without it, a toast
     * is shown and zhangt and icon_shengfen stay as they were.
     */
    private void shangchaunZheng(int j, ImageView iv_flow_shengfen) {
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }

        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            // 具有拍照权限
            zhangt = j;
            icon_shengfen = iv_flow_shengfen;
            dialogPhoto();
        } else {
            ToastUtil.showToast(CertifiedFlowerActivity.this, "请在设置-应用-权限中打开相机的权限");
        }
    }

    /**
     * Checks the fields in a fixed order on trimmed text and shows the toast for the first one
     * that fails, so at most one message appears per tap. The photo checks read static Constants
     * URLs, so a URL stored earlier in the same process also passes.
     */
    private void judgeData() {
        String merName = et_flow_shanghu.getText().toString().trim();
        if (TextUtils.isEmpty(merName)) {
            ToastUtil.showToast(this, "请输入商户名称");
        } else {
            String name = et_flow_name.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast(this, "请输入法人姓名");
            } else {
                String shenfen = et_flow_shenfen.getText().toString().trim();
                if (TextUtils.isEmpty(shenfen)) {
                    ToastUtil.showToast(this, "请输入身份证号");
                } else {
                    String weixin = et_flow_weixin.getText().toString().trim();
                    if (TextUtils.isEmpty(weixin)) {
                        ToastUtil.showToast(this, "请输入微信号");
                    } else {
                        String quyu = tv_flow_quyu.getText().toString().trim();
                        // The label still shows its placeholder until onActivityResult fills it in
                        // after an area is chosen.
                        if (quyu.equals("请选择区域")) {
                            ToastUtil.showToast(this, "请选择商户地址");
                        } else {
                            String xiangxi = et_flow_xiangxi.getText().toString().trim();
                            if (TextUtils.isEmpty(xiangxi)) {
                                ToastUtil.showToast(this, "请输入详细地址");
                            } else {
                                if (TextUtils.isEmpty(Constants.ZHENGMIAN_URL)){
                                    ToastUtil.showToast(this, "请上传法人省份证正面");
                                } else {
                                    if (TextUtils.isEmpty(Constants.FANMIAN_URL)){
                                        ToastUtil.showToast(this, "请上传法人省份证反面");
                                    } else{
                                        //可以请求下一步的接口
                                        requestNext(merName, name, shenfen, xiangxi, weixin);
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
     * weixin is only read while the form body is built, so it does not need to be final. merName,
     * name and shenfen are used later inside the UI Runnable and must be final.
     */
    private void requestNext(final String merName, final String name, final String shenfen, final String xiangxi, String weixin) {
        //显示加载框
        LoadDialog.getLoadDialog().loadDialog(this);

        // step is fixed at "1". The province, city and area codes come from Constants as they
        // stand at submit time, and the two image URLs are the ones stored by upLoadFile.
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("step", "1")                       //默认1
                .add("store_name", merName)            //商户名称
                .add("province_code", Constants.SHENG_CODE)  //省代码
                .add("city_code", Constants.SHI_CODE)    //市代码
                .add("area_code", Constants.QU_CODE)     //区域代码
                .add("address", xiangxi)                 //详细地址
                .add("head_name", name)                //法人姓名
                .add("head_sfz_no", shenfen)           //法人身份证号
                .add("weixin_no", weixin)              //微信号
                .add("head_sfz_img_a_url", Constants.ZHENGMIAN_URL)     //法人身份证头像面图片
                .add("head_sfz_img_b_url", Constants.FANMIAN_URL)       //法人身份证国徽面图片
                .build();

        Request request = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/storeAdd")
                .post(requestBody)
                .build();

        // enqueue runs the callbacks on an OkHttp background thread, which is why the success path
        // switches to runOnUiThread before it touches views or starts an activity.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //取消加载框
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once; invalid JSON throws into the catch below.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    // The status is compared as a string. A missing status becomes "" through
                    // optString and takes the error branch, like any value other than "1".
                    if (status.equals("1")){
                        Gson gson = new Gson();
                        // The whole JSON is parsed again with Gson so the merchant's store id can
                        // be read. If data or merchant is absent, the getter chain throws and the
                        // catch removes the dialog.
                        final CertifiedFlowBean certifiedFlowBean = gson.fromJson(jsonObject.toString(), CertifiedFlowBean.class);
                        final CertifiedFlowBean.DataBean.MerchantBean merchant = certifiedFlowBean.getData().getMerchant();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(CertifiedFlowerActivity.this, "提交成功");
                                // Name, ID number and responsible person are stored in static
                                // Constants for use by later screens.
                                Constants.MINGCHENG = merName;    //商户名称
                                Constants.ZHENGJIANHAO = shenfen; //证件号
                                Constants.FUZEREN = name;  //负责人
                                Intent intent = new Intent(CertifiedFlowerActivity.this, CertifiedFlower2Activity.class);
                                intent.putExtra("renzheng_id_s", merchant.getStore_id());
                                // When CertifiedFlower2Activity returns with data, the
                                // SHIMING_RENZHENG branch in onActivityResult finishes this
                                // screen.
                                startActivityForResult(intent, Constants.SHIMING_RENZHENG);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        //错误处理,提示错误信息
                        String msg = jsonObject.optString("msg");
                        // If the server sent no msg, optString gives the empty string.
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(CertifiedFlowerActivity.this, msg);
                        //取消加载框
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e){
                    // Covers JSON errors and missing nested objects from either branch, so the
                    // loading dialog is still removed.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    /*
      拍照 访问相册
     */
    private void dialogPhoto() {
        // Touching outside does not close the dialog, so it stays until the user picks camera,
        // album or cancel.
        final ShangchuanZhaopianDialog dialog = new ShangchuanZhaopianDialog.Builder(this)
                .setHeight(1)
                .setWidth(1)
                .setCanceledOnTouchOutside(false)
                .setOnclickListener(new DialogInterface.OnShangchuanZhaopianClickListener<ShangchuanZhaopianDialog>() {
                    //拍照
                    @Override
                    public void clickPaizhaoButton(ShangchuanZhaopianDialog confirmDialog, View view) {
                        // The file name comes from the current time: hh is the 12-hour hour with
                        // no AM/PM marker, and seconds are the finest unit.
                        String date = DateFormat.format("yy-MM-dd-hh-mm-ss", new Date()) + ".jpg";
                        // commit writes the name synchronously, before the camera starts, so
                        // onActivityResult can find the file even if this activity is recreated
                        // while the camera runs.
                        mSp.edit().putString("img", date).commit();
                        //保存该照片的目录
                        File dir = new File(Image_SAVEDIR);
                        if (!dir.exists())
                            dir.mkdirs();
                        //创建该照片的文件
                        File file = new File(Image_SAVEDIR, date);
                        Intent intent = null;
                        Uri uri = null;
                        //判断是否7.0以上的版本
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            //通过FileProvider生成照片的uri，相机通过它写入该文件
                            uri = FileProvider.getUriForFile(CertifiedFlowerActivity.this, getPackageName() + ".fileprovider", file);
                            // Lets the camera app write into the content URI it receives.
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        } else {
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            uri = Uri.fromFile(file);//转为uri格式
                        }
                        if (intent != null) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            // The result comes back as requestCode 0, where the image is read from
                            // Image_SAVEDIR using the name saved in mSp.
                            startActivityForResult(intent, TAKE_PICTURE);
                        }
                        confirmDialog.dismiss();
                    }

                    //相册
                    @Override
                    public void clickXiangceButton(ShangchuanZhaopianDialog confirmDialog, View view) {
                        // The chosen image comes back as a content URI in data.getData() under
                        // requestCode 1.
                        Intent picture = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        picture.setType("image/*");
                        startActivityForResult(picture, TAKE_XIANGCE);
                        confirmDialog.dismiss();
                    }

                    //取消
                    @Override
                    public void clickQuxiaoButton(ShangchuanZhaopianDialog confirmDialog, View view) {
                        confirmDialog.dismiss();
                    }
                })
                .build();
        dialog.show();
    }

    /*
        拍照　或者　相册　回调中，得到图片文件，进行上传接口
    *
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. For the camera, a cancelled capture leaves no file,
        // decodeFile returns null, and nothing is uploaded.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {
            //拍照过来后
            String date = mSp.getString("img", "");
            //解析照片  Image_SAVEDIR 为照片所在目录
            Bitmap bm = BitmapFactory.decodeFile(Image_SAVEDIR + "/" + date);
            if (bm != null) {
                //对bm图片进行尺寸压缩，压缩成尺寸1000*1300的图片  之后再进行上传
                Bitmap newBitmap = ImageCompressUtil.compressBySize(bm, 1000, 1300);
                //把压缩后的图片保存到文件
                File file = BitmapFileSetting.saveBitmapFile(newBitmap, Image_SAVEDIR + "/" + date);
                //上传图片返回地址
                upLoadFile("https://merchant-api.example/api/merchant/upload", file);
            }
        } else if (requestCode == 1) {   //相册

            // data is null when the user backs out of the picker without choosing.
            if (data != null) {
                //返回的是图片的地址
                Uri uri = data.getData();
                if (uri != null) {
                    // The content URI is turned into a file path because BitmapFactory.decodeFile
                    // needs one.
                    String path = this.getRealPathFromURI(uri);
                    //存的图片目录是path  直接解析path
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    // An unreadable path or non-image file gives a null bitmap, and nothing is
                    // uploaded.
                    if (bm == null) return;
                    //对bm图片进行尺寸压缩，压缩成尺寸1000*1300的图片  之后再进行上传
                    Bitmap newBitmap = ImageCompressUtil.compressBySize(bm, 1000, 1300);
                    // The album original is left untouched; the compressed copy gets a new
                    // time-based name in Image_SAVEDIR.
                    String date = DateFormat.format("yy-MM-dd-hh-mm-ss", new Date()) + ".jpg";
                    //把压缩后的图片保存到文件
                    File file = BitmapFileSetting.saveBitmapFile(newBitmap, Image_SAVEDIR + "/" + date);
                    //上传图片返回地址
                    upLoadFile("https://merchant-api.example/api/merchant/upload", file);
                }
            }
        }

        // Joins the province, city and area names with spaces, aligns the text right and changes
        // its color. The new text also lets judgeData's placeholder check pass.
        if (Constants.SHENG_SELECTION == requestCode) {
            if (data != null) {
                tv_flow_quyu.setText(Constants.SHENG_AREA + " " + Constants.SHI_AREA + " " + Constants.QU_AREA);
                tv_flow_quyu.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                tv_flow_quyu.setTextColor(getResources().getColor(R.color.colorQueren));
            }
        }

        // A null Intent from the next screen keeps this screen open.
        if (Constants.SHIMING_RENZHENG == requestCode){
            if (data != null) {
                finish();
            }
        }

    }

    //这是根据uri得到path的方法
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
     * Sends one multipart form with the file under attach_name plus the token, behind a progress
     * dialog that cannot be cancelled. The result is delivered through zhangt, icon_shengfen and
     * the Constants URLs rather than returned.
     */
    public void upLoadFile(String url, final File file) {
        // saveBitmapFile returns null when the compressed image could not be written.
        if (file == null) {
            PublicDialog.showToast(this, "图片保存失败");
            return;
        }
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("正在上传中");
        progressDialog.show();

        OkHttpClient mOkHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // For the .jpg names produced in this class, the type is looked up from the file
        // extension.
        RequestBody fileBody = RequestBody.create(MediaType.parse(getMediaType(file.getName())), file);
        //attach_name为该上传的字段 后面为要上传的文件
        builder.addFormDataPart("attach_name", file.getName(), fileBody);
        builder.addFormDataPart("token", token);
        MultipartBody requestBody = builder.build();
        //请求路径      url
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the progress dialog; the slot keeps its previous
                // URL, if any.
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    //返回为json格式,解析json   把status 和 msg提取出来
                    final JSONObject jsonObject = new JSONObject(response.body().string());
                    //上传状态,可能1可能2     1-success 2-fail
                    String up_status = jsonObject.optString("status");
                    //提示的文字
                    final String message = jsonObject.optString("msg");

                    // Any status other than "1", including a missing one, takes the error branch
                    // and shows msg.
                    if (up_status.equals("1")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the activity was destroyed before the response arrived, its
                                // views are no longer updated.
                                if (isDestroyed()) {
                                    return;
                                }
                                //显示本地图片，并保存接口返回的图片地址
                                if (icon_shengfen != null) {
                                    String imgurl = jsonObject.optString("pic_url");
                                    ToastUtil.showToast(CertifiedFlowerActivity.this, message);
                                    // The preview shows the local compressed file, not the
                                    // returned pic_url.
                                    Glide.with(CertifiedFlowerActivity.this).load(file).into(icon_shengfen);
                                    // For example, zhangt 1 stores the URL as ZHENGMIAN_URL, shows
                                    // ll_flow_chongzheng and hides ll_flow_zi1. Any other value
                                    // updates only the preview.
                                    switch (zhangt) {
                                        case 1:
                                            Constants.ZHENGMIAN_URL = imgurl;  //正面图片的url
                                            ll_flow_chongzheng.setVisibility(View.VISIBLE);
                                            ll_flow_zi1.setVisibility(View.GONE);
                                            break;
                                        case 2:
                                            Constants.FANMIAN_URL = imgurl;   //反面图片的url
                                            ll_flow_chongfan.setVisibility(View.VISIBLE);
                                            ll_flow_zi2.setVisibility(View.GONE);
                                            break;
                                    }
                                }
                                progressDialog.dismiss();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //提示错误消息
                                ToastUtil.showToast(CertifiedFlowerActivity.this, message);
                                progressDialog.dismiss();
                            }
                        });
                    }

                } catch (Exception e){
                    // JSON errors and other exceptions still close the progress dialog so the
                    // screen does not stay blocked.
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 根据文件后缀名获得对应的MediaType
     */
    private String getMediaType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(fileName);
        if (type == null) {
            type = "application/octet-stream";
        }
        return type;
    }

    /**
     * Inner class that right-aligns a field once it holds text and returns it to default alignment
     * when it is cleared. Because of trim, a field holding only spaces counts as empty.
     */
    class MyTextWatcher implements TextWatcher {
        private EditText et;

        public MyTextWatcher(EditText et1) {
            et = et1;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the bound EditText instead of s; both hold the same content after the change.
            String s1 = et.getText().toString().trim();
            if (!TextUtils.isEmpty(s1)){
                et.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            } else {
                et.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * Only zhangt is saved here; onCreate rebuilds icon_shengfen from it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("zhangt", zhangt);
    }

    /**
     * Hands this activity back to the same app manager that onCreate added it to.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
