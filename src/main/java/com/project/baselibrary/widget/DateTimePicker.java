/*
 * Shows a bottom-anchored dialog with year, month, day, hour and minute wheels that edits the
 * date-time text of a given TextView. The constructor reads the TextView's text as "yyyy-MM-dd
 * HH:mm", falling back to the current moment, presets the wheels from it, and wires both buttons
 * and one change listener shared by the year, month and day wheels. Confirming rebuilds that same
 * pattern from the wheel indices, writes it to the TextView, reports it to the optional
 * OnItemClickListener with OPERATE_CODE_SURE and dismisses. Cancelling only dismisses. Year-wheel
 * indices are converted using the year of the calendar field minus 80, so that field must keep
 * holding the construction-time moment.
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
 * The initial selection is loaded only in the constructor, so showing the same instance again
 * keeps the wheels where the user last left them rather than rereading the TextView.
 */
public class DateTimePicker {
    /**
     * Called only by the confirm button, with OPERATE_CODE_SURE as code and the exact text just
     * written to the TextView as date.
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
     * Shared with the click and wheel handlers: it first holds the preset date, then from the year
     * setup onward the construction-time moment whose year minus 80 is the value of year-wheel
     * index 0.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Applied as WindowManager.LayoutParams.width, so it takes a pixel size or a layout constant
     * such as MATCH_PARENT.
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
     * When true, every year, month or day wheel change rewrites the TextView at once, before
     * confirmation; the hour and minute wheels get no change listener.
     */
    private Boolean textChangedWhenWheel = false;

