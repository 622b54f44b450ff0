/*
 * Shows the merchant's payment QR code and lets the user switch payment channel or save the code
 * as an image. The stored token and optional amount decide the shape of the PayQr request. Its
 * reply fills in the store name and a QR bitmap built from code_url. Picking a channel from the
 * fetched list updates ways_type, typeS and xuanzhong, then reissues that request with the
 * channel's source. Saving captures the window's drawing cache on the UI thread, then crops,
 * writes and registers a PNG on a worker thread, and the handler hides the resulting notice after
 * 1.5 seconds.
 */
package com.fenbenor.zhimashanghu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.CodeTongdaoBean;
import com.fenbenor.zhimashanghu.bean.MyCodeBean;
import com.fenbenor.zhimashanghu.databinding.ActivityMyCodeBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.zxings.encode.CodeCreator;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.TongDao2Dialog;

import java.io.File;
import java.io.FileOutputStream;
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

public class MyCodeActivity extends BaseActivity<ActivityMyCodeBinding> implements View.OnClickListener {

    private TextView tv_code_dianming, tv_code_money, tv_tongdao,tv_code_shibai;
    private ImageView iv_code_tupian;
    private LinearLayout ll_code_tongdao, ll_code_back, ll_code, ll_code_chenggong,ll_money;
    private Button but_code_baocun;

    /**
     * Both are read once from shared preferences in initView; an empty amount means no fixed sum,
     * so total_amount is left out of the request.
     */
    private String token, amount;

    private Bitmap bmp;
    private Bitmap saveBitmap;
    private int mPicGetWidth;
    private int mPicGetHeight;
    /*屏幕截图*/
    private int mCutLeft;
    /**
     * mCutLeft and mCutTop hold the on-screen position of ll_code_back, set in jietu on the UI
     * thread and read later by screenshot on the worker thread.
     */
    private int mCutTop;

    /**
     * Reused buffer that getLocationOnScreen fills as {x, y}.
     */
    private int[] mSavePositions = new int[2];

    /**
     * Message codes for handler: CHNEGGONG hides the success panel and SHIBAI hides the failure
     * text.
     */
    private final int CHNEGGONG = 1;
    private final int SHIBAI=2;

    /**
     * Position of the channel last chosen in the dialog, passed back as the preselected row the
     * next time it opens; starts at 0.
     */
    private int xuanzhong = 0;

    /**
     * type is 1 when no amount is stored and 2 when one is, deciding whether total_amount is sent;
     * typeS becomes 3 once a channel is picked, and from then on ways_source is sent too.
     */
    private int type = 0;
    private int typeS = 0;

    /**
     * Created while the activity is built on the UI thread, so the delayed messages posted from
     * screenshot's runOnUiThread blocks hide the notices on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHNEGGONG:
                    ll_code_chenggong.setVisibility(View.GONE);
                    break;

                case SHIBAI:
                    tv_code_shibai.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_code);
        // Registers with the app-wide activity manager; onDestroy hands it back through
        // finishActivity.
        MyApplication.getAppManager().addActivity(this);
        initView();
    }

    private void initView() {
        tv_code_dianming = findViewById(R.id.tv_code_dianming);
        tv_code_money = findViewById(R.id.tv_code_money);
        tv_tongdao = findViewById(R.id.tv_tongdao);
        tv_code_shibai = findViewById(R.id.tv_code_shibai);

        iv_code_tupian = findViewById(R.id.iv_code_tupian);

        ll_code_tongdao = findViewById(R.id.ll_code_tongdao);
        ll_code_back = findViewById(R.id.ll_code_back);
        ll_money = findViewById(R.id.ll_money);
        ll_code = findViewById(R.id.ll_code);
        ll_code_chenggong = findViewById(R.id.ll_code_chenggong);

        but_code_baocun = findViewById(R.id.but_code_baocun);

        setTitle("我的收款码");

        token = MyApplication.sp.getString("token_shang", "");
        amount = MyApplication.sp.getString("amount", "");

        // Example: amount "" hides the amount row and sets type 1; amount "50.00" shows "50.00"
        // and sets type 2.
        if (TextUtils.isEmpty(amount)) {
            ll_money.setVisibility(View.GONE);
            type = 1;
        } else {
            tv_code_money.setText(amount);
            type = 2;
        }

        ll_code_tongdao.setOnClickListener(this);
        but_code_baocun.setOnClickListener(this);

        // The first load passes an empty source, which requestData leaves out because typeS is
        // still 0.
        String ways = "";

        requestData(ways);
    }

    /**
     * Channel code sent as ways_type; starts at "1000" and is replaced by the chosen channel's
     * ways_type converted to a String.
     */
    private String ways_type = "1000";

