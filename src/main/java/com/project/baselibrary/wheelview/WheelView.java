package com.project.baselibrary.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import com.project.baselibrary.wheelview.adapters.AbstractWheelTextAdapter;
import com.project.baselibrary.wheelview.listener.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the current item sits in the middle between two lines, its
 * neighbours above and below. Dragging or flinging turns the wheel, which then settles on the
 * nearest item; a tap on a neighbour turns to it. Every change of the current item is reported
 * to the changing listeners.
 */
public class WheelView extends View {

    /** Items shown at once, the current one in the middle */
    private static final int VISIBLE_ITEMS = 5;
    /** Duration of the settle after a drag or a tap, in ms */
    private static final int SETTLE_DURATION = 250;
    /** Smallest item height, in dp */
    private static final int MIN_ITEM_HEIGHT_DP = 36;

    private static final int MODE_IDLE = 0;
    /** The scroller turns the wheel: a fling, or a settle onto the nearest item */
    private static final int MODE_SCROLL = 1;
    /** The current item is already set; the scroller only eases the drawing offset to 0 */
    private static final int MODE_OFFSET = 2;

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem = 0;
    /** Pixels the items are drawn below their rest place; positive shows the items above */
    private int scrollingOffset = 0;
    private int itemHeight = 0;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /** Item views kept between draws, one per drawn slot */
    private final List<View> recycledViews = new ArrayList<>();

