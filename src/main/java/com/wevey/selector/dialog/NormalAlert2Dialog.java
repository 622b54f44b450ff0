/*
 * Wraps a plain Dialog in a title-less window that holds an optional title, a message and two
 * buttons. Everything is set up from the Builder inside the constructor. By default the dialog
 * takes 0.2 of the screen height and 0.65 of the width, hides the title and closes on a touch
 * outside. A null text, a colour of 0 or a size of 0 or less leaves the layout's own value. Clicks
 * reach the listener together with this wrapper, and the listener can close it through dismiss;
 * show and dismiss only forward to the inner Dialog.
 */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

/**
 * A question with a left and a right button (cancel / confirm, exit / log in again...). Colours are
 * colour resource ids, sizes are sp, height and width fractions of the screen. Single mode puts
 * each button on a row of its own, so both stay reachable.
 */
public class NormalAlert2Dialog {

    /**
     * Created once in the constructor; show and dismiss both act on it.
     */
    private final Dialog mDialog;

    public NormalAlert2Dialog(final Builder builder) {
        Context context = builder.context;
        mDialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent. The dialog's window only takes its size from the attributes
        // set at the end of the constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_alert2, null);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(builder.touchOutside);

        TextView tv_alert_title = (TextView) view.findViewById(R.id.tv_alert_title);
        TextView tv_alert_content = (TextView) view.findViewById(R.id.tv_alert_content);
        Button but_alert_left = (Button) view.findViewById(R.id.but_alert_left);
        Button but_alert_right = (Button) view.findViewById(R.id.but_alert_right);
        // Only the title's visibility is set here; its text comes from the layout.
        tv_alert_title.setVisibility(builder.titleVisible ? View.VISIBLE : View.GONE);
        tv_alert_content.setText(builder.contentText);
        if (builder.contentTextSize > 0) {
            tv_alert_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
        }
        // This is a colour resource id, not a colour value; 0 keeps the layout's colour.
        if (builder.contentTextColor != 0) {
            tv_alert_content.setTextColor(context.getResources().getColor(builder.contentTextColor));
        }
        // Both buttons share buttonTextSize but each has its own text and colour.
        style(context, but_alert_left, builder.leftButtonText, builder.leftButtonTextColor, builder.buttonTextSize);
        style(context, but_alert_right, builder.rightButtonText, builder.rightButtonTextColor, builder.buttonTextSize);
        // Single mode turns the button row into a column and stretches each button to the full
        // width.
        if (builder.singleMode) {
            LinearLayout ll_alert_buttons = (LinearLayout) view.findViewById(R.id.ll_alert_buttons);
            ll_alert_buttons.setOrientation(LinearLayout.VERTICAL);
            // Reuses the left button's height from the layout, which may be a pixel size or a
            // layout constant. The new LayoutParams replace any weight or margins the layout gave
            // the buttons.
            int row = but_alert_left.getLayoutParams().height;
            but_alert_left.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, row));
            but_alert_right.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, row));
        }

        but_alert_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click does nothing and the dialog stays open.
                if (builder.listener != null) {
                    builder.listener.clickLeftButton(NormalAlert2Dialog.this, v);
                }
            }
        });
        but_alert_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.clickRightButton(NormalAlert2Dialog.this, v);
                }
            }
        });

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Example: a 1080 px wide screen with the default 0.65 gives a window width of 702 px; the
        // cast truncates.
        params.width = (int) (metrics.widthPixels * builder.width);
        // Single mode keeps the window's existing height so the stacked buttons fit. Otherwise, on
        // a 1920 px tall screen the default 0.2 gives a height of 384 px.
        if (!builder.singleMode) {
            params.height = (int) (metrics.heightPixels * builder.height);
        }
        // Applied after the content is set, so these sizes are the ones the window uses.
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * Shared styling for both buttons: a null text, a colour of 0 or a size of 0 or less each keep
     * the layout's value. The size is in sp.
     */
    private static void style(Context context, Button button, String text, int color, int size) {
        if (text != null) {
            button.setText(text);
        }
        if (color != 0) {
            button.setTextColor(context.getResources().getColor(color));
        }
        if (size > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public static class Builder {

        private final Context context;
        /**
         * A fraction of the screen height; ignored in single mode.
         */
        private float height = 0.2f;
        /**
         * A fraction of the screen width; 1 fills the screen's width.
         */
        private float width = 0.65f;
        private boolean titleVisible;
        /**
         * When true, the buttons are stacked in a column and the height fraction is ignored.
         */
        private boolean singleMode;
        /**
         * When true, a touch outside the dialog cancels it.
         */
        private boolean touchOutside = true;
        private String contentText;
        private int contentTextSize;
        private int contentTextColor;
        private String leftButtonText;
        private int leftButtonTextColor;
        private String rightButtonText;
        private int rightButtonTextColor;
        private int buttonTextSize;
        private DialogInterface.OnLeftAndRightClickListener<NormalAlert2Dialog> listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setContentTextColor(int contentTextColor) {
            this.contentTextColor = contentTextColor;
            return this;
        }

        public Builder setSingleMode(boolean singleMode) {
            this.singleMode = singleMode;
            return this;
        }

        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setLeftButtonTextColor(int leftButtonTextColor) {
            this.leftButtonTextColor = leftButtonTextColor;
            return this;
        }

        public Builder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setRightButtonTextColor(int rightButtonTextColor) {
            this.rightButtonTextColor = rightButtonTextColor;
            return this;
        }

        public Builder setButtonTextSize(int buttonTextSize) {
            this.buttonTextSize = buttonTextSize;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean touchOutside) {
            this.touchOutside = touchOutside;
            return this;
        }

        public Builder setOnclickListener(DialogInterface.OnLeftAndRightClickListener<NormalAlert2Dialog> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values; nothing appears until
         * show is called.
         */
        public NormalAlert2Dialog build() {
            return new NormalAlert2Dialog(this);
        }
    }
}
