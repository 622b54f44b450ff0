package com.fenbenor.zhimashanghu.zxings;

import android.os.Bundle;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

/**
 * Scanner screen of the home "scan" entry and of the instalment payment code: as CaptureActivity,
 * returning the decoded text under "codedContent".
 */
public class Capture2Activity extends CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv_capture_tishi = findViewById(R.id.tv_capture_tishi);
        tv_capture_tishi.setText(R.string.capture_tishi_ma);
    }
}
