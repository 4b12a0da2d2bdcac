/*
 * Callback that receives the tapped row's position, its view and the item's value.
 */
package com.project.baselibrary.popup.listener;

import android.view.View;

public interface OnItemClickListener {
    void itemOnClick(int position, View view, Object item);

}
