/*
 * Wraps a plain Dialog instead of extending BaseDialog. The constructor inflates the layout, sizes
 * the window as fractions of the screen, and turns the JSON reply into row names. It then binds
 * those names to a ListView whose adapter ticks one row. Row taps and the cancel button go to
 * listeners read from the kept Builder at tap time. show and dismiss simply pass through to the
 * wrapped Dialog.
 */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel picker. It lists the channels of a store_pay_ways reply (data.merchant[].ways_desc),
 * ticks the row given by setXuanzhong, hands a tapped row's position to the item listener and
 * the cancel button to the single-button listener.
 */
public class TongDao2Dialog {

    private final Dialog mDialog;
    /**
     * Kept so the handlers read the listeners from the builder when tapped, which means listeners
     * set after build still apply.
     */
    private final Builder mBuilder;

    public TongDao2Dialog(final Builder builder) {
        mBuilder = builder;
        mDialog = new Dialog(builder.mContext);
        // Must come before setContentView, because a Dialog only accepts window feature requests
        // before content is added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mDialogView = LayoutInflater.from(builder.mContext).inflate(R.layout.dialog_tongdao2, null);
        mDialog.setContentView(mDialogView);
        mDialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

        // Height and width are fractions of the screen.
        DisplayMetrics dm = builder.mContext.getResources().getDisplayMetrics();
        Window window = mDialog.getWindow();
        // When there is no window, the sizing is skipped and the dialog keeps its default size.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Each size is the fraction times the screen's pixels, cut to an int. On a 1080 by
            // 1920 screen, the defaults of 1 and 0.5 give 1080 by 960.
            params.width = (int) (dm.widthPixels * builder.width);
            params.height = (int) (dm.heightPixels * builder.height);
            window.setAttributes(params);
        }

        ListView lv_tongdao = mDialogView.findViewById(R.id.lv_tongdao);
        // The names and the ticked position are fixed here, so calling setList or setXuanzhong
        // after build doesn't change the shown rows.
        lv_tongdao.setAdapter(new TongdaoAdapter(builder.mContext, parseNames(builder.list), builder.xuanzhong));
        lv_tongdao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row index, which parseNames keeps equal to the channel's index
                // in data.merchant. Tapping a row does not dismiss the dialog.
                if (mBuilder.onItemClickListener != null) {
                    mBuilder.onItemClickListener.onItemClick(TongDao2Dialog.this, view, position);
                }
            }
        });

        TextView tv_tongdao_quxiao = mDialogView.findViewById(R.id.tv_tongdao_quxiao);
        tv_tongdao_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cancel listener takes over completely: the dialog is then not dismissed here,
                // so the listener must close it. Without a listener, cancel just dismisses.
                if (mBuilder.onclickListener != null) {
                    mBuilder.onclickListener.clickSingleButton(TongDao2Dialog.this, v);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * The rows in reply order, so a row's position is the channel's index in data.merchant.
     */
    private static List<String> parseNames(String list) {
        List<String> names = new ArrayList<>();
        // A null reply gives an empty list, and so an empty ListView.
        if (list == null) {
            return names;
        }
        try {
            // data and merchant are read with opt, so a missing key gives no rows instead of an
            // exception. Only text that isn't a JSON object throws here, and that is caught below.
            JSONObject data = new JSONObject(list).optJSONObject("data");
            JSONArray merchant = data == null ? null : data.optJSONArray("merchant");
            if (merchant != null) {
                for (int i = 0; i < merchant.length(); i++) {
                    JSONObject item = merchant.optJSONObject(i);
                    // An entry that isn't an object still adds an empty name, which keeps the
                    // positions aligned. A missing ways_desc also gives "".
                    names.add(item == null ? "" : item.optString("ways_desc"));
                }
            }
        } catch (Exception e) {
            // The exception is only logged. The list comes back empty, because the only step that
            // throws runs before any name is added.
            e.printStackTrace();
        }
        return names;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    private static class TongdaoAdapter extends BaseAdapter {

        private final Context context;
        private final List<String> names;
        private final int xuanzhong;

        TongdaoAdapter(Context context, List<String> names, int xuanzhong) {
            this.context = context;
            this.names = names;
            this.xuanzhong = xuanzhong;
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, so its name and tick must both be set again below
            // on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_tongdao2, parent, false);
            }
            TextView tv_tongdao_name = convertView.findViewById(R.id.tv_tongdao_name);
            TextView tv_tongdao_xuanzhong = convertView.findViewById(R.id.tv_tongdao_xuanzhong);
            tv_tongdao_name.setText(names.get(position));
            // Both branches set the visibility, so a recycled row never keeps an old tick.
            // INVISIBLE keeps the tick's space, so the names stay aligned. With the default
            // xuanzhong of 0 the first row is ticked; a value outside 0 to count-1 ticks none.
            tv_tongdao_xuanzhong.setVisibility(position == xuanzhong ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }

    public static class Builder {

        private final Context mContext;
        /**
         * Defaults to half the screen's height and its full width.
         */
        private float height = 0.5f;
        private float width = 1f;
        private String list;
        private int xuanzhong;
        private boolean canceledOnTouchOutside = true;
        private DialogInterface.OnSingleClickListener<TongDao2Dialog> onclickListener;
        private DialogInterface.OnItemClickListener<TongDao2Dialog> onItemClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        /**
         * The whole store_pay_ways reply as JSON text.
         */
        public Builder setList(String list) {
            this.list = list;
            return this;
        }

        /**
         * Takes the row index to tick, counted from 0 in data.merchant order. If this is never
         * called, the first row is ticked.
         */
        public Builder setXuanzhong(int xuanzhong) {
            this.xuanzhong = xuanzhong;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnclickListener(DialogInterface.OnSingleClickListener<TongDao2Dialog> onclickListener) {
            this.onclickListener = onclickListener;
            return this;
        }

        public Builder setOnitemclickListener(DialogInterface.OnItemClickListener<TongDao2Dialog> onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public TongDao2Dialog build() {
            return new TongDao2Dialog(this);
        }
    }
}
