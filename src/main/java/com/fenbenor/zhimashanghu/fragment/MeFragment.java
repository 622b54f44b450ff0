/*
 * Shows the logged-in merchant's name, phone and logo, opens the merchant's other screens, and
 * lets the merchant replace the logo with a photo. Each time the fragment becomes visible,
 * requestData posts the stored token and fills both the views and the store fields that the info
 * entry later passes to MerchantInfoActivity. A new logo follows a fixed chain: dialogPhoto starts
 * the camera or gallery, onActivityResult decodes, compresses and saves the image, upLoadFile
 * posts it, and requestLogo sends the returned URL before showLogo displays it. Network callbacks
 * run off the main thread, so view changes go through runOnUiThread.
 */
package com.fenbenor.zhimashanghu.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.me.AboutUsActivity;
import com.fenbenor.zhimashanghu.activity.me.AppChnnelActivity;
import com.fenbenor.zhimashanghu.activity.me.AuthenCenterActivity;
import com.fenbenor.zhimashanghu.activity.me.CommonProblemActivity;
import com.fenbenor.zhimashanghu.activity.me.ContactKufuActivity;
import com.fenbenor.zhimashanghu.activity.me.MerchantInfoActivity;
import com.fenbenor.zhimashanghu.activity.me.MyWalletActivity;
import com.fenbenor.zhimashanghu.activity.me.SettingActivity;
import com.fenbenor.zhimashanghu.activity.me.SettingFeilvActivity;
import com.fenbenor.zhimashanghu.base.BaseFragment;
import com.fenbenor.zhimashanghu.base.BaseUrl;
import com.fenbenor.zhimashanghu.utils.BitmapFileSetting;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.ImageCompressUtil;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.ShangchuanZhaopianDialog;

