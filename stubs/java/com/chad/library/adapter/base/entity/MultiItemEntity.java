// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity: written from this project's callers.
package com.chad.library.adapter.base.entity;

/**
 * An item of a multi-type list. BaseMultiItemQuickAdapter uses getItemType() as the row's view
 * type and inflates the layout registered for it with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