    private void requestData(String source) {
        LoadDialog.getLoadDialog().loadDialog(this);

        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = null;

        // Four body shapes: type 1 sends token and ways_type, type 2 adds total_amount, and either
        // gains ways_source once typeS is 3.
        if (type == 1) {
            if(typeS==3){
                requestBody = new FormBody.Builder()
                        .add("token", token)
                        .add("ways_type", ways_type)
                        .add("ways_source", source)
                        .build();
            }else{
                requestBody = new FormBody.Builder()
                        .add("token", token)
                        .add("ways_type", ways_type)
                        .build();
            }
        } else if (type == 2) {
            if(typeS==3){
                requestBody = new FormBody.Builder()
                        .add("token", token)
                        .add("ways_type", ways_type)
                        .add("ways_source", source)
                        .add("total_amount", amount)
                        .build();
            }else{
                requestBody = new FormBody.Builder()
                        .add("token", token)
                        .add("ways_type", ways_type)
                        .add("total_amount", amount)
                        .build();
            }

        }

        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/PayQr")
                .post(requestBody)
                .build();
        // Callbacks run on an OkHttp background thread, so view changes go through runOnUiThread;
        // the failure path and the response branches close the loading dialog opened above.
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body string can be read only once, so it is parsed into a JSONObject and
                    // re-serialized for Gson.
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");

                    // Status "1" carries the QR data; "2" only closes the loader without a
                    // message; any other status shows the server's msg.
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        MyCodeBean bean = gson.fromJson(object.toString(), MyCodeBean.class);

                        // Held in an effectively final local for the UI runnable; a missing data
                        // or merchant object throws here and lands in the catch below.
                        MyCodeBean.DataBean.MerchantBean merchant = bean.getData().getMerchant();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_code_dianming.setText(merchant.getStore_name());
                                String code_url = merchant.getCode_url();

                                try {
                                    // Encodes code_url with ZXing; on WriterException the previous
                                    // image stays and the loader is still closed below.
                                    Bitmap iv1 = CodeCreator.createQRCode(code_url);

                                    iv_code_tupian.setImageBitmap(iv1);
                                } catch (WriterException e) {
                                    e.printStackTrace();
                                }

                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else if (status.equals("2")) {

                        LoadDialog.getLoadDialog().removeDialog();
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(MyCodeActivity.this, msg);

                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_code_tongdao://通道
                requestTongdao();
                break;
            case R.id.but_code_baocun: //保存图片
                jietu();
                break;
        }
    }

