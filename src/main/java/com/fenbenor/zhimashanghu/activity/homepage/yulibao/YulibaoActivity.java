/*
 * Shows the activity_yulibao layout with a translucent status bar on API 19 and later, and wires
 * two clicks: but_yu_kaitong opens ServiceAuthorActivity and ll_yu_back finishes the screen. It
 * adds itself to the app manager in onCreate and removes itself in onDestroy before calling super.
 */
package com.fenbenor.zhimashanghu.activity.homepage.yulibao;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;

public class YulibaoActivity extends Activity {
	private Button but_yu_kaitong;
	private LinearLayout ll_yu_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //状态栏透明
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
		setContentView(R.layout.activity_yulibao);
		MyApplication.getAppManager().addActivity(this);
		but_yu_kaitong = (Button) findViewById(R.id.but_yu_kaitong);
		ll_yu_back = (LinearLayout) findViewById(R.id.ll_yu_back);

		but_yu_kaitong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This screen does not finish here, so it stays on the back stack beneath
				// ServiceAuthorActivity.
				startActivity(new Intent(YulibaoActivity.this, ServiceAuthorActivity.class));
			}
		});

		ll_yu_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	@Override
	protected void onDestroy() {
		MyApplication.getAppManager().finishActivity(this);
		super.onDestroy();
	}




}
