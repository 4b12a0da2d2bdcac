// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: written from this project's callers.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list the caller owns: the caller changes its list and notifies.
 * Each row is inflated from the layout given to the constructor and bound by convert(helper, item).
 * Item clicks and child clicks (BaseViewHolder.addOnClickListener) go to the listeners set here.
 * Tree rows (AbstractExpandableItem) open and close with expand/collapse, which put their children
 * into, and take them out of, that same list.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final long ANIMATION_DURATION = 300L;

    /** Set from the RecyclerView when rows are created; a subclass may set it earlier. */
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private boolean mOpenAnimationEnable = false;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    /** Binds one row: helper holds the row's views, item is the list entry at its position. */
    protected abstract void convert(K helper, T item);

    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** The layout inflated for rows of this view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(getLayoutId(viewType), parent, false);
        K holder = createBaseViewHolder(view);
        holder.setAdapter(this);
        return holder;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        holder.setAdapter(this);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, pos);
                    }
                }
            });
        }
        convert(holder, getItem(position));
        if (mOpenAnimationEnable) {
            if (position > mLastAnimatedPosition) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f);
                animator.setDuration(ANIMATION_DURATION);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                mLastAnimatedPosition = position;
            } else {
                holder.itemView.setAlpha(1f);
            }
        }
    }

    /** Rows fade in the first time each position is shown. */
    public void openLoadAnimation() {
        this.mOpenAnimationEnable = true;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /**
     * Opens the tree row at this position: its visible children (and theirs, for children already
     * open) go into the list right after it. Returns how many rows were added.
     */
    public int expand(int position) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem expandable = (AbstractExpandableItem) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List<T> rows = new ArrayList<>();
        collectVisibleChildren(expandable, rows);
        if (!rows.isEmpty()) {
            mData.addAll(position + 1, rows);
            notifyItemRangeInserted(position + 1, rows.size());
        }
        notifyItemChanged(position);
        return rows.size();
    }

    /**
     * Closes the tree row at this position: every row below it in the tree leaves the list, and
     * open children are closed too. Returns how many rows were removed.
     */
    public int collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem expandable = (AbstractExpandableItem) item;
        if (!expandable.isExpanded()) {
            return 0;
        }
        List<T> rows = new ArrayList<>();
        collectVisibleChildren(expandable, rows);
        expandable.setExpanded(false);
        int removed = 0;
        int index = position + 1;
        for (T row : rows) {
            if (index < mData.size() && mData.get(index) == row) {
                mData.remove(index);
                removed++;
            } else if (mData.remove(row)) {
                removed++;
            }
            if (row instanceof AbstractExpandableItem) {
                ((AbstractExpandableItem) row).setExpanded(false);
            }
        }
        if (removed > 0) {
            notifyItemRangeRemoved(position + 1, removed);
        }
        notifyItemChanged(position);
        return removed;
    }

    @SuppressWarnings("unchecked")
    private void collectVisibleChildren(AbstractExpandableItem parent, List<T> out) {
        List<T> children = parent.getSubItems();
        if (children == null) {
            return;
        }
        for (T child : children) {
            out.add(child);
            if (child instanceof AbstractExpandableItem && ((AbstractExpandableItem) child).isExpanded()) {
                collectVisibleChildren((AbstractExpandableItem) child, out);
            }
        }
    }

    /** Called with the row's position when a row is tapped. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Called with the tapped child view and the row's position (see addOnClickListener). */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
