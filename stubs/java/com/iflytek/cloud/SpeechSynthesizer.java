/*
 * Stand-in for iFlytek's speech synthesis (com.iflytek.cloud, not served by any registry): there
 * is no speech engine here, so each text it is asked to speak is kept in SPOKEN, in order, and
 * logged; the listener hears the start and the end of it.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeechSynthesizer {

    /** Every text spoken so far. */
    public static final List<String> SPOKEN = Collections.synchronizedList(new ArrayList<String>());

    public static SpeechSynthesizer createSynthesizer(Context context) {
        return new SpeechSynthesizer();
    }

    public void startSpeaking(String text, SynthesizerListener listener) {
        SPOKEN.add(text);
        Log.i("SpeechSynthesizer", "speaking: " + text);
        if (listener != null) {
            listener.onSpeakBegin();
            listener.onCompleted();
        }
    }
}
