/*
 * Shows a bottom dialog of year, month, day, hour and minute wheels whose result is a date plus a
 * two-character half-day suffix instead of a clock time. The constructor accepts the TextView's
 * text in three date patterns, then forces the preset time to 14:00 when the text ends in 下午 and
 * to 08:00 otherwise. On confirm, or on each year, month or day change when textChanged is set,
 * the wheels are formatted as "yyyy-MM-dd HH:mm", parsed back to read Calendar.AM_PM, and the
 * TextView receives the date, a space and the suffix for that half. The calendar field's year
 * minus 80 converts year-wheel indices in every handler.
 */
package com.project.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.R;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.wheelview.WheelView;
import com.project.baselibrary.wheelview.adapters.ArrayWheelAdapter;
import com.project.baselibrary.wheelview.adapters.NumericWheelAdapter;
import com.project.baselibrary.wheelview.listener.OnWheelChangedListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Wheel positions come from the TextView only at construction; reshowing an instance keeps the
 * last scrolled positions.
 */
public class DateTimeReturnNoonPicker {
    /**
     * Invoked only from the confirm button, with OPERATE_CODE_SURE and the date-plus-suffix
     * string, never the hour or minute.
     */
    public static interface OnItemClickListener {
        public void itemOnClick(int code, String date);
    }

    private Context context;
    private Dialog mDialog;
    private Button pickerok;
    private Button pickercancle;
    private WheelView month;
    private WheelView year;
    private WheelView day;
    private WheelView hour;
    private WheelView min;
    /**
     * Holds the preset date until the year setup, then the construction-time moment; the handlers
     * read its year at event time to map year indices.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Becomes the dialog window's layout width, so pixels or a constant such as MATCH_PARENT are
     * accepted.
     */
    private int widths;
    private TextView tv_date_show;
    private OnItemClickListener mItemClickListener = null;
    public static final int OPERATE_CODE_CANCLE = 101000;
    public static final int OPERATE_CODE_SURE = 101001;

    /**
     * Wheel changed listener
     */
    private OnWheelChangedListener mWheelChangeListener;
    /**
     * When true, year, month and day changes rewrite the TextView immediately; hour and minute
     * wheels never trigger this.
     */
    private Boolean textChangedWhenWheel = false;

