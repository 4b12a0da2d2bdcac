// Stand-in for ConvenientBanner's ConvenientBanner: written from this project's callers.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that pages through a list with a ViewPager: one page per entry, each inflated from
 * the creator's layout and filled by its Holder, with a row of indicator points below. With
 * looping on (and more than one page) paging runs on past either end; startTurning pages on by
 * itself, pausing while the user touches it. The list stays the caller's: change it, then call
 * notifyDataSetChanged().
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /** Where the indicator points sit along the bottom edge. */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    /** With looping on, the pager holds this many rounds of the list, starting mid-way. */
    private static final int LOOP_ROUNDS = 300;

    private final ViewPager viewPager;
    private final LinearLayout pointGroup;
    private final List<ImageView> points = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();

    private CBViewHolderCreator holderCreator;
    private List<T> datas = new ArrayList<>();
    private int[] indicatorIds;
    private boolean canLoop = true;
    private OnItemClickListener onItemClickListener;

    private boolean turning = false;
    private boolean pausedByTouch = false;
    private long autoTurningTime;
    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int count = adapter.getCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next >= count ? 0 : next, true);
            }
            postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pointGroup = new LinearLayout(context);
        pointGroup.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(6);
        pointGroup.setPadding(pad, pad, pad, pad);
        LayoutParams pointParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        addView(pointGroup, pointParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints();
            }
        });
        viewPager.setAdapter(adapter);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Sets the page maker and the list the pages show, and shows the first page. */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        refresh(0);
        return this;
    }

    /** Rebuilds the pages and points from the list, staying on the same entry where it still exists. */
    public void notifyDataSetChanged() {
        refresh(currentIndex());
    }

    /** Two drawables: [0] for the other points, [1] for the point of the page shown. */
    public ConvenientBanner setPageIndicator(int[] indicatorIds) {
        this.indicatorIds = indicatorIds;
        buildPoints();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) pointGroup.getLayoutParams();
        params.addRule(ALIGN_PARENT_BOTTOM);
        if (align == PageIndicatorAlign.CENTER_HORIZONTAL) {
            params.addRule(CENTER_HORIZONTAL);
        }
        pointGroup.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        pointGroup.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** Whether paging runs on past the last page to the first (and back). */
    public void setCanLoop(boolean canLoop) {
        if (this.canLoop == canLoop) {
            return;
        }
        int index = currentIndex();
        this.canLoop = canLoop;
        refresh(index);
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /** Pages on by itself every autoTurningTime milliseconds. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        turning = true;
        pausedByTouch = false;
        removeCallbacks(turningTask);
        postDelayed(turningTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        pausedByTouch = false;
        removeCallbacks(turningTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && turning) {
            turning = false;
            pausedByTouch = true;
            removeCallbacks(turningTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
            startTurning(autoTurningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turningTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turningTask);
            postDelayed(turningTask, autoTurningTime);
        }
    }

    private boolean looping() {
        return canLoop && datas.size() > 1;
    }

    /** Index in the list of the page shown. */
    private int currentIndex() {
        int size = datas.size();
        return size == 0 ? 0 : viewPager.getCurrentItem() % size;
    }

    private void refresh(int index) {
        int size = datas.size();
        adapter.notifyDataSetChanged();
        if (size > 0) {
            int target = Math.max(0, Math.min(index, size - 1));
            if (looping()) {
                target += size * (LOOP_ROUNDS / 2);
            }
            viewPager.setCurrentItem(target, false);
        }
        buildPoints();
    }

    private void buildPoints() {
        pointGroup.removeAllViews();
        points.clear();
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        int gap = dp(4);
        for (int i = 0; i < datas.size(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = gap;
            params.rightMargin = gap;
            pointGroup.addView(point, params);
            points.add(point);
        }
        updatePoints();
    }

    private void updatePoints() {
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        int selected = currentIndex();
        for (int i = 0; i < points.size(); i++) {
            points.get(i).setImageResource(i == selected ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (holderCreator == null || datas.isEmpty()) {
                return 0;
            }
            return looping() ? datas.size() * LOOP_ROUNDS : datas.size();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % datas.size();
            View page = LayoutInflater.from(container.getContext())
                    .inflate(holderCreator.getLayoutId(), container, false);
            Holder<T> holder = (Holder<T>) holderCreator.createHolder(page);
            holder.updateUI(datas.get(index));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are made again after every change, so they show the list as it is now.
            return POSITION_NONE;
        }
    }
}
