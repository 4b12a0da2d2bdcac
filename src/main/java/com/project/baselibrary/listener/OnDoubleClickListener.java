/*
 * Detects double taps from ACTION_DOWN events alone, using the wall-clock time between two
 * presses. It never consumes the touch, so the view's own handling continues.
 */
package com.project.baselibrary.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * 双击监听：两次按下的间隔不超过 DOUBLE_CLICK_INTERVAL 毫秒即视为双击
 */
public class OnDoubleClickListener implements View.OnTouchListener {

    /**
     * 双击的最大间隔（毫秒）
     */
    private static final long DOUBLE_CLICK_INTERVAL = 300;

    /**
     * Is 1 while a first press waits for a second one, and 0 after a double tap fires.
     */
    private int count = 0;
    private long firstClick = 0;
    private DoubleClickCallback mCallback;

    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            // Example: a press at 1000 ms followed by one at 1250 ms gives 250 ≤ 300, so the
            // callback fires. A second press at 1400 ms instead restarts timing from 1400.
            if (count == 1 && now - firstClick <= DOUBLE_CLICK_INTERVAL) {
                count = 0;
                firstClick = 0;
                if (mCallback != null) {
                    mCallback.onDoubleClick();
                }
            } else {
                // 第一次按下，或距上次按下已超时，重新计时
                count = 1;
                firstClick = now;
            }
        }
        // 不消费事件，视图原有的点击、滚动等行为不受影响
        return false;
    }
}
