package com.project.baselibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between the items of a RecyclerView, drawn with a drawable.
 * <p>
 * The orientation is that of the list, as LinearLayoutManager.HORIZONTAL (0) or VERTICAL (1):
 * a vertical list gets a line under each item, a horizontal list (or a one-row grid) a line
 * right of each item. The last item gets none. margin insets the line, in pixels, from the left
 * edge of a vertical list or the top edge of a horizontal one.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;
    private final int margin;

    public CustomDecoration(Context context, int orientation, int drawableId, int margin) {
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.orientation = orientation;
        this.margin = margin;
    }

    private boolean isVertical() {
        return orientation != 0;
    }

    /** Thickness of the line: the drawable's own size, at least one pixel */
    private int thickness() {
        if (divider == null) {
            return 0;
        }
        int size = isVertical() ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    /**
     * Whether the item at position ends its row (horizontal) or the list, so that no line
     * follows it.
     */
    private boolean isLast(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        if (position >= adapter.getItemCount() - 1) {
            return true;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!isVertical() && manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            if (grid.getOrientation() == RecyclerView.VERTICAL) {
                int spanCount = grid.getSpanCount();
                GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                int spanIndex = lookup.getSpanIndex(position, spanCount);
                return spanIndex + lookup.getSpanSize(position) >= spanCount;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || isLast(parent, view)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (isVertical()) {
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = thickness();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int translationX = Math.round(child.getTranslationX());
            int translationY = Math.round(child.getTranslationY());
            if (isVertical()) {
                int left = parent.getPaddingLeft() + margin;
                int right = parent.getWidth() - parent.getPaddingRight();
                int top = child.getBottom() + params.bottomMargin + translationY;
                divider.setBounds(left, top, right, top + size);
            } else {
                int top = child.getTop() - params.topMargin + margin + translationY;
                int bottom = child.getBottom() + params.bottomMargin + translationY;
                int left = child.getRight() + params.rightMargin + translationX;
                divider.setBounds(left, top, left + size, bottom);
            }
            divider.draw(c);
        }
    }
}
