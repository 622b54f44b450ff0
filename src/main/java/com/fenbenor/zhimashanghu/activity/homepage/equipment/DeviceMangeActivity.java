/*
 * A menu screen with three rows, each of which launches its own screen: print equipment, box
 * binding via scanning, and POS binding. No extras are passed, and no results are awaited. The
 * screen registers with the app-wide activity manager on creation and deregisters on destruction.
 */
package com.fenbenor.zhimashanghu.activity.homepage.equipment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityDeviceMangeBinding;

public class DeviceMangeActivity extends BaseActivity<ActivityDeviceMangeBinding> {

    private LinearLayout ll_device_dayin;
    private LinearLayout ll_device_hezi;
    private LinearLayout ll_device_poss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_mange);
        // Registered here and released by finishActivity in onDestroy, so the two calls must stay
        // paired.
        MyApplication.getAppManager().addActivity(this);
        ll_device_dayin = findViewById(R.id.ll_device_dayin);
        ll_device_hezi = findViewById(R.id.ll_device_hezi);
        ll_device_poss = findViewById(R.id.ll_device_poss);
        setTitle("设备管理");
        //打印设备
        ll_device_dayin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DeviceMangeActivity.this, PrintEquipmentActivity.class));
            }
        });
        //绑定盒子
        ll_device_hezi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DeviceMangeActivity.this, ScanBoxActivity.class));
            }
        });
        //绑定POS机
        ll_device_poss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DeviceMangeActivity.this, PossMachineActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Counterpart of addActivity in onCreate.
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }

}
