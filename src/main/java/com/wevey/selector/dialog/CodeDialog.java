package com.wevey.selector.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.fenbenor.zhimashanghu.R;

/**
 * Shows an instalment QR code for the buyer to scan, with the amount, the number of periods,
 * the amount per period and the expiry, and one button to close it.
 */
public class CodeDialog extends BaseDialog {

    private CodeDialog(final Builder builder) {
        super(builder.context);
        setView(R.layout.dialog_code, builder.width, builder.height, Gravity.CENTER);
        ((ImageView) findViewById(R.id.iv_code_erweima)).setImageBitmap(builder.code);
        setText(R.id.tv_code_zongqian, builder.zongqian, 0, 0);
        setText(R.id.tv_code_zongqi, builder.zongqi, 0, 0);
        setText(R.id.tv_code_meiqiqian, builder.meiqiqian, 0, 0);
        setText(R.id.tv_code_time, builder.time, 0, 0);
        findViewById(R.id.tv_code_guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.clickSingleButton(CodeDialog.this, v);
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private float height;
        private float width;
        private Bitmap code;
        private String zongqian;
        private String zongqi;
        private String meiqiqian;
        private String time;
        private DialogInterface.OnSingleClickListener<CodeDialog> listener;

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

        /** The QR code image. */
        public Builder setCode(Bitmap code) {
            this.code = code;
            return this;
        }

        /** The whole amount, in yuan. */
        public Builder setZongqian(String zongqian) {
            this.zongqian = zongqian;
            return this;
        }

        /** The number of periods. */
        public Builder setZongqi(String zongqi) {
            this.zongqi = zongqi;
            return this;
        }

        /** The amount per period, in yuan. */
        public Builder setMeiqiqian(String meiqiqian) {
            this.meiqiqian = meiqiqian;
            return this;
        }

        /** The expiry line, shown as given. */
        public Builder setTime(String time) {
            this.time = time;
            return this;
        }

        public Builder setSingleListener(DialogInterface.OnSingleClickListener<CodeDialog> listener) {
            this.listener = listener;
            return this;
        }

        public CodeDialog build() {
            return new CodeDialog(this);
        }
    }
}
