package com.wevey.selector.dialog;

import android.content.Context;
import android.view.Gravity;

import com.fenbenor.zhimashanghu.R;

/**
 * The waiting notice shown while an application is being sent. It has no buttons: the caller
 * dismisses it when the answer comes (dismiss may be called from any thread).
 */
public class ShenqingDialog extends BaseDialog {

    private ShenqingDialog(Builder builder) {
        super(builder.context);
        setView(R.layout.dialog_shenqing, builder.width, builder.height, Gravity.CENTER);
    }

    public static class Builder {
        private final Context context;
        private float height;
        private float width;

        public Builder(Context context) {
            this.context = context;
        }

        /** Height as a fraction of the screen height. */
        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        /** Width as a fraction of the screen width. */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public ShenqingDialog build() {
            return new ShenqingDialog(this);
        }
    }
}