    //获取门店可用通道
    private void requestTongdao() {
        // Fetches the store's channels for the token; on success the raw JSON and the parsed list
        // both go to dialogTongdao on the UI thread.
        LoadDialog.getLoadDialog().loadDialog(this);

        OkHttpClient httpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();

        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/store_pay_ways")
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
                    String status = object.optString("status");

                    if (status.equals("1")) {

                        Gson gson = new Gson();
                        CodeTongdaoBean bean = gson.fromJson(object.toString(), CodeTongdaoBean.class);

                        List<CodeTongdaoBean.DataBean.MerchantBean> merchant = bean.getData().getMerchant();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog builds its rows from the raw JSON, while the parsed
                                // list is used to map a tapped position back to that channel's
                                // fields.
                                dialogTongdao(object.toString(),merchant);

                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });

                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(MyCodeActivity.this, msg);

                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    //选择通道弹框
    private void dialogTongdao(String merchant, List<CodeTongdaoBean.DataBean.MerchantBean> merchantBeen) {

        // Full-size dialog that stays open on outside taps; its single button only dismisses it.
        new TongDao2Dialog.Builder(MyCodeActivity.this)
                .setHeight(1f)
                .setWidth(1f)
                .setList(merchant)
                .setXuanzhong(xuanzhong)
                .setCanceledOnTouchOutside(false)
                .setOnclickListener(new DialogInterface.OnSingleClickListener<TongDao2Dialog>() {
                    @Override
                    public void clickSingleButton(TongDao2Dialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).setOnitemclickListener(new DialogInterface.OnItemClickListener<TongDao2Dialog>() {
            @Override
            public void onItemClick(TongDao2Dialog dialog, View button, int position) {
                // Example: tapping position 2 sets typeS to 3 and xuanzhong to 2, shows that
                // channel's description, replaces ways_type and reloads the QR with its
                // ways_source, and the next dialog opens with row 2 selected.
                typeS = 3;

                xuanzhong = position;

                String ways_source = merchantBeen.get(position).getWays_source();
                tv_tongdao.setText(merchantBeen.get(position).getWays_desc());

                ways_type =merchantBeen.get(position).getWays_type()+"";

                requestData(ways_source);
                dialog.dismiss();
            }
        }).build().show();
    }

    //截图
    private void jietu() {
        // Records where ll_code_back sits on screen so screenshot can cut that region out of the
        // full-window bitmap.
        ll_code_back.getLocationOnScreen(mSavePositions);
        mCutLeft = mSavePositions[0];
        mCutTop = mSavePositions[1];
        mPicGetHeight = ll_code.getHeight();
        mPicGetWidth = ll_code.getWidth();

        View dView = getWindow().getDecorView();
        // Dropping the old cache first makes buildDrawingCache render the current screen instead
        // of handing back an earlier capture.
        dView.destroyDrawingCache();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        bmp = dView.getDrawingCache();

        // Cropping, file writing and the MediaStore insert run off the UI thread; bmp and the cut
        // offsets are assigned before start(), so the new thread sees them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                screenshot();
            }
        }).start();
    }

    private void screenshot() {
        // A null bmp means the drawing cache could not be produced, which goes straight to the
        // failure notice.
        if (bmp != null) {
            try {
                saveBitmap = Bitmap.createBitmap(ll_code_back.getWidth(), ll_code_back.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(saveBitmap);
                Paint paint = new Paint();
                // The source rect is ll_code_back's area inset by 10 px per side, stretched to
                // fill a bitmap of the view's full size; e.g. a view at (0, 300) sized 1000x1400
                // copies (10,310)-(990,1690) onto (0,0)-(1000,1400).
                canvas.drawBitmap(bmp,
                        new Rect(
                                mCutLeft + 10,
                                mCutTop + 10,
                                mCutLeft + ll_code_back.getWidth() - 10,
                                mCutTop + ll_code_back.getHeight() - 10),
                        new Rect(0, 0, ll_code_back.getWidth(), ll_code_back.getHeight()),
                        paint);

                File imageDir = new File(Constants.IMAGE_DIR);
                if (!imageDir.exists()) { //判断文件目录是否存在
                    imageDir.mkdir();
                }
                // Fixed file name, so each save replaces the previous image in IMAGE_DIR.
                String imageName = "code_me_s.png";
                File file = new File(imageDir, imageName);
                try {
                    if (file.exists()) { //判断文件是否已存在，存在“删除”，再“新建”
                        file.delete();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Errors from opening, compressing, closing or the MediaStore insert reach the
                // outer catch and show the failure notice instead of the success panel.
                FileOutputStream os = new FileOutputStream(file);
                saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();

                // insertImage adds a copy to the gallery, and the scan broadcast also indexes the
                // file at its own path.
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(),
                        imageName, null);

                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                sendBroadcast(intent);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The success panel stays for 1500 ms, then handler hides it through
                        // CHNEGGONG.
                        ll_code_chenggong.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessageDelayed(CHNEGGONG, 1500);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_code_shibai.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessageDelayed(SHIBAI, 1500);
                    }
                });
            }
        } else {
            // Reached when getDrawingCache returned null.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_code_shibai.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(SHIBAI, 1500);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart of addActivity in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
