/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served by any registry): a
 * banner of pages in a ViewPager. Each page's view comes from a holder the creator makes; the
 * pages turn by themselves every few seconds once startTurning is called (and by hand unless
 * setManualPageable(false)); a row of dots shows the current page; a tap on a page tells the
 * item click listener its position.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final BannerPager pager;
    private final LinearLayout dots;
    private final List<ImageView> dotViews = new ArrayList<>();
    private CBViewHolderCreator creator;
    private List<T> items = new ArrayList<>();
    private int[] indicator;
    private OnItemClickListener onItemClickListener;
    private long turningTime;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (turning && items.size() > 1) {
                // After the last page the modulo sends the pager back to page 0, because this
                // stub's adapter has exactly one page per item. The library's looping pager, on by
                // default, instead turns on endlessly in the same direction.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size());
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.setMargins(margin, margin, margin, margin);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    /** Shows one page per item, each made by a holder from the creator. */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.creator = holderCreator;
        this.items = datas;
        pager.setAdapter(new Pages());
        if (indicator != null) {
            setPageIndicator(indicator);
        }
        return this;
    }

    /** Dots under the pages: the first picture for the other pages, the second for the current one. */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        this.indicator = pageIndicatorId;
        dots.removeAllViews();
        dotViews.clear();
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            dots.addView(dot);
            dotViews.add(dot);
        }
        showDot(pager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        dots.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) dots.getLayoutParams();
        params.gravity = Gravity.BOTTOM | (align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        dots.setLayoutParams(params);
        return this;
    }

    /** Whether the pages can be swiped by hand. */
    public ConvenientBanner setManualPageable(boolean manualPageable) {
        pager.manual = manualPageable;
        return this;
    }

    /** Turns to the next page (after the last, the first) every autoTurningTime milliseconds. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        turningTime = autoTurningTime;
        turning = true;
        postDelayed(turn, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turningTime > 0 && !turning) {
            startTurning(turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        boolean wasTurning = turning;
        stopTurning();
        turningTime = wasTurning ? turningTime : 0;
        super.onDetachedFromWindow();
    }

    private void showDot(int position) {
        if (indicator == null || indicator.length < 2) {
            return;
        }
        for (int i = 0; i < dotViews.size(); i++) {
            dotViews.get(i).setImageResource(i == position ? indicator[1] : indicator[0]);
        }
    }

    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            // Exactly one page per item, so the banner has ends. The library's adapter, while
            // looping is on (the default), reports many times the item count so the pages wrap.
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder<T> holder = (Holder<T>) creator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, items.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** The pager, which ignores swipes while manual paging is off. */
    private static class BannerPager extends ViewPager {

        boolean manual = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return manual && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manual && super.onTouchEvent(ev);
        }
    }
}
