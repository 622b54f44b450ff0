/*
 * Stand-in for iFlytek's speech synthesis (com.iflytek.cloud, not served by any registry): what
 * SpeechSynthesizer tells about a text it speaks.
 */
package com.iflytek.cloud;

public interface SynthesizerListener {

    void onSpeakBegin();

    void onCompleted();
}
