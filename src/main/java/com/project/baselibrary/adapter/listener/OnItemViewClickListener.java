/*
 * Callback that reports a clicked item's position together with the view that was tapped.
 */
package com.project.baselibrary.adapter.listener;

import android.view.View;

public interface OnItemViewClickListener {
    void onClick(int position, View previewView);
}
