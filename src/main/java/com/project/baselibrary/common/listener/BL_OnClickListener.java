/*
 * Click callback that passes the handler an Activity along with the event.
 */
package com.project.baselibrary.common.listener;

import android.app.Activity;

/**
 * @Explain 带Activity参数的点击回调
 */
public interface BL_OnClickListener {

    void onClick(Activity activity);
}
