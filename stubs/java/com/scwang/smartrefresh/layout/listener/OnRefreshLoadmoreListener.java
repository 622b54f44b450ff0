/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by any registry): called
 * when the user pulls the list down (refresh) or up past its end (load more).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {
    void onRefresh(RefreshLayout refreshlayout);

    void onLoadmore(RefreshLayout refreshlayout);
}
