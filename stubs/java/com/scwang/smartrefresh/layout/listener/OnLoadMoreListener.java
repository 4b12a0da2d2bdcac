// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener: written from this project's callers.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the content is scrolled to its end or pulled up past the footer, while load-more is
 * enabled.
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
