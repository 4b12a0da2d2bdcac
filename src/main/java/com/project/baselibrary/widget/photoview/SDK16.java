/*
 * Static helper that queues a Runnable for the view's next animation frame, targeting API 16.
 */
package com.project.baselibrary.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
