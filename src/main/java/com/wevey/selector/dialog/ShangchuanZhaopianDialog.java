/*
 * Shows a bottom dialog with three choices. One shared click handler forwards each choice to the
 * matching method of the listener taken from the Builder. Layout and the other base settings come
 * from BaseBuilder through the super call.
 */
package com.wevey.selector.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.fenbenor.zhimashanghu.R;

/**
 * Asks where a photo to upload comes from: the camera (paizhao) or the gallery (xiangce); or
 * cancel (quxiao).
 */
public class ShangchuanZhaopianDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Copied from the builder at construction, so setting a listener on the builder after build
     * has no effect on this dialog.
     */
    private final DialogInterface.OnShangchuanZhaopianClickListener<ShangchuanZhaopianDialog> listener;

    private ShangchuanZhaopianDialog(Builder builder) {
        super(builder, R.layout.dialog_shangchuan_zhaopian, Gravity.BOTTOM);
        listener = builder.listener;
        findViewById(R.id.tv_zhaopian_paizhao).setOnClickListener(this);
        findViewById(R.id.tv_zhaopian_xiangce).setOnClickListener(this);
        findViewById(R.id.tv_zhaopian_quxiao).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, every tap is ignored, cancel included, and the dialog stays open.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_zhaopian_paizhao) {
            listener.clickPaizhaoButton(this, v);
        } else if (v.getId() == R.id.tv_zhaopian_xiangce) {
            listener.clickXiangceButton(this, v);
        } else {
            // Only the three views above use this handler, so any other id reaching this branch
            // belongs to the cancel view.
            listener.clickQuxiaoButton(this, v);
        }
    }

    /**
     * Adds only the listener to BaseBuilder's shared settings, which the dialog's super call
     * consumes.
     */
    public static class Builder extends BaseBuilder<Builder> {
        private DialogInterface.OnShangchuanZhaopianClickListener<ShangchuanZhaopianDialog> listener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setOnclickListener(DialogInterface.OnShangchuanZhaopianClickListener<ShangchuanZhaopianDialog> listener) {
            this.listener = listener;
            return this;
        }

        public ShangchuanZhaopianDialog build() {
            return new ShangchuanZhaopianDialog(this);
        }
    }
}
