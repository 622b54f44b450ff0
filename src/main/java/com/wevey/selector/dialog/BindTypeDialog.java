/*
 * A centred dialog with two choices, built from its Builder. The title and both answer texts are
 * put into the layout. A click on the first answer reaches the listener as the left button and a
 * click on the second as the right button; the dialog itself is passed along so the listener can
 * dismiss it. Size and whether a touch outside closes it come from BaseBuilder through the
 * BaseDialog constructor.
 */
package com.wevey.selector.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.fenbenor.zhimashanghu.R;

/**
 * A question (setTitle) with two answers: setContent1 is the left button, setContent2 the right.
 */
public class BindTypeDialog extends BaseDialog implements View.OnClickListener {

    private final DialogInterface.OnLeftAndRightClickListener<BindTypeDialog> listener;

    private BindTypeDialog(Builder builder) {
        super(builder, R.layout.dialog_bind_type, Gravity.CENTER);
        // Passing 0 for colour and size keeps the layout's own. A null text keeps the layout's
        // text.
        setText(R.id.tv_bind_biaoti, builder.title, 0, 0);
        setText(R.id.tv_bind_neirong1, builder.content1, 0, 0);
        setText(R.id.tv_bind_neirong2, builder.content2, 0, 0);
        listener = builder.listener;
        findViewById(R.id.tv_bind_neirong1).setOnClickListener(this);
        findViewById(R.id.tv_bind_neirong2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks do nothing and the dialog stays open, because nothing here
        // dismisses it.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_bind_neirong1) {
            listener.clickLeftButton(this, v);
        } else {
            listener.clickRightButton(this, v);
        }
    }

    public static class Builder extends BaseBuilder<Builder> {
        private String title;
        private String content1;
        private String content2;
        private DialogInterface.OnLeftAndRightClickListener<BindTypeDialog> listener;

        public Builder(Context context) {
            super(context);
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

        public Builder setOnclickListener(DialogInterface.OnLeftAndRightClickListener<BindTypeDialog> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current values.
         */
        public BindTypeDialog build() {
            return new BindTypeDialog(this);
        }
    }
}
