// Stand-in for the jzxiang TimePickerDialog's Type: written from this project's callers.
package com.jzxiang.pickerview.data;

/** Which wheels a TimePickerDialog shows. */
public enum Type {
    /** Year, month, day, hour and minute. */
    ALL
}
