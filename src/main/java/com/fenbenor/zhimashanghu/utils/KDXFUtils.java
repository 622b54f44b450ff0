package com.fenbenor.zhimashanghu.utils;

import android.content.Context;
import android.util.Log;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * iFlytek speech synthesis for the spoken payment announcements. Callers check the
 * "bobao_shezhi_s" setting themselves before they speak.
 */
public class KDXFUtils {

    private static final String TAG = "KDXFUtils";

    public static SpeechSynthesizer getSpeechSynthesizer(Context context) {
        return SpeechSynthesizer.createSynthesizer(context);
    }

    public static SynthesizerListener mSynListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Log.d(TAG, "开始播报");
        }

        @Override
        public void onCompleted() {
            Log.d(TAG, "播报完成");
        }
    };
}
