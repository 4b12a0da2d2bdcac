// Stand-in for the jzxiang TimePickerDialog's OnDateSetListener: written from this project's callers.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/** Receives the time chosen in a TimePickerDialog when its sure button is tapped. */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
