/*
 * Builds a bottom-sheet picker of up to three WheelViews, all inside a full-screen mask view that
 * show() adds to the activity's content frame and dismiss() removes. The Builder collects styling,
 * and the constructor inflates the layout and applies one style to every wheel. setPicker supplies
 * the data and hides the wheel of each level passed as null. Whenever the first or second wheel
 * settles, linkWheels rebuilds the adapters of the wheels below it, so the lower wheels always
 * list the children of the current upper choice.
 */
package com.fenbenor.zhimashanghu.regiondialog;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.regiondialog.adapter.ArrayWheelAdapter;
import com.fenbenor.zhimashanghu.regiondialog.lib.WheelView;
import com.fenbenor.zhimashanghu.regiondialog.listener.OnItemSelectedListener;
import com.fenbenor.zhimashanghu.regiondialog.utils.PickerViewAnimateUtil;

import java.util.List;

/**
 * 条件选择器: up to three linked wheels (province, city, area) sliding up over the screen from
 * the bottom. 确定 hands the listener the index chosen on each wheel (0 for a level not shown)
 * and closes it; 取消 closes it, and so does a tap on the mask around it when allowed.
 */
public class OptionsPickerView<T> {

    /**
     * Receives the three wheel indexes plus the view that was tapped, which is the confirm text.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * Has to be an Activity, because show() casts it to reach the window's content frame.
     */
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final ViewGroup rootView;
    /**
     * The inner panel that slides in, while rootView is the full-screen mask around it.
     */
    private final View contentContainer;
    private final WheelView wv_picker_yi, wv_picker_er, wv_picker_san;
    /**
     * options2Items.get(i) holds the children of options1Items item i, and
     * options3Items.get(i).get(j) the children of that level-two item j. A null list means the
     * level is absent. Only setPicker sets these.
     */
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    /**
     * Reached only through Builder.build(), so every field is taken from a Builder.
     */
    private OptionsPickerView(final Builder builder) {
        context = builder.context;
        listener = builder.listener;
        // No parent yet; show() checks getParent() to tell whether the picker is on screen.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pickerview_options, null);
        rootView.setBackgroundColor(builder.bgColor);
        contentContainer = rootView.findViewById(R.id.ll_picker_neirong);
        rootView.findViewById(R.id.rl_picker_biaoti).setBackgroundColor(builder.titleBgColor);
        ((TextView) rootView.findViewById(R.id.tv_picker_biaoti)).setText(builder.titleText);
        TextView tv_picker_quxiao = (TextView) rootView.findViewById(R.id.tv_picker_quxiao);
        TextView tv_picker_queding = (TextView) rootView.findViewById(R.id.tv_picker_queding);
        tv_picker_quxiao.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        tv_picker_queding.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        wv_picker_yi = (WheelView) rootView.findViewById(R.id.wv_picker_yi);
        wv_picker_er = (WheelView) rootView.findViewById(R.id.wv_picker_er);
        wv_picker_san = (WheelView) rootView.findViewById(R.id.wv_picker_san);
        // All three wheels get the same style, including ones that setPicker later hides.
        for (WheelView wheel : new WheelView[]{wv_picker_yi, wv_picker_er, wv_picker_san}) {
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setCenterTextColor(builder.textColorCenter);
            wheel.setOuterTextColor(builder.textColorOut);
            wheel.setTextSize(builder.contentTextSize);
        }
        // Only the first two wheels trigger relinking, because the third has no wheel below it.
        wv_picker_yi.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                linkWheels();
            }
        });
        wv_picker_er.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                linkWheels();
            }
        });

        // Handles taps on the full-screen root that no child consumes. builder.outSideCancelable
        // is read at tap time, so changing the Builder after build() still affects this picker.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.outSideCancelable) {
                    dismiss();
                }
            }
        });
        tv_picker_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_picker_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The indexes are not checked against the lists; the caller maps them back
                    // through its own option lists.
                    listener.onOptionsSelect(wv_picker_yi.getCurrentItem(),
                            options2Items == null ? 0 : wv_picker_er.getCurrentItem(),
                            options3Items == null ? 0 : wv_picker_san.getCurrentItem(), v);
                }
                // The listener runs first, while the picker is still attached, and the picker
                // closes afterwards.
                dismiss();
            }
        });
    }

    /**
     * Single-level form: the second and third wheels are hidden and report 0 on confirm.
     */
    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    /**
     * Replaces all data and resets the first wheel to item 0. For example, pass provinces, then a
     * list of cities per province, then a list of areas per city.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wv_picker_yi.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wv_picker_yi.setCurrentItem(0);
        wv_picker_er.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wv_picker_san.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        // Fills the lower wheels with the children of first-wheel item 0.
        linkWheels();
    }

    /**
     * The second wheel shows the children of the first's item, the third those of the second's.
     */
    private void linkWheels() {
        // For example, with one = 2 and 34 entries in options2Items, the second wheel gets
        // options2Items.get(2). If one is 34 or more, the second wheel keeps its previous items.
        int one = wv_picker_yi.getCurrentItem();
        if (options2Items != null && one < options2Items.size()) {
            wv_picker_er.setAdapter(new ArrayWheelAdapter<>(options2Items.get(one)));
        }
        // Read after the second wheel may have been given new items. For example, one = 2 and two
        // = 5 select options3Items.get(2).get(5).
        int two = wv_picker_er.getCurrentItem();
        // Both indexes are bounds-checked first; when either is out of range, the third wheel
        // keeps its old items.
        if (options3Items != null && one < options3Items.size() && two < options3Items.get(one).size()) {
            wv_picker_san.setAdapter(new ArrayWheelAdapter<>(options3Items.get(one).get(two)));
        }
    }

    /**
     * A second call while the picker is attached returns without adding it twice.
     */
    public void show() {
        if (rootView.getParent() != null) {
            return;
        }
        // android.R.id.content is the frame that holds the activity's layout. Adding rootView last
        // draws it above everything there.
        ViewGroup content = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        content.addView(rootView);
        // Only the inner panel animates, so the mask appears at once.
        contentContainer.startAnimation(AnimationUtils.loadAnimation(context,
                PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    /**
     * Returns early when the picker is not attached, so cancel, confirm and a mask tap can each
     * call it, even more than once.
     */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent == null) {
            return;
        }
        // a view removed while animating is still drawn until its animation ends
        rootView.startAnimation(AnimationUtils.loadAnimation(context,
                PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false)));
        // Removed immediately after the exit animation starts, so the next show() can add it
        // again.
        parent.removeView(rootView);
    }

    /**
     * Any setting left unset keeps the default given below, and every setter returns the builder
     * for chaining.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        /**
         * Colors here are ARGB ints with alpha in the top byte.
         */
        private int titleBgColor = 0xFFF5F5F5;
        /**
         * Size in sp for the cancel and confirm texts.
         */
        private int subCalSize = 17;
        private float lineSpacingMultiplier = 1.6f;
        private int dividerColor = 0xFFD5D5D5;
        private int textColorCenter = 0xFF2A2A2A;
        private int textColorOut = 0xFFA8A8A8;
        /**
         * Passed unchanged to each wheel's setTextSize.
         */
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;
        /**
         * 外部遮罩颜色
         */
        private int bgColor = 0x60000000;

        /**
         * Both values are kept as given. The listener may be null, in which case confirm just
         * closes the picker.
         */
        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setTextColorOut(int textColorOut) {
            this.textColorOut = textColorOut;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /**
         * T is fixed at the call site and does not depend on the Builder, for example
         * builder.<String>build().
         */
        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
