// Stand-in for Android-PickerView's OnTimeSelectListener: written from this project's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the time chosen in a TimePickerView when its confirm button is tapped. */
public interface OnTimeSelectListener {
    /**
     * @param date the chosen time
     * @param v    the view the picker was shown for; show() gives none, so it is null then
     */
    void onTimeSelect(Date date, View v);
}
