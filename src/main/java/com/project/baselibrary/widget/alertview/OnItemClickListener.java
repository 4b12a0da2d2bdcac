/*
 * Single-method callback for an item click, taking an Object and a position.
 */
package com.project.baselibrary.widget.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
