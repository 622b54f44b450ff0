package com.fenbenor.zhimashanghu;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application: holds the settings every screen reads and writes (sp) and the stack of open
 * screens (getAppManager).
 */
public class MyApplication extends Application {

    public static SharedPreferences sp;

    @Override
    public void onCreate() {
        super.onCreate();
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static AppManager getAppManager() {
        return AppManager.getAppManager();
    }
}
