/*
 * Single-method callback that passes a Bundle to its implementer.
 */
package com.project.baselibrary.common.listener;

import android.os.Bundle;

/**
 * @Explain fragment向Activity回传数据的回调
 */
public interface OnFragmentOperateListener {

    void onFragmentReturn(Bundle bundle);
}
