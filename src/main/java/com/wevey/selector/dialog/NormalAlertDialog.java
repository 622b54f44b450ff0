/*
 * Builds a centred input dialog from a Builder. The constructor lays out a title, an editable
 * content field and two buttons from the builder's values, then wires each button to the builder's
 * listener. The click handlers keep the builder itself, so the listener is looked up when a button
 * is tapped rather than copied at construction. getmContent reads back whatever the user typed.
 * Neither button closes the dialog here; that is left to the listener.
 */
package com.wevey.selector.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.fenbenor.zhimashanghu.R;

/**
 * A dialog with a title, an editable content (prefilled by setContentText, read back by
 * getmContent) and a left and a right button.
 */
public class NormalAlertDialog extends BaseDialog {

    /**
     * Held so getmContent can read the field's live text after the user has edited it.
     */
    private final EditText mContent;

    private NormalAlertDialog(final Builder builder) {
        super(builder.context);
        setView(R.layout.dialog_normal_alert, builder.width, builder.height, Gravity.CENTER);
        // A hidden title uses GONE, so it takes no space and the content moves up into its place.
        findViewById(R.id.tv_normal_biaoti).setVisibility(builder.titleVisible ? View.VISIBLE : View.GONE);
        setText(R.id.tv_normal_biaoti, builder.titleText, builder.titleTextColor, builder.titleTextSize);
        // The content is given 0 as its text size, while the title and the buttons get the sizes
        // set on the builder.
        setText(R.id.et_normal_neirong, builder.contentText, builder.contentTextColor, 0);
        setText(R.id.tv_normal_zuo, builder.leftButtonText, builder.leftButtonTextColor, builder.buttonTextSize);
        setText(R.id.tv_normal_you, builder.rightButtonText, builder.rightButtonTextColor, builder.buttonTextSize);
        mContent = (EditText) findViewById(R.id.et_normal_neirong);
        // Puts the cursor after the prefilled text so typing appends to it. This must follow the
        // setText of the content; before it, length() would still be 0 and the cursor would sit at
        // the start.
        mContent.setSelection(mContent.length());
        // The Builder defaults this to true, so tapping outside closes the dialog unless it is
        // turned off.
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        findViewById(R.id.tv_normal_zuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the captured builder on every tap, so a listener set on the builder
                // after build still takes effect. With none set, the tap does nothing and the
                // dialog stays open.
                if (builder.listener != null) {
                    builder.listener.clickLeftButton(NormalAlertDialog.this, v);
                }
            }
        });
        findViewById(R.id.tv_normal_you).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup as the left button, but the tap is sent to clickRightButton instead.
                if (builder.listener != null) {
                    builder.listener.clickRightButton(NormalAlertDialog.this, v);
                }
            }
        });
    }

    /** The content as the user left it, trimmed. */
    public String getmContent() {
        // Leading and trailing whitespace is dropped, so "  12 " gives "12", and a field holding
        // only spaces gives "".
        return mContent.getText().toString().trim();
    }

    /**
     * Collects the display values. All of them except the listener are read once, in the
     * constructor, so changing them after build leaves the shown dialog as it was.
     */
    public static class Builder {
        private final Context context;
        private float height;
        private float width;
        /**
         * The title is shown unless setTitleVisible(false) is called.
         */
        private boolean titleVisible = true;
        private String titleText;
        private int titleTextColor;
        private int titleTextSize;
        private String contentText;
        private int contentTextColor;
        private String leftButtonText;
        private int leftButtonTextColor;
        private String rightButtonText;
        private int rightButtonTextColor;
        private int buttonTextSize;
        private boolean canceledOnTouchOutside = true;
        /**
         * Shared by both buttons. The dialog passes itself and the tapped view, so one listener
         * can tell the two buttons apart.
         */
        private DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog> listener;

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

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            this.titleTextColor = colorRes;
            return this;
        }

        public Builder setTitleTextSize(int sp) {
            this.titleTextSize = sp;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setContentTextColor(int colorRes) {
            this.contentTextColor = colorRes;
            return this;
        }

        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setLeftButtonTextColor(int colorRes) {
            this.leftButtonTextColor = colorRes;
            return this;
        }

        public Builder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setRightButtonTextColor(int colorRes) {
            this.rightButtonTextColor = colorRes;
            return this;
        }

        public Builder setButtonTextSize(int sp) {
            this.buttonTextSize = sp;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * Can still be called after build, because the click handlers read this field from the
         * builder at the moment of the tap.
         */
        public Builder setOnclickListener(DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current values.
         */
        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
