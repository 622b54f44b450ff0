/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by any registry): a
 * vertical layout around the list. A drag down while its content is at the top asks for a
 * refresh, a drag up while the content is at its end asks for more; autoRefresh and
 * autoLoadmore do the same without a gesture. Each stays pending until finished.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Unlike the library's layout, this stub extends LinearLayout and draws no header, footer or
 * animation.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private OnRefreshLoadmoreListener listener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || listener == null) {
            return false;
        }
        refreshing = true;
        // The listener is called at once here, where the library first animates its header into
        // view.
        listener.onRefresh(this);
        return true;
    }

    public boolean autoLoadmore() {
        if (!enableLoadmore || loading || listener == null) {
            return false;
        }
        loading = true;
        listener.onLoadmore(this);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            float dy = ev.getY() - downY;
            if (dy > 0 && (content == null || !content.canScrollVertically(-1))) {
                return enableRefresh;
            }
            if (dy < 0 && (content == null || !content.canScrollVertically(1))) {
                return enableLoadmore;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Any drag distance starts a refresh or load here, where the library needs the header
            // or footer pulled past a threshold.
            float dy = ev.getY() - downY;
            if (dy > 0) {
                autoRefresh();
            } else if (dy < 0) {
                autoLoadmore();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
