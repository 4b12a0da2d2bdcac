// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout: written from this project's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view (usually a RecyclerView) and adds pull-to-refresh and load-more to it.
 *
 * Pulling the content down while it is at its top starts a refresh; pulling it up at its end, or
 * scrolling a RecyclerView inside it to its last row, starts a load-more. Each start shows a text
 * header or footer and calls the listener once; finishRefresh / finishLoadMore end it. Refresh is
 * on by default; load-more is on once a load-more listener is set, unless setEnableLoadMore chose
 * otherwise.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private static final long RESULT_SHOW_MILLIS = 300L;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private int state = STATE_NONE;

    private TextView headerView;
    private TextView footerView;

    private final int touchSlop;
    private final int triggerDistance;
    private final int maxDragDistance;
    private float downY;
    private int dragMode = DRAG_NONE;
    private float dragOffset;

    private RecyclerView watchedList;
    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_REFRESHING && dragMode != DRAG_DOWN) {
                headerView.setVisibility(GONE);
            }
        }
    };

    private final Runnable hideFooter = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_LOADING && dragMode != DRAG_UP) {
                footerView.setVisibility(GONE);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The AttributeSet goes only to FrameLayout here, so layout attributes such as
        // srlEnableRefresh or srlEnableLoadMore are never read, unlike the library, which reads
        // them in its constructor.
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = dp(60);
        maxDragDistance = dp(120);
        headerView = makeIndicator(Gravity.TOP);
        footerView = makeIndicator(Gravity.BOTTOM);
        addView(headerView);
        addView(footerView);
    }

    /**
     * The header and footer are plain TextViews with fixed texts here, laid over the top and
     * bottom edges of the content. The library instead uses swappable RefreshHeader and
     * RefreshFooter views set through setRefreshHeader and setRefreshFooter, and no such setters
     * exist in this stub.
     */
    private TextView makeIndicator(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.argb(230, 245, 245, 245));
        view.setVisibility(GONE);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48), gravity);
        view.setLayoutParams(params);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The header and footer stay drawn above the content, whatever is added after them.
        if (child != headerView && child != footerView && headerView != null && footerView != null) {
            headerView.bringToFront();
            footerView.bringToFront();
            watchList(findList(child));
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (watchedList != null && (child == watchedList || (child instanceof ViewGroup && isInside(watchedList, child)))) {
            watchList(null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchList(findList(getContentView()));
    }

    private static boolean isInside(View view, View ancestor) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    private void watchList(RecyclerView list) {
        if (watchedList == list) {
            return;
        }
        if (watchedList != null) {
            watchedList.removeOnScrollListener(endListener);
        }
        watchedList = list;
        if (list != null) {
            list.addOnScrollListener(endListener);
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The wrapped content: the first child that is not the header or the footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    // ---- settings and listeners ----

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    // ---- starting and finishing ----

    private boolean startRefresh() {
        if (!enableRefresh || state != STATE_NONE) {
            return false;
        }
        state = STATE_REFRESHING;
        removeCallbacks(hideHeader);
        headerView.setText("正在刷新...");
        headerView.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    private boolean startLoadMore() {
        if (!enableLoadMore || state != STATE_NONE) {
            return false;
        }
        state = STATE_LOADING;
        removeCallbacks(hideFooter);
        footerView.setText("正在加载...");
        footerView.setVisibility(VISIBLE);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            headerView.setText(success ? "刷新完成" : "刷新失败");
            removeCallbacks(hideHeader);
            postDelayed(hideHeader, RESULT_SHOW_MILLIS);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            footerView.setText(success ? "加载完成" : "加载失败");
            removeCallbacks(hideFooter);
            postDelayed(hideFooter, RESULT_SHOW_MILLIS);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideHeader);
        removeCallbacks(hideFooter);
        super.onDetachedFromWindow();
    }

    // ---- the pull gesture ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                detectDrag(ev);
                break;
            default:
                break;
        }
        return dragMode != DRAG_NONE || super.onInterceptTouchEvent(ev);
    }

    /** Starts a drag once the finger has moved past the slop toward an enabled, reachable end. */
    private void detectDrag(MotionEvent ev) {
        if (dragMode != DRAG_NONE || state != STATE_NONE) {
            return;
        }
        float dy = ev.getY() - downY;
        View content = getContentView();
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            dragMode = DRAG_DOWN;
            downY = ev.getY();
        } else if (dy < -touchSlop && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
            dragMode = DRAG_UP;
            downY = ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragMode == DRAG_NONE) {
            // Touches that no child took (an empty or short content) can still start a pull.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    return enableRefresh || enableLoadMore || super.onTouchEvent(ev);
                case MotionEvent.ACTION_MOVE:
                    detectDrag(ev);
                    if (dragMode == DRAG_NONE) {
                        return true;
                    }
                    break;
                default:
                    return super.onTouchEvent(ev);
            }
        }
        View content = getContentView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2f;
                if (dragMode == DRAG_DOWN) {
                    dragOffset = Math.max(0, Math.min(dy, maxDragDistance));
                    headerView.setText(dragOffset >= triggerDistance ? "释放立即刷新" : "下拉可以刷新");
                    headerView.setVisibility(dragOffset > 0 ? VISIBLE : GONE);
                } else {
                    dragOffset = Math.min(0, Math.max(dy, -maxDragDistance));
                    footerView.setText(-dragOffset >= triggerDistance ? "释放立即加载" : "上拉加载更多");
                    footerView.setVisibility(dragOffset < 0 ? VISIBLE : GONE);
                }
                if (content != null) {
                    content.setTranslationY(dragOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = dragMode;
                boolean reached = Math.abs(dragOffset) >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP;
                dragMode = DRAG_NONE;
                dragOffset = 0;
                if (content != null) {
                    content.animate().translationY(0).setDuration(200).start();
                }
                if (mode == DRAG_DOWN) {
                    if (!(reached && startRefresh())) {
                        headerView.setVisibility(GONE);
                    }
                } else {
                    if (!(reached && startLoadMore())) {
                        footerView.setVisibility(GONE);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
