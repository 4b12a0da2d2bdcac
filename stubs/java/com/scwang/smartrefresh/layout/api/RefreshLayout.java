// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: written from this project's callers.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** What a refresh layout offers to its listeners and callers. */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Ends the running refresh; success tells which result the header shows. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the running load-more; success tells which result the footer shows. */
    RefreshLayout finishLoadMore(boolean success);
}