import java.io.File;
import java.io.IOException;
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
 * 我的: the merchant's logo and name (merchant/me), the logo changed by a photo (upload, then
 * editLogo), and one entry for each of the merchant's own screens.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {
    private ImageView iv_me_touxiang;
    private TextView tv_me_name, tv_me_phone;
    private LinearLayout ll_me_info, ll_me_qianbao, ll_me_renzheng, ll_me_tongdao, ll_me_feilv,
            ll_me_kefu, ll_me_wenti, ll_me_guanyu, ll_me_shezhi;
    // 商户信息，打开商户信息页时传过去
    private String phone, store_id, store_name, address, store_short_name;
    /**
     * Request code for the camera result, also reused as the camera permission request code in
     * dialogPhoto.
     */
    private static final int TAKE_PICTURE = 8181;
    /**
     * Request code for the gallery pick result.
     */
    private static final int TAKE_XIANGCE = 8282;
    /**
     * Root of external storage; the camera photo and each compressed logo are written directly
     * here, with no subfolder.
     */
    private String Image_SAVEDIR = Environment.getExternalStorageDirectory().getAbsolutePath();

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_me, null);
        iv_me_touxiang = (ImageView) view.findViewById(R.id.iv_me_touxiang);
        tv_me_name = (TextView) view.findViewById(R.id.tv_me_name);
        tv_me_phone = (TextView) view.findViewById(R.id.tv_me_phone);
        ll_me_info = (LinearLayout) view.findViewById(R.id.ll_me_info);
        ll_me_qianbao = (LinearLayout) view.findViewById(R.id.ll_me_qianbao);
        ll_me_renzheng = (LinearLayout) view.findViewById(R.id.ll_me_renzheng);
        ll_me_tongdao = (LinearLayout) view.findViewById(R.id.ll_me_tongdao);
        ll_me_feilv = (LinearLayout) view.findViewById(R.id.ll_me_feilv);
        ll_me_kefu = (LinearLayout) view.findViewById(R.id.ll_me_kefu);
        ll_me_wenti = (LinearLayout) view.findViewById(R.id.ll_me_wenti);
        ll_me_guanyu = (LinearLayout) view.findViewById(R.id.ll_me_guanyu);
        ll_me_shezhi = (LinearLayout) view.findViewById(R.id.ll_me_shezhi);

        // Every listener is this fragment, and onClick tells the views apart by id.
        iv_me_touxiang.setOnClickListener(this);
        ll_me_info.setOnClickListener(this);
        ll_me_qianbao.setOnClickListener(this);
        ll_me_renzheng.setOnClickListener(this);
        ll_me_tongdao.setOnClickListener(this);
        ll_me_feilv.setOnClickListener(this);
        ll_me_kefu.setOnClickListener(this);
        ll_me_wenti.setOnClickListener(this);
        ll_me_guanyu.setOnClickListener(this);
        ll_me_shezhi.setOnClickListener(this);
        return view;
    }

    /**
     * 每次回到本页（包括从商户信息等页面返回）都重新加载
     */
    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the load here and loads in onHiddenChanged once shown, so a
        // visible fragment reloads on each resume and on each unhide.
        if (!isHidden()) {
            requestData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_me_touxiang:
                dialogPhoto();
                break;
            case R.id.ll_me_info:
                // Passes the store fields from the last successful requestData; until one has
                // finished they are still null.
                Intent intent = new Intent(context, MerchantInfoActivity.class);
                intent.putExtra(Constants.SHANGHU_PHONE, phone);
                intent.putExtra(Constants.SHANGHU_XINXI_ID, store_id);
                intent.putExtra(Constants.SHANGHU_NAME, store_name);
                intent.putExtra(Constants.SHANGHU_ADDRESS, address);
                intent.putExtra(Constants.DIANPU_JIANCHEGN, store_short_name);
                startActivity(intent);
                break;
            case R.id.ll_me_qianbao:
                startActivity(new Intent(context, MyWalletActivity.class));
                break;
            case R.id.ll_me_renzheng:
                startActivity(new Intent(context, AuthenCenterActivity.class));
                break;
            case R.id.ll_me_tongdao:
                startActivity(new Intent(context, AppChnnelActivity.class));
                break;
            case R.id.ll_me_feilv:
                startActivity(new Intent(context, SettingFeilvActivity.class));
                break;
            case R.id.ll_me_kefu:
                startActivity(new Intent(context, ContactKufuActivity.class));
                break;
            case R.id.ll_me_wenti:
                startActivity(new Intent(context, CommonProblemActivity.class));
                break;
            case R.id.ll_me_guanyu:
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            case R.id.ll_me_shezhi:
                startActivity(new Intent(context, SettingActivity.class));
                break;
        }
    }

    /**
     * 商户信息：头像、名称以及商户信息页要的门店信息
     */
    private void requestData() {
        // Posts the token saved under token_shang; an absent value is sent as an empty string.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request requestPost = new Request.Builder()
                .url(BaseUrl.SHANGHU_XINXI)
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            // A failed request leaves the views and the store fields as they were.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A parse error, or a missing data or merchant object, throws inside this try
                    // and is only printed.
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.optString("status").equals("1")) {
                        final JSONObject merchant = object.optJSONObject("data").optJSONObject("merchant");
                        // These fields are set on the OkHttp thread before the attached check, so
                        // they update even when the views cannot.
                        phone = merchant.optString("people_phone");
                        store_id = merchant.optString("id");
                        store_name = merchant.optString("store_name");
                        address = merchant.optString("address");
                        store_short_name = merchant.optString("store_short_name");
                        // Once the fragment is detached there is no activity to post to, so the
                        // view update is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The name and phone shown come from the name and phone keys, not
                                // from the people_phone value kept for the info screen.
                                tv_me_name.setText(merchant.optString("name"));
                                tv_me_phone.setText(merchant.optString("phone"));
                                showLogo(merchant.optString("logo"));
                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(getActivity(), msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showLogo(String logo) {
        // 没有头像时显示默认图
        if (TextUtils.isEmpty(logo)) {
            iv_me_touxiang.setImageResource(R.drawable.me_touxiang);
        } else {
            Glide.with(context).load(logo).into(iv_me_touxiang);
        }
    }

    /**
     * 选择头像：拍照或相册
     */
    private void dialogPhoto() {
        // Width and height factors are both 1.0, and an outside touch does not close the dialog,
        // so it is left through one of its three buttons.
        ShangchuanZhaopianDialog dialog = new ShangchuanZhaopianDialog.Builder(context)
                .setHeight(1.0f)
                .setWidth(1.0f)
                .setCanceledOnTouchOutside(false)
                .setOnclickListener(new DialogInterface.OnShangchuanZhaopianClickListener<ShangchuanZhaopianDialog>() {
                    @Override
                    public void clickPaizhaoButton(ShangchuanZhaopianDialog dialog, View view) {
                        dialog.dismiss();
                        // Without camera permission it only requests it and returns; the camera is
                        // not opened in this call.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, TAKE_PICTURE);
                            return;
                        }
                        //拍照
                        CharSequence currentTimeStamp = DateFormat.format("yy-MM-dd-hh-mm-ss", new Date());
                        String photoName = currentTimeStamp + ".jpg";
                        // The file name is kept in the cam preferences so onActivityResult
                        // rebuilds the path from it rather than from the result intent; commit
                        // writes it synchronously before the camera starts.
                        context.getSharedPreferences("cam", Context.MODE_PRIVATE).edit().putString("img", photoName).commit();
                        File file = new File(Image_SAVEDIR);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File file_image = new File(Image_SAVEDIR, photoName);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri uri;
                        // From API 24 a file URI handed to another app throws
                        // FileUriExposedException, so a content URI from the app's FileProvider
                        // authority is used instead.
                        if (Build.VERSION.SDK_INT >= 24) {
                            //通过FileProvider生成照片的uri，相机通过它写入该文件
                            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file_image);
                            // Grants the camera app write access to that content URI.
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        } else {
                            uri = Uri.fromFile(file_image);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, TAKE_PICTURE);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // Camera results are located through the saved name; gallery results need a content URI in
        // the returned intent, otherwise path stays null and nothing is uploaded.
        if (requestCode == TAKE_PICTURE) {
            SharedPreferences cam = context.getSharedPreferences("cam", Context.MODE_PRIVATE);
            path = Image_SAVEDIR + "/" + cam.getString("img", "");
        } else if (requestCode == TAKE_XIANGCE && data != null && data.getData() != null) {
            path = getRealPathFromURI(data.getData());
        }
        // decodeFile returns null for a missing or undecodable file, which ends the flow without
        // an upload.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            // The compressed copy goes to a new logo-prefixed file named by the current time to
            // the second, separate from the camera photo.
            Bitmap newbitmap = ImageCompressUtil.compressBySize(bitmap, 1000, 1300);
            CharSequence currentTimeStamp = DateFormat.format("yy-MM-dd-hh-mm-ss", new Date());
            File file = BitmapFileSetting.saveBitmapFile(newbitmap, Image_SAVEDIR + "/logo" + currentTimeStamp + ".jpg");
            upLoadFile(file);
        }
    }

    private String getRealPathFromURI(Uri contentUri) {
        // Only the DATA column is asked for, the file path the picked image is turned into.
        String[] proj = {MediaStore.Images.Media.DATA};
        // loadInBackground runs the query on the calling thread, here the main thread, and returns
        // the cursor directly.
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        // A null cursor or an empty result gives null, which onActivityResult treats as nothing to
        // upload.
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no DATA
            // column; the finally block still closes the cursor.
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } finally {
            cursor.close();
        }
    }

    /**
     * 上传图片，成功后把返回的地址设为头像
     */
    private void upLoadFile(File file) {
        // saveBitmapFile returns null when the compressed image could not be written.
        if (file == null) {
            PublicDialog.showToast(getActivity(), "图片保存失败");
            return;
        }
        // The loading dialog shown here stays up through requestLogo; every failure, error and
        // success branch of both requests removes it.
        LoadDialog.getLoadDialog().baocun(getActivity());
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        // The image goes as a multipart form field named attach_name, with the file's own name and
        // an image/jpeg type, next to the token field.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("attach_name", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .addFormDataPart("token", token)
                .build();
        Request request = new Request.Builder()
                .url(BaseUrl.SHANGCHUAN_PHOTO)
                .post(requestBody)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.optString("status").equals("1")) {
                        // Runs on the OkHttp thread; the loading dialog stays up until this second
                        // request ends.
                        requestLogo(object.optString("pic_url"));
                    } else {
                        // A status other than 1 shows the server's msg and removes the dialog
                        // without calling requestLogo.
                        String msg = object.optString("msg");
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

    /**
     * 修改头像
     */
    private void requestLogo(final String logo) {
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("logo", logo)
                .build();
        Request requestPost = new Request.Builder()
                .url(BaseUrl.XIUGAI_TOUXIANG)
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    final String msg = object.optString("msg");
                    // A detached fragment falls into the else branch as well, so the dialog is
                    // still removed.
                    if (object.optString("status").equals("1") && getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The server's msg is toasted, then the logo sent in this request
                                // is shown, not a URL read back from the response.
                                ToastUtil.showToast(context, msg);
                                showLogo(logo);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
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
