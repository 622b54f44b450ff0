/*
 * Shows the POS machine screen: an empty list with a placeholder view and a header button that
 * opens AddEquipmentActivity to add a device.
 */
package com.fenbenor.zhimashanghu.activity.homepage.equipment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityPossMachineBinding;

/**
 * poss机
 */
public class PossMachineActivity extends BaseActivity<ActivityPossMachineBinding> {

    private ListView poss_listview;
    private LinearLayout ll_poss_prompt;//空页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poss_machine);
        // Registered with the app manager here and removed again in onDestroy.
        MyApplication.getAppManager().addActivity(this);
        init();
    }

    private void init() {
        poss_listview = findViewById(R.id.poss_listview);
        ll_poss_prompt = findViewById(R.id.ll_poss_prompt);

        //标题
        setTitle("poss机");
        //添加设备
        RelativeLayout cashier = addCashier();

        // The ListView shows ll_poss_prompt instead of itself whenever it has no adapter or the
        // adapter is empty.
        poss_listview.setEmptyView(ll_poss_prompt);
        cashier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started without a request code, so this screen receives no result back.
                startActivity(new Intent(PossMachineActivity.this, AddEquipmentActivity.class));
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }

}