    /**
     * @param textChanged 表示滚轮滚动的时候是否改变日期文字
     */
    public DateTimePicker(Context context, final TextView tv_date_show_, final int widths, OnItemClickListener listener, boolean textChanged) {
        this.context = context;
        tv_date_show = tv_date_show_;
        this.widths = widths;
        this.mItemClickListener = listener;
        this.textChangedWhenWheel = textChanged;
        this.mDialog = new Dialog(context);
        Window window = mDialog.getWindow();
        // requestFeature has to come before setContentView below, because Android rejects window
        // features once content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        mDialog.setContentView(R.layout.library_base_datetime_picker);
        mDialog.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.library_base_call_tip_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = widths; // 宽度
        window.setAttributes(lp);
        // The TextView's current text is the initial value, e.g. "2023-07-15 09:30"; empty or
        // differently formatted text falls back to the current moment.
        String dateString = tv_date_show.getText().toString();
        Date defult = new Date();
        Date IntenedDate = null;
        // This pattern is the one the confirm handler writes, so a new picker on the same TextView
        // reopens at the last confirmed choice.
        if (DateUtil.isValidDateString(dateString, "yyyy-MM-dd HH:mm")) {
            defult = new Date(DateUtil.dateStringToLong(dateString, "yyyy-MM-dd HH:mm"));
            IntenedDate = defult;
        } else {
            defult = new Date();
            IntenedDate = defult;
        }
        calendar.setTime(IntenedDate);
        int cyear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added here and subtracted again when the month wheel
        // is positioned.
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
                // Year index plus (base year - 80) gives the calendar year; e.g. base 2024,
                // indices year 76, month 4, day 2, hour 9, minute 7 produce "2020-05-03 09:07".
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
                // Hour and minute wheels start at 0, so their index is the value itself, while
                // month and day indices are offset by 1.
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
                // The TextView is updated before the listener runs, so a listener reading the
                // TextView already sees the new text.
                tv_date_show.setText(mStrTime);
                if (DateTimePicker.this.mItemClickListener != null) {
                    DateTimePicker.this.mItemClickListener.itemOnClick(OPERATE_CODE_SURE, mStrTime);
                }
                DateTimePicker.this.close();
            }
        });
        pickercancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePicker.this.close();
            }
        });
        // Wheel changed listener
        mWheelChangeListener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The day count is recomputed first so the day index read below has already been
                // clamped to the selected month's length.
                updateDays(year, month, day);
                if (DateTimePicker.this.textChangedWhenWheel) {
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
                    tv_date_show.setText(mStrTime);
                }
            }
        };
        // year
        calendar.setTime(new Date());
        // curYear is the present year, not the preset one; it fixes the wheel range and the base
        // used by every later index conversion.
        int curYear = calendar.get(Calendar.YEAR);
        // The range holds curYear-80 through curYear+50, 131 entries, and index 80, the present
        // year, is highlighted.
        year.setViewAdapter(new DateNumericAdapter(context, curYear - 80, curYear + 50, 80, "%04d年"));
        // E.g. a preset year of 2020 with curYear 2024 gives index 76; the listener is attached
        // only after this preset is applied.
        year.setCurrentItem(cyear - curYear + 80);
        year.addChangingListener(mWheelChangeListener);

        // month
        int curMonth = calendar.get(Calendar.MONTH);
        // Labels at indices 0 to 11 line up with Calendar.MONTH values, which is what updateDays
        // relies on.
        String curDaysArr[] = {"01月", "02月", "03月", "04月", "05月", "06月", "07月", "08月", "09月", "10月", "11月", "12月"};
        month.setViewAdapter(new DateArrayAdapter(context, curDaysArr, curMonth));
        month.setCurrentItem(cmonth - 1);
        month.addChangingListener(mWheelChangeListener);
        // day
        updateDays(year, month, day);
        // The updateDays call just above installed a day adapter sized for the preset year and
        // month, so an index such as 30 for the 31st exists before it is selected here.
        day.setCurrentItem(cday - 1);
        day.addChangingListener(mWheelChangeListener);
        // hour
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Values 0 to 23 equal their indices, so passing curHour highlights the present hour while
        // chour selects the preset one.
        hour.setViewAdapter(new DateNumericAdapter(context, 0, 23, curHour, "%02d时"));
        hour.setCurrentItem(chour);
        // min
        int curMinute = calendar.get(Calendar.MINUTE);
        min.setViewAdapter(new DateNumericAdapter(context, 0, 59, curMinute, "%02d分"));
        min.setCurrentItem(cmin);
    }


    /**
     * No listener and no live text updates: the TextView changes only on confirm.
     */
    public DateTimePicker(Context context, TextView tv_date_show_, int widths) {
        this(context, tv_date_show_, widths, null);
    }

    public DateTimePicker(Context context, TextView tv_date_show_, int widths, OnItemClickListener listener) {
        this(context, tv_date_show_, widths, listener, false);
    }

    /**
     * Updates day wheel. Sets max days according to selected month and year
     */
    void updateDays(WheelView year, WheelView month, WheelView day) {
        // A fresh Calendar is used so the shared field and its year base stay untouched; today is
        // read before any field is changed and becomes the highlighted day index.
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // Start from the first day so a shorter month does not roll over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The year wheel starts 80 years before the current year
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 80 + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        // E.g. year index 80 and month index 1 in a leap year yield 29, so the rebuilt wheel
        // offers 01 to 29.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setViewAdapter(new DateNumericAdapter(context, 1, maxDays, today - 1, "%02d日"));
        // Clamps the old selection to the new month: the 31st (index 30) after switching to April
        // gives min(30, 31) = 30, i.e. index 29.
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
            // Builds values minValue to maxValue without a format string; current is an index, not
            // a value, so for a wheel starting at 1 pass value - 1.
            super(context, minValue, maxValue);
            this.currentValue = current;
            setTextSize(AppConstant.DATE_PICKER_ITEM_TEXT_SIZE);
        }

        public DateNumericAdapter(Context context, int minValue, int maxValue, int current, String format) {
            // format is applied to each value, e.g. "%04d年" pads years to four digits before the
            // suffix.
            super(context, minValue, maxValue, format);
            this.currentValue = current;
            setTextSize(AppConstant.DATE_PICKER_ITEM_TEXT_SIZE);
        }

        @Override
        protected void configureView(TextView view) {
            super.configureView(view);
            // Items whose index equals currentValue are drawn in opaque blue (ARGB 0xFF0000F0),
            // marking the present date or time on each wheel.
            if (currentItem == currentValue) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // The index is recorded before delegating so configureView, when reached from
            // super.getItem, compares against the item being built.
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
            // current is the index of the item to highlight; here the 0-based present month.
            super(context, items);
            this.currentValue = current;
            setTextSize(AppConstant.DATE_PICKER_ITEM_TEXT_SIZE);
        }

        @Override
        protected void configureView(TextView view) {
            super.configureView(view);
            if (currentItem == currentValue) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index ahead of super.getItem for the same highlight check as in the
            // numeric adapter.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    public void show() {
        // Shows only when hidden, so repeated calls do not stack; the wheels are not reset from
        // the TextView here.
        if (this.mDialog != null && !this.mDialog.isShowing()) {
            this.mDialog.show();
        }
    }

    public void close() {
        // Dismisses only while visible, so calling close again after the confirm handler has
        // closed the dialog does nothing.
        if (this.mDialog != null && this.mDialog.isShowing()) {
            this.mDialog.dismiss();
        }
    }
}
