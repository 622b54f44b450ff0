/*
 * Shows a list of text choices anchored at the bottom of the screen. The constructor sets up the
 * title and the cancel button from a Builder, and setDatas stores the choices. Each call to show
 * rebuilds the rows from those choices before showing the dialog. Each row reports its position to
 * the builder's item listener, while the cancel button only dismisses. The builder is kept as
 * mBuilder, so show and the row handlers read its current values.
 */
package com.wevey.selector.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

import java.util.ArrayList;

/**
 * A list of choices at the bottom of the screen, with an optional title and a cancel button.
 * The choices are given by setDatas and laid out when the dialog shows, so a list that is
 * still being filled shows what it holds by then.
 */
public class NormalSelectionDialog extends BaseDialog {

    /**
     * Kept because the rows are built in show, long after construction, from the builder's item
     * settings and its listener.
     */
    private final Builder mBuilder;
    private final LinearLayout mItems;
    /**
     * Starts empty, so calling show before setDatas gives a dialog with no rows.
     */
    private ArrayList<String> mDatas = new ArrayList<>();

    private NormalSelectionDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        // Passes a height of 0 with the builder's width fraction, which is 0.9 by default. Bottom
        // gravity anchors the list at the foot of the screen.
        setView(R.layout.dialog_normal_selection, builder.itemWidth, 0, Gravity.BOTTOM);
        mItems = (LinearLayout) findViewById(R.id.ll_selection_tiaomu);
        TextView title = (TextView) findViewById(R.id.tv_selection_biaoti);
        title.setVisibility(builder.titleVisible ? View.VISIBLE : View.GONE);
        // Set even when the title is hidden. The height is given in dp, 40 by default, and
        // converted by dp.
        title.getLayoutParams().height = dp(builder.titleHeight);
        setText(R.id.tv_selection_biaoti, builder.titleText, builder.titleTextColor, builder.titleTextSize);
        // The cancel text takes textColor for its colour and 0 for its size.
        setText(R.id.tv_selection_quxiao, builder.cancleButtonText, builder.textColor, 0);
        findViewById(R.id.tv_selection_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without calling the item listener, so callers get no event
                // when the user cancels.
                dismiss();
            }
        });
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    /**
     * Stores the list itself, not a copy. Rows are made from it in show, so items added before
     * show still appear. It must not be null, because show calls size() on it.
     */
    public void setDatas(ArrayList<String> datas) {
        mDatas = datas;
    }

    @Override
    public void show() {
        // Clears the rows from an earlier show, so showing again doesn't duplicate them.
        mItems.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            // A separator goes above each row, except above the first row when the title is
            // hidden. With a visible title and 3 choices there are 3 separators; with no title
            // there are 2.
            if (i > 0 || mBuilder.titleVisible) {
                View line = new View(getContext());
                line.setBackgroundResource(R.color.dialogs_xian);
                // The separator height of 1 is given in layout params, which use pixels, so the
                // line is one pixel thick at any screen density.
                mItems.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setText(mDatas.get(i));
            // TextView.setTextSize(float) takes sp, so the default of 17 means 17sp.
            item.setTextSize(mBuilder.itemTextSize);
            // A value of 0 means no colour was set, so the TextView keeps its default colour. Any
            // other value is looked up as a colour resource.
            if (mBuilder.itemTextColor != 0) {
                item.setTextColor(getContext().getResources().getColor(mBuilder.itemTextColor));
            }
            // Copied into a final local so each row's handler reports its own index; for example,
            // the third row sends 2.
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, a tap does nothing. A tap never dismisses the dialog, so
                    // the listener must do that if it is wanted.
                    if (mBuilder.listener != null) {
                        mBuilder.listener.onItemClick(NormalSelectionDialog.this, v, position);
                    }
                }
            });
            // The row height is converted from dp, 45 by default.
            mItems.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(mBuilder.itemHeight)));
        }
        // Called last so the rows already exist when the window appears.
        super.show();
    }

    /**
     * Holds the defaults: title shown, a 40dp title, 45dp rows with 17sp text, 90% of the screen
     * width, and cancel on an outside touch.
     */
    public static class Builder {
        private final Context context;
        private boolean titleVisible = true;
        private int titleHeight = 40;
        private String titleText;
        private int titleTextSize;
        private int titleTextColor;
        private int itemHeight = 45;
        private float itemWidth = 0.9f;
        private int itemTextColor;
        private int itemTextSize = 17;
        private String cancleButtonText;
        private int textColor;
        private boolean canceledOnTouchOutside = true;
        private DialogInterface.OnItemClickListener<NormalSelectionDialog> listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setlTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        /** Title height in dp. */
        public Builder setTitleHeight(int dp) {
            this.titleHeight = dp;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleTextSize(int sp) {
            this.titleTextSize = sp;
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            this.titleTextColor = colorRes;
            return this;
        }

        /** Item height in dp. */
        public Builder setItemHeight(int dp) {
            this.itemHeight = dp;
            return this;
        }

        /** Width of the list as a fraction of the screen width. */
        public Builder setItemWidth(float itemWidth) {
            this.itemWidth = itemWidth;
            return this;
        }

        public Builder setItemTextColor(int colorRes) {
            this.itemTextColor = colorRes;
            return this;
        }

        public Builder setItemTextSize(int sp) {
            this.itemTextSize = sp;
            return this;
        }

        public Builder setCancleButtonText(String cancleButtonText) {
            this.cancleButtonText = cancleButtonText;
            return this;
        }

        /** Colour of the cancel button's text. */
        public Builder setTextColor(int colorRes) {
            this.textColor = colorRes;
            return this;
        }

        public Builder setOnItemListener(DialogInterface.OnItemClickListener<NormalSelectionDialog> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public NormalSelectionDialog build() {
            return new NormalSelectionDialog(this);
        }
    }
}
