package com.fenbenor.zhimashanghu.zxings;

import android.os.Bundle;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

/**
 * Scanner screen for a goods code (instalment form): as CaptureActivity, returning the decoded
 * text under "codedContent".
 */
public class Capture3Activity extends CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv_capture_tishi = findViewById(R.id.tv_capture_tishi);
        tv_capture_tishi.setText(R.string.capture_tishi_shangpin);
    }
}
