package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

/**
 * What the module's dialogs share: a frameless dialog whose window is sized as fractions of the
 * screen (0 leaves that side to its content), and the colour and size setters of its texts.
 */
class BaseDialog extends Dialog {

    BaseDialog(Context context) {
        super(context, R.style.dialogs_style);
    }

    /** Lays the dialog out as its builder says: the size, and whether a touch outside closes it. */
    BaseDialog(BaseBuilder<?> builder, int layout, int gravity) {
        this(builder.context);
        setView(layout, builder.width, builder.height, gravity);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    /** Sets the layout, then sizes and places the window. */
    void setView(int layout, float width, float height, int gravity) {
        setContentView(layout);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setLayout(width > 0 ? (int) (dm.widthPixels * width) : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? (int) (dm.heightPixels * height) : ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
    }

    /** Sets the text if given, its colour from a colour resource if given, its size in sp if given. */
    void setText(int id, String text, int colorRes, int sizeSp) {
        TextView view = (TextView) findViewById(id);
        if (text != null) {
            view.setText(text);
        }
        if (colorRes != 0) {
            view.setTextColor(getContext().getResources().getColor(colorRes));
        }
        if (sizeSp > 0) {
            view.setTextSize(sizeSp);
        }
    }

    int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** What the builders of the dialogs laid out by the constructor above share; B is the builder itself. */
    @SuppressWarnings("unchecked")
    static class BaseBuilder<B extends BaseBuilder<B>> {
        final Context context;
        float height;
        float width;
        boolean canceledOnTouchOutside = true;

        BaseBuilder(Context context) {
            this.context = context;
        }

        /** Height as a fraction of the screen height. */
        public B setHeight(float height) {
            this.height = height;
            return (B) this;
        }

        /** Width as a fraction of the screen width. */
        public B setWidth(float width) {
            this.width = width;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return (B) this;
        }
    }
}