    /**
     * @param textChanged 表示滚轮滚动的时候是否改变日期文字
     */
    public DateTimeReturnNoonPicker(Context context, final TextView tv_date_show_, final int widths, OnItemClickListener listener, boolean textChanged) {
        this.context = context;
        this.tv_date_show = tv_date_show_;
        this.widths = widths;
        this.mItemClickListener = listener;
        this.textChangedWhenWheel = textChanged;
        this.mDialog = new Dialog(context);
        Window window = mDialog.getWindow();
        // Window features must be requested before setContentView, which Android enforces once
        // content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        mDialog.setContentView(R.layout.library_base_datetime_picker);
        mDialog.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.library_base_call_tip_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = widths; // 宽度
        window.setAttributes(lp);
        // The TextView's text decides both the preset date and, through its ending, the preset
        // half of the day.
        String dateString = tv_date_show.getText().toString();
        //此处表示原来已经有时间了，作为默认时间
        Date defult = new Date();
        Date IntenedDate = null;
        // Patterns are tried from most to least detailed, e.g. "2024-03-05 16:20:00" matches the
        // first and "2024-03-05" the third; anything else falls back to the current moment.
        if (DateUtil.isValidDateString(dateString, "yyyy-MM-dd HH:mm:ss")) {
            defult = new Date(DateUtil.dateStringToLong(dateString, "yyyy-MM-dd HH:mm:ss"));
            IntenedDate = defult;
        } else if (DateUtil.isValidDateString(dateString, "yyyy-MM-dd HH:mm")) {
            defult = new Date(DateUtil.dateStringToLong(dateString, "yyyy-MM-dd HH:mm"));
            IntenedDate = defult;
        } else if (DateUtil.isValidDateString(dateString, "yyyy-MM-dd")) {
            defult = new Date(DateUtil.dateStringToLong(dateString, "yyyy-MM-dd"));
            IntenedDate = defult;
        } else {
            defult = new Date();
            IntenedDate = defult;
        }
        calendar.setTime(IntenedDate);
        // Any parsed hour and minute are overwritten: e.g. "2024-03-05 16:20" starts at 08:00
        // because only the 下午 ending selects 14:00.
        if (dateString.trim().toUpperCase().endsWith("下午")) {
            calendar.set(Calendar.HOUR_OF_DAY, 14);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 00);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 00);
        }
        // chour is therefore always 14 or 8 and cmin always 0; only year, month and day come from
        // the text.
        int cyear = calendar.get(Calendar.YEAR);
        int cmonth = calendar.get(Calendar.MONTH) + 1;
        int cday = calendar.get(Calendar.DAY_OF_MONTH);
        int chour = calendar.get(Calendar.HOUR_OF_DAY);
        int cmin = calendar.get(Calendar.MINUTE);
        pickerok = (Button) mDialog.findViewById(R.id.library_base_datetime_picker_ok);
        pickercancle = (Button) mDialog.findViewById(R.id.library_base_datetime_picker_cancle);
        month = (WheelView) mDialog.findViewById(R.id.library_base_datetime_picker_month);
        year = (WheelView) mDialog.findViewById(R.id.library_base_datetime_picker_year);
        day = (WheelView) mDialog.findViewById(R.id.library_base_datetime_picker_day);
        hour = (WheelView) mDialog.findViewById(R.id.library_base_datetime_picker_hour);
        min = (WheelView) mDialog.findViewById(R.id.library_base_datetime_picker_min);
        pickerok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same index-to-text mapping as the live handler: base 2024 with year index 76,
                // month 4, day 2, hour 14, minute 0 gives "2020-05-03 14:00".
                String mStrTime = year.getCurrentItem() + (calendar.get(Calendar.YEAR) - 80) + "";
                if ((month.getCurrentItem() + 1) < 10) {
                    mStrTime += "-" + "0" + (month.getCurrentItem() + 1) + "-";
                } else {
                    mStrTime += "-" + (month.getCurrentItem() + 1) + "-";
                }
                if ((day.getCurrentItem() + 1) < 10) {
                    mStrTime += "0" + (day.getCurrentItem() + 1);
                } else {
                    mStrTime += (day.getCurrentItem() + 1) + "";
                }
                if (hour.getCurrentItem() < 10) {
                    mStrTime += " " + "0" + hour.getCurrentItem() + ":";
                } else {
                    mStrTime += " " + (hour.getCurrentItem()) + ":";
                }
                if (min.getCurrentItem() < 10) {
                    mStrTime += "0" + min.getCurrentItem();
                } else {
                    mStrTime += min.getCurrentItem() + "";
                }
                // The full string exists only to get a Date for the AM_PM check; it is parsed with
                // the same pattern it was built in.
                Date date = new Date(DateUtil.dateStringToLong(mStrTime, "yyyy-MM-dd HH:mm"));
                // The visible result is rebuilt from the year, month and day wheels alone, so hour
                // and minute never appear in it.
                String aimStr = year.getCurrentItem() + (calendar.get(Calendar.YEAR) - 80) + "";
                String tempM = "";
                if ((month.getCurrentItem() + 1) < 10) {
                    tempM = "-" + "0" + (month.getCurrentItem() + 1) + "-";
                } else {
                    tempM = "-" + (month.getCurrentItem() + 1) + "-";
                }
                aimStr += tempM;
                String tempD = "";
                if ((day.getCurrentItem() + 1) < 10) {
                    tempD = "0" + (day.getCurrentItem() + 1);
                } else {
                    tempD = (day.getCurrentItem() + 1) + "";
                }
                aimStr += tempD;
                // A separate calendar keeps the base year of the year wheel unchanged
                Calendar picked = Calendar.getInstance();
                picked.setTime(date);
                // AM_PM is PM for hours 12 to 23 and AM for 0 to 11, so hour 14 picks the first
                // suffix and hour 8 the second; minutes never matter.
                if (picked.get(Calendar.AM_PM) == Calendar.PM) {
                    aimStr += " \u4e0b\u5348";
                } else {
                    aimStr += " \u4e0a\u5348";
                }

                // The TextView and listener both get aimStr, so the exact hour chosen is lost
                // after confirming.
                tv_date_show.setText(aimStr);
                if (DateTimeReturnNoonPicker.this.mItemClickListener != null) {
                    DateTimeReturnNoonPicker.this.mItemClickListener.itemOnClick(OPERATE_CODE_SURE, aimStr);
                }
                // Dismisses last, after the TextView and listener have been updated.
                DateTimeReturnNoonPicker.this.close();
            }
        });
        pickercancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the TextView as it was and does not notify the listener.
                DateTimeReturnNoonPicker.this.close();
            }
        });
        // Wheel changed listener
        mWheelChangeListener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Day count is corrected first so the day index below always lies within the
                // selected month.
                updateDays(year, month, day);
                if (DateTimeReturnNoonPicker.this.textChangedWhenWheel) {
                    // Mirrors the confirm handler but only updates the TextView; the listener is
                    // not called and the dialog stays open.
                    String mStrTime = year.getCurrentItem() + (calendar.get(Calendar.YEAR) - 80) + "";
                    if ((month.getCurrentItem() + 1) < 10) {
                        mStrTime += "-" + "0" + (month.getCurrentItem() + 1) + "-";
                    } else {
                        mStrTime += "-" + (month.getCurrentItem() + 1) + "-";
                    }
                    if ((day.getCurrentItem() + 1) < 10) {
                        mStrTime += "0" + (day.getCurrentItem() + 1);
                    } else {
                        mStrTime += (day.getCurrentItem() + 1) + "";
                    }
                    if (hour.getCurrentItem() < 10) {
                        mStrTime += " " + "0" + hour.getCurrentItem() + ":";
                    } else {
                        mStrTime += " " + (hour.getCurrentItem()) + ":";
                    }
                    if (min.getCurrentItem() < 10) {
                        mStrTime += "0" + min.getCurrentItem();
                    } else {
                        mStrTime += min.getCurrentItem() + "";
                    }
                    //取出时间
                    Date date = new Date(DateUtil.dateStringToLong(mStrTime, "yyyy-MM-dd HH:mm"));
                    // Date part only, built the same way as in the confirm handler.
                    String aimStr = year.getCurrentItem() + (calendar.get(Calendar.YEAR) - 80) + "";
                    String tempM = "";
                    if ((month.getCurrentItem() + 1) < 10) {
                        tempM = "-" + "0" + (month.getCurrentItem() + 1) + "-";
                    } else {
                        tempM = "-" + (month.getCurrentItem() + 1) + "-";
                    }
                    aimStr += tempM;
                    String tempD = "";
                    if ((day.getCurrentItem() + 1) < 10) {
                        tempD = "0" + (day.getCurrentItem() + 1);
                    } else {
                        tempD = (day.getCurrentItem() + 1) + "";
                    }
                    aimStr += tempD;
                    // A separate calendar keeps the base year of the year wheel unchanged
                    Calendar picked = Calendar.getInstance();
                    picked.setTime(date);
                    // The suffix depends on the hour wheel, so enabling textChanged makes the
                    // TextView follow the hour only when a year, month or day change triggers this
                    // handler.
                    if (picked.get(Calendar.AM_PM) == Calendar.PM) {
                        aimStr += " \u4e0b\u5348";
                    } else {
                        aimStr += " \u4e0a\u5348";
                    }

                    tv_date_show.setText(aimStr);
                }
            }
        };
        // year
        calendar.setTime(new Date());
        // From here on the shared calendar holds the present moment, which the handlers above rely
        // on for the year base.
        int curYear = calendar.get(Calendar.YEAR);
        // Wheel covers curYear-80 through curYear+50, with index 80, the present year,
        // highlighted.
        year.setViewAdapter(new DateNumericAdapter(context, curYear - 80, curYear + 50, 80, "%04d年"));
        // E.g. preset year 2021 and curYear 2024 give index 77; the change listener is added only
        // after this.
        year.setCurrentItem(cyear - curYear + 80);
        year.addChangingListener(mWheelChangeListener);

        // month
        int curMonth = calendar.get(Calendar.MONTH);
        // Index 0 to 11 matches Calendar.MONTH, so month.getCurrentItem() feeds updateDays
        // directly.
        String curDaysArr[] = {"01月", "02月", "03月", "04月", "05月", "06月", "07月", "08月", "09月", "10月", "11月", "12月"};
        // Highlights the present month, which may differ from the preset one selected next.
        month.setViewAdapter(new DateArrayAdapter(context, curDaysArr, curMonth));
        month.setCurrentItem(cmonth - 1);
        month.addChangingListener(mWheelChangeListener);
        // day
        updateDays(year, month, day);
        // Works because updateDays above already sized the day wheel for the preset year and
        // month.
        day.setCurrentItem(cday - 1);
        day.addChangingListener(mWheelChangeListener);
        // hour
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Highlight follows the present hour, while the selection is the forced 14 or 8.
        hour.setViewAdapter(new DateNumericAdapter(context, 0, 23, curHour, "%02d时"));
        hour.setCurrentItem(chour);
        // min
        int curMinute = calendar.get(Calendar.MINUTE);
        min.setViewAdapter(new DateNumericAdapter(context, 0, 59, curMinute, "%02d分"));
        // Always selects minute 0, since the preset time was truncated to the hour.
        min.setCurrentItem(cmin);
    }


    /**
     * Defaults to no listener and no live text updates.
     */
    public DateTimeReturnNoonPicker(Context context, TextView tv_date_show_, int widths) {
        this(context, tv_date_show_, widths, null);
    }

    public DateTimeReturnNoonPicker(Context context, TextView tv_date_show_, int widths, OnItemClickListener listener) {
        this(context, tv_date_show_, widths, listener, false);
    }

    /**
     * Updates day wheel. Sets max days according to selected month and year
     */
    void updateDays(WheelView year, WheelView month, WheelView day) {
        // A local Calendar keeps the shared field's year base intact; today is taken before
        // changes and becomes the highlighted index.
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // Start from the first day so a shorter month does not roll over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The year wheel starts 80 years before the current year
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 80 + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        // E.g. February of a non-leap year yields 28, so the day labels become 01 to 28.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setViewAdapter(new DateNumericAdapter(context, 1, maxDays, today - 1, "%02d日"));
        // Keeps the chosen day if it still exists, else the last day: the 30th (index 29) after
        // moving to February of a leap year becomes index 28.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
    }

    /**
     * Adapter for numeric wheels. Highlights the current value.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        // Index of item to be highlighted
        int currentValue;

        /**
         * Constructor
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
            // No format string; current is the index to highlight, so value - minValue for wheels
            // not starting at 0.
            super(context, minValue, maxValue);
            this.currentValue = current;
            setTextSize(AppConstant.DATE_PICKER_ITEM_TEXT_SIZE);
        }

        public DateNumericAdapter(Context context, int minValue, int maxValue, int current, String format) {
            // format such as "%02d时" zero-pads each value and appends the unit shown on the wheel.
            super(context, minValue, maxValue, format);
            this.currentValue = current;
            setTextSize(AppConstant.DATE_PICKER_ITEM_TEXT_SIZE);
        }

        @Override
        protected void configureView(TextView view) {
            super.configureView(view);
            // Only the item whose index equals currentValue gets opaque blue text (ARGB
            // 0xFF0000F0); other items keep the parent's styling.
            if (currentItem == currentValue) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Stores the index before delegating so configureView, when run inside super.getItem,
            // knows which item it styles.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Adapter for string based wheel. Highlights the current value.
     */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        // Index of current item
        int currentItem;
        // Index of item to be highlighted
        int currentValue;

        /**
         * Constructor
         */
        public DateArrayAdapter(Context context, String[] items, int current) {
            // current is the 0-based index of the month to highlight.
            super(context, items);
            this.currentValue = current;
            setTextSize(AppConstant.DATE_PICKER_ITEM_TEXT_SIZE);
        }

        @Override
        protected void configureView(TextView view) {
            super.configureView(view);
            // Same highlight rule as the numeric adapter, keyed on the index saved in getItem.
            if (currentItem == currentValue) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Captured ahead of super.getItem so the highlight check in configureView sees this
            // index.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    public void show() {
        // Opens the dialog only if hidden; wheel positions are not refreshed from the TextView.
        if (this.mDialog != null && !this.mDialog.isShowing()) {
            this.mDialog.show();
        }
    }

    public void close() {
        // Dismisses only while visible, so a second close after confirm or cancel has no effect.
        if (this.mDialog != null && this.mDialog.isShowing()) {
            this.mDialog.dismiss();
        }
    }
}
