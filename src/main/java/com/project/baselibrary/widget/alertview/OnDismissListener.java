/*
 * Single-method callback for a dismiss event, taking one untyped Object argument.
 */
package com.project.baselibrary.widget.alertview;

public interface OnDismissListener {
    void onDismiss(Object o);
}
