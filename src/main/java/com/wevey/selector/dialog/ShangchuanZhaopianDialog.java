package com.wevey.selector.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.fenbenor.zhimashanghu.R;

/**
 * Asks where a photo to upload comes from: the camera (paizhao) or the gallery (xiangce); or
 * cancel (quxiao).
 */
public class ShangchuanZhaopianDialog extends BaseDialog {

    private ShangchuanZhaopianDialog(final Builder builder) {
        super(builder.context);
        setView(R.layout.dialog_shangchuan_zhaopian, builder.width, builder.height, Gravity.BOTTOM);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        findViewById(R.id.tv_zhaopian_paizhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.clickPaizhaoButton(ShangchuanZhaopianDialog.this, v);
                }
            }
        });
        findViewById(R.id.tv_zhaopian_xiangce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.clickXiangceButton(ShangchuanZhaopianDialog.this, v);
                }
            }
        });
        findViewById(R.id.tv_zhaopian_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.clickQuxiaoButton(ShangchuanZhaopianDialog.this, v);
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private float height;
        private float width;
        private boolean canceledOnTouchOutside = true;
        private DialogInterface.OnShangchuanZhaopianClickListener<ShangchuanZhaopianDialog> listener;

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

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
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