    private Scroller scroller;
    private int scrollMode = MODE_IDLE;
    private int lastScrollY;
    private boolean flinging;

    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private float downY;
    private boolean dragged;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    private Paint linePaint;
    private Paint shadePaint;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xFFD8D8D8);
        linePaint.setStrokeWidth(Math.max(1, dp(1)));
        shadePaint = new Paint();
    }

    /**
     * Sets the items of the wheel. The current index is kept as it is; callers that change the
     * number of items set the current item again.
     */
    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        recycledViews.clear();
        scroller.forceFinished(true);
        scrollMode = MODE_IDLE;
        scrollingOffset = 0;
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes the item at index current, kept within the items. The change is reported to the
     * changing listeners at once; with animated the wheel is then seen turning to it.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count <= 0) {
            index = 0;
        } else if (index < 0) {
            index = 0;
        } else if (index >= count) {
            index = count - 1;
        }
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        scroller.forceFinished(true);
        int height = getItemHeight();
        if (animated && getWidth() > 0 && Math.abs(index - old) <= VISIBLE_ITEMS) {
            // The new item is current at once; only the drawing eases from the old place.
            scrollingOffset = scrollingOffset + (index - old) * height;
            scrollMode = MODE_OFFSET;
            scroller.startScroll(0, scrollingOffset, 0, -scrollingOffset, SETTLE_DURATION);
        } else {
            scrollMode = MODE_IDLE;
            scrollingOffset = 0;
        }
        currentItem = index;
        notifyChangingListeners(old, index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        if (listener != null && !changingListeners.contains(listener)) {
            changingListeners.add(listener);
        }
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Height of one item: the measured height of an item view, at least MIN_ITEM_HEIGHT_DP.
     */
    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        int height = dp(MIN_ITEM_HEIGHT_DP);
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            View sample = viewAdapter.getItem(Math.min(Math.max(currentItem, 0), viewAdapter.getItemsCount() - 1), null, null);
            if (sample != null) {
                sample.setLayoutParams(itemLayoutParams());
                sample.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, sample.getMeasuredHeight());
            }
        }
        itemHeight = height;
        return itemHeight;
    }

    /** Layout params for the item views, which are drawn here and have no parent */
    private static ViewGroup.LayoutParams itemLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
        } else {
            width = dp(80);
        }
        int wanted = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(wanted, heightSize);
        } else {
            height = wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int count = getItemsCount();
        int itemH = getItemHeight();
        int centerY = height / 2;

        if (count > 0 && width > 0) {
            int shift = scrollingOffset / itemH;
            int half = height / itemH / 2 + 1;
            int first = currentItem - shift - half - 1;
            int last = currentItem - shift + half + 1;
            int slot = 0;
            for (int index = first; index <= last; index++) {
                if (index < 0 || index >= count) {
                    continue;
                }
                int top = centerY + (index - currentItem) * itemH + scrollingOffset - itemH / 2;
                if (top + itemH < 0 || top > height) {
                    continue;
                }
                View cached = slot < recycledViews.size() ? recycledViews.get(slot) : null;
                View item = viewAdapter.getItem(index, cached, null);
                if (item == null) {
                    continue;
                }
                if (slot < recycledViews.size()) {
                    recycledViews.set(slot, item);
                } else {
                    recycledViews.add(item);
                }
                slot++;
                if (item.getLayoutParams() == null) {
                    item.setLayoutParams(itemLayoutParams());
                }
                int innerWidth = width - getPaddingLeft() - getPaddingRight();
                item.measure(MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY));
                item.layout(0, 0, innerWidth, itemH);
                canvas.save();
                canvas.translate(getPaddingLeft(), top);
                item.draw(canvas);
                canvas.restore();
            }
        }

        // The lines around the middle slot mark the current item.
        canvas.drawLine(0, centerY - itemH / 2f, width, centerY - itemH / 2f, linePaint);
        canvas.drawLine(0, centerY + itemH / 2f, width, centerY + itemH / 2f, linePaint);
        drawShades(canvas, width, height, itemH);
    }

    /**
     * Fades the items towards the top and bottom edges.
     */
    private void drawShades(Canvas canvas, int width, int height, int itemH) {
        int shade = Math.max(0, height / 2 - itemH / 2);
        if (shade <= 0) {
            return;
        }
        shadePaint.setShader(new LinearGradient(0, 0, 0, shade, 0xEEFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, shade, shadePaint);
        shadePaint.setShader(new LinearGradient(0, height - shade, 0, height, 0x00FFFFFF, 0xEEFFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(0, height - shade, width, height, shadePaint);
        shadePaint.setShader(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                if (scrollMode == MODE_OFFSET) {
                    // The interrupted ease leaves the items where they are drawn now.
                    scrollMode = MODE_IDLE;
                }
                flinging = false;
                lastTouchY = event.getY();
                downY = event.getY();
                dragged = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragged && Math.abs(y - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    int delta = (int) (y - lastTouchY);
                    if (delta != 0) {
                        doScroll(delta);
                        lastTouchY += delta;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // A tap above or below the middle turns the wheel to the tapped item.
                    int distance = (int) event.getY() - getHeight() / 2;
                    int items = Math.round(distance / (float) getItemHeight());
                    if (items != 0) {
                        startScroll(-items * getItemHeight() - scrollingOffset);
                    } else {
                        settle();
                    }
                } else {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        lastScrollY = 0;
                        scrollMode = MODE_SCROLL;
                        flinging = true;
                        int bound = getItemHeight() * (getItemsCount() + 1);
                        scroller.fling(0, 0, 0, (int) velocity, 0, 0, -bound, bound);
                        invalidate();
                    } else {
                        settle();
                    }
                }
                releaseVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                settle();
                return true;
            default:
                return true;
        }
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Moves the items by delta pixels, making current whichever item passes the middle. The
     * wheel stops at its first and last item.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemH = getItemHeight();
        scrollingOffset += delta;
        int passed = scrollingOffset / itemH;
        int pos = currentItem - passed;
        if (pos < 0) {
            passed = currentItem;
            pos = 0;
        } else if (pos >= count) {
            passed = currentItem - count + 1;
            pos = count - 1;
        }
        int offset = scrollingOffset - passed * itemH;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, pos);
        }
        if ((currentItem == 0 && offset > 0) || (currentItem == count - 1 && offset < 0)) {
            offset = 0;
        }
        scrollingOffset = offset;
        invalidate();
    }

    private void startScroll(int distance) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        scrollMode = MODE_SCROLL;
        flinging = false;
        scroller.startScroll(0, 0, 0, distance, SETTLE_DURATION);
        invalidate();
    }

    /**
     * Turns the wheel onto the nearest whole item.
     */
    private void settle() {
        // Whole items in the offset are passed first, leaving less than one item to turn.
        doScroll(0);
        if (scrollingOffset == 0) {
            scrollMode = MODE_IDLE;
            return;
        }
        int itemH = getItemHeight();
        int distance;
        if (Math.abs(scrollingOffset) > itemH / 2) {
            distance = scrollingOffset > 0 ? itemH - scrollingOffset : -itemH - scrollingOffset;
        } else {
            distance = -scrollingOffset;
        }
        startScroll(distance);
    }

    @Override
    public void computeScroll() {
        if (scrollMode == MODE_IDLE) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            if (scrollMode == MODE_OFFSET) {
                scrollingOffset = scroller.getCurrY();
            } else {
                int y = scroller.getCurrY();
                int delta = y - lastScrollY;
                lastScrollY = y;
                if (delta != 0) {
                    doScroll(delta);
                }
            }
            postInvalidateOnAnimation();
        } else if (scrollMode == MODE_OFFSET) {
            scrollingOffset = 0;
            scrollMode = MODE_IDLE;
            invalidate();
        } else if (flinging) {
            flinging = false;
            settle();
        } else {
            scrollMode = MODE_IDLE;
            if (scrollingOffset != 0 && Math.abs(scrollingOffset) < 2) {
                scrollingOffset = 0;
                invalidate();
            }
        }
    }
}
