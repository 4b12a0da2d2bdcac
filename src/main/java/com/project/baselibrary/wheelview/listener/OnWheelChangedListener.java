package com.project.baselibrary.wheelview.listener;

import com.project.baselibrary.wheelview.WheelView;

/**
 * Told whenever the wheel's current item changes, by a drag, a fling or setCurrentItem.
 */
public interface OnWheelChangedListener {
    /**
     * @param wheel    the wheel whose item changed
     * @param oldValue the item index before the change
     * @param newValue the item index now current
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
