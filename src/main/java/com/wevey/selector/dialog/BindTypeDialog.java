package com.wevey.selector.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.fenbenor.zhimashanghu.R;

/**
 * A question (setTitle) with two answers: setContent1 is the left button, setContent2 the right.
 */
public class BindTypeDialog extends BaseDialog {

    private BindTypeDialog(final Builder builder) {
        super(builder.context);
        setView(R.layout.dialog_bind_type, builder.width, builder.height, Gravity.CENTER);
        setText(R.id.tv_bind_biaoti, builder.title, 0, 0);
        setText(R.id.tv_bind_neirong1, builder.content1, 0, 0);
        setText(R.id.tv_bind_neirong2, builder.content2, 0, 0);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        findViewById(R.id.tv_bind_neirong1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.clickLeftButton(BindTypeDialog.this, v);
                }
            }
        });
        findViewById(R.id.tv_bind_neirong2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.clickRightButton(BindTypeDialog.this, v);
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private float height;
        private float width;
        private String title;
        private String content1;
        private String content2;
        private boolean canceledOnTouchOutside = true;
        private DialogInterface.OnLeftAndRightClickListener<BindTypeDialog> listener;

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

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent1(String content1) {
            this.content1 = content1;
            return this;
        }

        public Builder setContent2(String content2) {
            this.content2 = content2;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnclickListener(DialogInterface.OnLeftAndRightClickListener<BindTypeDialog> listener) {
            this.listener = listener;
            return this;
        }

        public BindTypeDialog build() {
            return new BindTypeDialog(this);
        }
    }
}
