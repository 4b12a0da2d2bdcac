// Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener: written from this project's callers.
package com.scwang.smartrefresh.layout.listener;

/** Both callbacks at once, for SmartRefreshLayout.setOnRefreshLoadMoreListener. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
