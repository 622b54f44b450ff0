/*
 * Launch screen that checks the server for a newer app version, then sends the user to the main
 * screen or the login screen. onCreate reads the installed version name and posts it to an update
 * endpoint with OkHttp. If the reply's version differs from the installed one, an update dialog is
 * shown; otherwise the flow falls through to login(). login() and requestLogin() read saved flags
 * and credentials from MyApplication.sp, may re-authenticate, and post message 1 (main) or 2
 * (login) to the handler, which starts that screen and finishes this one. Network callbacks run
 * off the UI thread, so UI work is moved back with runOnUiThread, and onDestroy drops pending
 * messages.
 */
package com.fenbenor.zhimashanghu.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.fenbenor.zhimashanghu.MainActivity;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.homepage.WebViewActivity;
import com.fenbenor.zhimashanghu.bean.UpdataBean;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.google.gson.Gson;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.UpdataDialog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class StartActivity extends Activity {
    /**
     * Request code identifying the storage permission request made in verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, though verifyStoragePermissions checks only
     * the write permission before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Editor taken once in onCreate and reused by the login callback to save the token; onCreate
     * assigns it before upData starts the chain that can reach requestLogin.
     */
    private SharedPreferences.Editor edit;
    /**
     * Created during construction on the main thread, so handleMessage runs there even when
     * messages are sent from OkHttp threads. Both handled codes finish this activity, so Back does
     * not return to the splash; any other what value is ignored.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                StartActivity.this.finish();
            }
            if (msg.what == 2) {
                startActivity(new Intent(StartActivity.this, LoginActivity.class));
                StartActivity.this.finish();
            }
        }
    };

    /**
     * The window flag is set before setContentView, and the editor before upData. Because enqueue
     * is asynchronous, the permission prompt appears while the update request is still in flight.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS is only available from API 19, so older devices keep an opaque
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_start);
        // Registers with the app-wide activity manager; onDestroy removes it again.
        MyApplication.getAppManager().addActivity(this);
        edit = MyApplication.sp.edit();
        String versionCode = getVersionCode();
        upData(versionCode);
        verifyStoragePermissions(this);
    }

    /**
     * Returns the installed versionName string, not the numeric version code. If the lookup
     * throws, it returns "", which upData treats as a reason to skip the version comparison.
     */
    private String getVersionCode() {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = this.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Chooses the destination from two saved flags. If login_type_exit_shang is false, it goes to
     * the login screen; if it is true and login_type_shang is also true, it tries requestLogin; if
     * only the first is true, it goes to the login screen. Fallbacks wait 1000 ms, so the splash
     * stays up about a second.
     */
    private void login() {
        boolean aBoolean = MyApplication.sp.getBoolean("login_type_shang", false);
        boolean type = MyApplication.sp.getBoolean("login_type_exit_shang", false);
        if (type) {
            if (aBoolean) {
                requestLogin();
            } else {
                Message message = handler.obtainMessage(2);
                handler.sendMessageDelayed(message, 1000);
            }
        } else {
            Message message = handler.obtainMessage(2);
            handler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * Every outcome except a version mismatch ends in login(): network failure, a status other
     * than "1", an empty local version, an equal version, or any exception while parsing.
     */
    private void upData(final String versionCode) {
        // A fresh client is built for each call, with 3000 ms connect, read and write timeouts
        // that limit how long an unreachable server can hold up startup.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.MILLISECONDS)
                .readTimeout(3000, TimeUnit.MILLISECONDS)
                .writeTimeout(3000, TimeUnit.MILLISECONDS);
        OkHttpClient httpClient = builder.build();
        RequestBody requestBody = new FormBody.Builder()
                .add("type", "merchant")
                .add("app_id", "com.fenbenor.yuehuashanghu")
                .build();

        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/appUpdate")
                .post(requestBody)
                .build();
        // enqueue delivers callbacks on an OkHttp background thread, so each branch posts its UI
        // work with runOnUiThread.
        httpClient.newCall(requestPost).enqueue(new Callback() {
            // Kept as a field so the UI runnable can read the reply later; it is assigned before
            // that runnable is posted.
            JSONObject object = null;

            @Override
            public void onFailure(Call call, IOException e) {
                StartActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        login();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once, so the JSON text is captured here and reused
                    // below.
                    object = new JSONObject(response.body().string());
                    // optString returns "" when status is absent, so a reply without a status is
                    // treated like a non-"1" status and goes to login().
                    if (object.optString("status").equals("1")) {
                        Gson gson = new Gson();
                        // Converts the JSONObject back to text to feed Gson; the same text is
                        // later handed to the dialog.
                        UpdataBean updataBean = gson.fromJson(object.toString(), UpdataBean.class);
                        final UpdataBean.DataBean.UserBean user = updataBean.getData().getUser();
                        StartActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty local version means getVersionCode failed, so no
                                // comparison is possible and startup continues.
                                if (TextUtils.isEmpty(versionCode)) {
                                    login();
                                } else {
                                    String version = user.getVersion();
                                    // Plain string inequality, not ordering: server "2.0.1"
                                    // against installed "2.0.0" shows the dialog, and so would
                                    // "1.9" against "2.0".
                                    if (!version.equals(versionCode)) {
                                        final String updateUrl = user.getUpdateUrl();
                                        updataDialog(object.toString(), updateUrl);
                                    } else {
                                        login();
                                    }
                                }
                            }
                        });
                    } else {
                        StartActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                login();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StartActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            login();
                        }
                    });
                }


            }
        });
    }


    /**
     * The first parameter carries the update reply's JSON text, which the dialog receives through
     * setList, not a link; the link is updateUrl.
     */
    private void updataDialog(String url, final String updateUrl) {
        UpdataDialog builder = new UpdataDialog.Builder(this)
                .setHeight(1)
                .setWidth(1)
                .setList(url)
                .setSingleListener(new DialogInterface.OnLeftAndRightClickListener<UpdataDialog>() {
                    @Override
                    public void clickLeftButton(UpdataDialog dialog, View view) {
                        dialog.dismiss();
                        Intent it = new Intent(StartActivity.this, WebViewActivity.class);
                        it.putExtra("webview_s", updateUrl);
                        startActivityForResult(it, Constants.WEBVIEW_UPDATA);
                    }

                    @Override
                    public void clickRightButton(UpdataDialog dialog, View view) {
                        dialog.dismiss();
                        Message message = handler.obtainMessage(2);
                        handler.sendMessageDelayed(message, 1000);
                    }
                }).build();
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Constants.WEBVIEW_UPDATA == resultCode && data != null) {
           this.login();
        }
    }

    /**
     * Checks only the write permission and, if it is not granted, asks for both; the answer
     * arrives asynchronously and startup does not wait for it.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * An empty saved name or password sends the user to the login screen after 1000 ms. Otherwise
     * it posts the credentials plus the push registration ID.
     */
    private void requestLogin() {
        String login_name = MyApplication.sp.getString("login_name_shang", "");
        if (TextUtils.isEmpty(login_name)) {
            Message message = handler.obtainMessage(2);
            handler.sendMessageDelayed(message, 1000);
        } else {
            String login_possword = MyApplication.sp.getString("login_password_shang", "");
            if (TextUtils.isEmpty(login_possword)) {
                Message message = handler.obtainMessage(2);
                handler.sendMessageDelayed(message, 1000);
            } else {
                String registrationID = null;
                // The JPush registration ID is sent in the form field named "imei".
                registrationID = JPushInterface.getRegistrationID(this);
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(3000, TimeUnit.MILLISECONDS)
                        .readTimeout(3000, TimeUnit.MILLISECONDS)
                        .writeTimeout(3000, TimeUnit.MILLISECONDS);
                OkHttpClient httpClient = builder.build();
                RequestBody requestBody = new FormBody.Builder()
                        .add("phone", login_name)
                        .add("password", login_possword)
                        .add("imei", registrationID)
                        .build();

                Request requestPost = new Request.Builder()
                        .url("https://api.merchant.example/api/merchant/login")
                        .post(requestBody)
                        .build();
                // Network failure leads to the login screen after 50 ms and a non-empty token to
                // the main screen after 1000 ms. An empty token or any exception leads to the
                // login screen after 1000 ms.
                httpClient.newCall(requestPost).enqueue(new Callback() {


                    @Override
                    public void onFailure(Call call, IOException e) {
                        StartActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Message message = handler.obtainMessage(2);
                                handler.sendMessageDelayed(message, 50);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response.body().string());
                            // optString yields "" for a missing token, so a reply without one is
                            // handled as a failed login.
                            final String token = object.optString("token");
                            final String type = object.optString("type");
                            if (!TextUtils.isEmpty(token)) {
                                // Saves the token and type and keeps the exit flag true so the
                                // next launch tries automatic login again. commit() writes
                                // synchronously on this background thread before navigation is
                                // posted.
                                edit.putString("token_shang", token);
                                edit.putString("sahnghu_type_shang", type);
                                edit.putBoolean("login_type_exit_shang", true);
                                edit.commit();
                                StartActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message message = handler.obtainMessage(1);
                                        handler.sendMessageDelayed(message, 1000);
                                    }
                                });
                            } else {
                                StartActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message message = handler.obtainMessage(2);
                                        handler.sendMessageDelayed(message, 1000);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Sent straight from the OkHttp thread; the handler is bound to the
                            // main looper, so navigation still runs on the UI thread.
                            Message message = handler.obtainMessage(2);
                            handler.sendMessageDelayed(message, 1000);
                        }
                    }
                });
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
        // Removes pending navigation messages so a delayed 1 or 2 cannot start another screen
        // after this one is destroyed.
        handler.removeMessages(1);
        handler.removeMessages(2);
    }
}
