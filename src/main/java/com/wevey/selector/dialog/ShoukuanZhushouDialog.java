package com.wevey.selector.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.fenbenor.zhimashanghu.R;

/**
 * The settings of the collection-assistant card: ignore it for now (hulue) or hide it for good
 * (yincang).
 */
public class ShoukuanZhushouDialog extends BaseDialog {

    private ShoukuanZhushouDialog(final Builder builder) {
        super(builder.context);
        setView(R.layout.dialog_shoukuan_zhushou, builder.width, builder.height, Gravity.BOTTOM);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        findViewById(R.id.tv_zhushou_hulue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.clickHulueButton(ShoukuanZhushouDialog.this, v);
                }
            }
        });
        findViewById(R.id.tv_zhushou_yincang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.clickYincangButton(ShoukuanZhushouDialog.this, v);
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private float height;
        private float width;
        private boolean canceledOnTouchOutside = true;
        private DialogInterface.OnZhushouClickListener<ShoukuanZhushouDialog> listener;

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

        public Builder setOnclickListener(DialogInterface.OnZhushouClickListener<ShoukuanZhushouDialog> listener) {
            this.listener = listener;
            return this;
        }

        public ShoukuanZhushouDialog build() {
            return new ShoukuanZhushouDialog(this);
        }
    }
}
