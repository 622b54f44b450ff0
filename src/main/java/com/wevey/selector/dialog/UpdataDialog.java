/*
 * Builds an update prompt in a plain Dialog that cannot be cancelled. The constructor inflates the
 * layout and fills the version and notes from the JSON answer. It then wires both buttons to the
 * builder's listener and sizes the window as fractions of the screen. show and dismiss pass
 * straight to the wrapped Dialog.
 */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

import org.json.JSONObject;

/**
 * The update prompt: the new version and what it brings, read from the whole appUpdate answer
 * (setList). The left button takes the update, the right one declines it; both go to the
 * listener, which decides what follows. Only the buttons close it.
 */
public class UpdataDialog {

    private final Dialog mDialog;

    public UpdataDialog(final Builder builder) {
        Context context = builder.context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_updata, null);
        mDialog.setContentView(view);
        // Back presses and outside taps do nothing, so the prompt stays until a listener dismisses
        // it.
        mDialog.setCancelable(false);

        TextView tv_updata_version = (TextView) view.findViewById(R.id.tv_updata_version);
        TextView tv_updata_content = (TextView) view.findViewById(R.id.tv_updata_content);
        JSONObject user = null;
        try {
            // getJSONObject throws if data or user is missing, and the JSONObject constructor
            // throws on text that isn't a JSON object. Either exception is caught, and user stays
            // null.
            user = new JSONObject(builder.list).getJSONObject("data").getJSONObject("user");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no user object, the two views keep whatever text the layout gives them.
        if (user != null) {
            // optString gives "" for a missing key, so a version of 2.1 shows as V2.1, and a
            // missing version shows as V alone.
            tv_updata_version.setText("V" + user.optString("version"));
            tv_updata_content.setText(user.optString("content"));
        }

        Button but_updata_left = (Button) view.findViewById(R.id.but_updata_left);
        Button but_updata_right = (Button) view.findViewById(R.id.but_updata_right);
        but_updata_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the captured builder when tapped, so a listener set after build still
                // applies. With none set, the button does nothing.
                if (builder.listener != null) {
                    builder.listener.clickLeftButton(UpdataDialog.this, v);
                }
            }
        });
        but_updata_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.clickRightButton(UpdataDialog.this, v);
                }
            }
        });

        // Sized after the content is set. For example, a screen 1080 pixels wide at the default
        // 0.8 gives 864 pixels, with the cast dropping any fraction.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = (int) (metrics.widthPixels * builder.width);
        params.height = (int) (metrics.heightPixels * builder.height);
        mDialog.getWindow().setAttributes(params);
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
         * Defaults to half the screen's height and 80% of its width.
         */
        private float height = 0.5f;
        private float width = 0.8f;
        private String list;
        private DialogInterface.OnLeftAndRightClickListener<UpdataDialog> listener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Height as a fraction of the screen's. */
        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        /** Width as a fraction of the screen's. */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        /** The appUpdate answer: data.user.version and data.user.content are shown. */
        public Builder setList(String list) {
            this.list = list;
            return this;
        }

        /**
         * Takes the two-button listener, which both buttons use.
         */
        public Builder setSingleListener(DialogInterface.OnLeftAndRightClickListener<UpdataDialog> listener) {
            this.listener = listener;
            return this;
        }

        public UpdataDialog build() {
            return new UpdataDialog(this);
        }
    }
}
