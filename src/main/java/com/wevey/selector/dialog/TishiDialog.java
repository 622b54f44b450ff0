/*
 * Shows a centred notice with one button. Both texts come from the Builder, and the tap goes to
 * the builder's single-click listener, which is read at the moment of the tap.
 */
package com.wevey.selector.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.fenbenor.zhimashanghu.R;

/**
 * A notice (setContentText) with one button (setbuttext).
 */
public class TishiDialog extends BaseDialog {

    private TishiDialog(final Builder builder) {
        super(builder, R.layout.dialog_tishi, Gravity.CENTER);
        // Passes 0 for both the colour and the size of the two texts.
        setText(R.id.tv_tishi_neirong, builder.contentText, 0, 0);
        setText(R.id.tv_tishi_anniu, builder.buttext, 0, 0);
        findViewById(R.id.tv_tishi_anniu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up on the captured builder at tap time, so a listener set after build
                // still applies. Without one the tap does nothing, and the tap itself never closes
                // the dialog.
                if (builder.listener != null) {
                    builder.listener.clickSingleButton(TishiDialog.this, v);
                }
            }
        });
    }

    /**
     * Adds the two texts and the listener to BaseBuilder's shared settings. The texts are read
     * only once, in the constructor.
     */
    public static class Builder extends BaseBuilder<Builder> {
        private String buttext;
        private String contentText;
        private DialogInterface.OnSingleClickListener<TishiDialog> listener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setbuttext(String buttext) {
            this.buttext = buttext;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setSingleListener(DialogInterface.OnSingleClickListener<TishiDialog> listener) {
            this.listener = listener;
            return this;
        }

        public TishiDialog build() {
            return new TishiDialog(this);
        }
    }
}
