/*
 * Shows a bottom dialog with two choices. One click handler sends each choice to its own method on
 * the listener taken from the Builder. Layout and base settings come from BaseBuilder through the
 * super call.
 */
package com.wevey.selector.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.fenbenor.zhimashanghu.R;

/**
 * The settings of the collection-assistant card: ignore it for now (hulue) or hide it for good
 * (yincang).
 */
public class ShoukuanZhushouDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Copied at construction, so a listener set on the builder after build never reaches this
     * dialog.
     */
    private final DialogInterface.OnZhushouClickListener<ShoukuanZhushouDialog> listener;

    private ShoukuanZhushouDialog(Builder builder) {
        super(builder, R.layout.dialog_shoukuan_zhushou, Gravity.BOTTOM);
        listener = builder.listener;
        findViewById(R.id.tv_zhushou_hulue).setOnClickListener(this);
        findViewById(R.id.tv_zhushou_yincang).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener, both taps are ignored and the dialog stays open.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_zhushou_hulue) {
            listener.clickHulueButton(this, v);
        } else {
            // Only the two views above have this handler, so any view that is not hulue is
            // yincang.
            listener.clickYincangButton(this, v);
        }
    }

    public static class Builder extends BaseBuilder<Builder> {
        private DialogInterface.OnZhushouClickListener<ShoukuanZhushouDialog> listener;

        public Builder(Context context) {
            super(context);
        }

        /**
         * Must be called before build, because the constructor copies the listener at that point.
         */
        public Builder setOnclickListener(DialogInterface.OnZhushouClickListener<ShoukuanZhushouDialog> listener) {
            this.listener = listener;
            return this;
        }

        public ShoukuanZhushouDialog build() {
            return new ShoukuanZhushouDialog(this);
        }
    }
}
