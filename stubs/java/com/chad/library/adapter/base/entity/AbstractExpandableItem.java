// Stand-in for BaseRecyclerViewAdapterHelper 2.x's AbstractExpandableItem: written from this project's callers.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree row that holds its child rows. BaseQuickAdapter.expand(position) puts the children into
 * the adapter's list right after this row, and collapse(position) takes them out again.
 *
 * The fields are plain (not transient) so that a tree written with Gson reads back whole.
 */
public abstract class AbstractExpandableItem<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    /** The children in order, or null when none was added. */
    public List<T> getSubItems() {
        return mSubItems;
    }

    public boolean hasSubItem() {
        return mSubItems != null && mSubItems.size() > 0;
    }

    /** The child at index, or null when there is no such child. */
    public T getSubItem(int index) {
        if (hasSubItem() && index >= 0 && index < mSubItems.size()) {
            return mSubItems.get(index);
        }
        return null;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }

    /** Depth of this row in the tree, 0 for the outermost rows. */
    public abstract int getLevel();
}
