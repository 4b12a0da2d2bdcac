/*
 * Static helpers that convert between timestamps, Date objects and formatted strings. They also
 * compute month and week boundaries, read the birth date or age from an 18-character ID number,
 * and build chat-style time labels. Every call creates its own SimpleDateFormat and Calendar, so
 * no mutable state is shared between calls. Several methods return "" or 0 on failure, and
 * parseDate returns null. Calendars use the default time zone, and the default locale except where
 * Locale.CHINA is passed.
 */
package com.project.baselibrary.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtil {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public final static String DB_DATA_FORMAT = "yyyy-MM-dd HH:mm";
    public final static String DATA_FORMAT_ALL = "yyyy-MM-dd HH:mm:ss";
    public final static String DB_HOUR_FORMAT = "yyyy-MM-dd HH时";

    /**
     * Parsing is lenient by default, so a month of 13 rolls over into the next year instead of
     * failing. Only text that cannot be parsed at all, or a string BL_StringUtil rejects, gives
     * false.
     */
    public static boolean isValidDateString(String dateString, String format) {
        if (!BL_StringUtil.isValidString(dateString))
            return false;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.parse(dateString);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Any failure, including a null string or a bad pattern, returns 0. That is also the epoch
     * value, which longToDateString turns back into "".
     */
    public static long dateStringToLong(String dateString, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date;

            date = sdf.parse(dateString);
            return date.getTime();
        } catch (Exception e) {
        }

        return 0;
    }

    public static String longToDateString(long timeLong, String format) {
        // 0 is treated as "no time", so the epoch itself cannot be formatted through this method.
        if (timeLong == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timeLong));
    }

    /**
     * Characters 6–9 are read as the year, 10–11 as the month and 12–13 as the day. For example,
     * "xxxxxx19900307xxxx" gives "1990-03-07". Other lengths or unparseable dates give "", and a
     * null idCard throws NullPointerException.
     */
    public static String getBornDateFromIDcard(String idCard) {
        String result = "";
        if (idCard.length() == 18) {
            String year = idCard.substring(6, 10);
            String month = idCard.substring(10, 12);
            String day = idCard.substring(12, 14);
            if (DateUtil.isValidDateString(year + "-" + month + "-" + day, DateUtil.DATE_FORMAT)) {
                result = year + "-" + month + "-" + day;
            }
        }
        return result;
    }

    public static String getAgeFromIDcard(String idCard) {
        String result = "";
        if (idCard.length() == 18) {
            String year = idCard.substring(6, 10);
            if (DateUtil.isValidDateString(year + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14), DateUtil.DATE_FORMAT)) {
                // Only the year fields are subtracted, so someone born in year Y gets current year
                // minus Y even before their birthday.
                result = Calendar.getInstance().get(Calendar.YEAR) - BL_StringUtil.getIntFromString(year) + "";
            }
        }
        return result;
    }

    public static String getBeginDayOfMonth(long date, String format) {
        try {
            SimpleDateFormat formater = new SimpleDateFormat(format);
            Calendar ca = Calendar.getInstance();
            ca.setTime(new Date(date));
            // Only the date fields are reset; the time of day from the input timestamp is kept in
            // the result.
            ca.set(ca.get(Calendar.YEAR),
                    ca.get(Calendar.MONTH),
                    1);
            return formater.format(ca.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getEndDayOfMonth(long date, String format) {
        try {
            SimpleDateFormat formater = new SimpleDateFormat(format);
            Calendar ca = Calendar.getInstance();
            ca.setTime(new Date(date));
            // Calendar is lenient, so month + 1 for December becomes January of the next year, and
            // stepping back one day gives 31 December. For February in a leap year it goes to 1
            // March and back to the 29th.
            ca.set(ca.get(Calendar.YEAR),
                    ca.get(Calendar.MONTH) + 1,
                    1);
            ca.add(Calendar.DATE, -1);
            return formater.format(ca.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取本周的第一天(周一) 方法说明
     */
    public static String getBeginDayOfWeek(long date, String format) {
        try {
            SimpleDateFormat formater = new SimpleDateFormat(format);
            Calendar ca = Calendar.getInstance();
            ca.setTime(new Date(date));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so day is 0–6, and Sunday is
            // remapped to 7 so weeks run Monday to Sunday. Wednesday gives day 3 and adds 1-3 =
            // -2, landing on Monday. Sunday adds 1-7 = -6, landing on the previous Monday.
            int day = ca.get(Calendar.DAY_OF_WEEK) - 1;
            ca.add(Calendar.DATE, 1 - (day == 0 ? 7 : day));
            return formater.format(ca.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取本周的最后一天(周日) 方法说明
     */
    public static String getEndDayOfWeek(long date, String format) {
        try {
            SimpleDateFormat formater = new SimpleDateFormat(format);
            Calendar ca = Calendar.getInstance();
            ca.setTime(new Date(date));
            int day = ca.get(Calendar.DAY_OF_WEEK) - 1;
            // For Wednesday, 7-3 = +4 days reaches Sunday; a Sunday adds 0 and returns itself.
            ca.add(Calendar.DATE, 7 - (day == 0 ? 7 : day));
            return formater.format(ca.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取周日的时间（sunday）
     */
    public static String getBeginSundayOfWeek(long date, String format) {
        try {
            SimpleDateFormat formater = new SimpleDateFormat(format);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(date));
            // Here weeks start on Sunday. Wednesday (4) adds 1-4 = -3 days, landing on Sunday.
            calendar.add(Calendar.DATE, 1 - calendar.get(Calendar.DAY_OF_WEEK)); // 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
            return formater.format(calendar.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取周六的最后一天(周六) 方法说明
     */
    public static String getEndSaturdayOfWeek(long date, String format) {
        try {
            SimpleDateFormat formater = new SimpleDateFormat(format);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(date));
            // Wednesday (4) adds 7-4 = +3 days, landing on Saturday; a Saturday adds 0.
            calendar.add(Calendar.DATE, 7 - calendar.get(Calendar.DAY_OF_WEEK)); // 根据日历的规则，给当前日期加上到周六的天数
            return formater.format(calendar.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 只到天  判断是否是今天
     */
    public static boolean isToday(long day) {
        // Both times are compared as yyyy-MM-dd strings in the default time zone. An input of 0
        // becomes "" and never matches.
        String days = DateUtil.longToDateString(day, DateUtil.DATE_FORMAT);
        String today = DateUtil.longToDateString(System.currentTimeMillis(), DateUtil.DATE_FORMAT);
        if (days.equals(today)) {
            return true;
        }
        return false;
    }

    /**
     * 判断某时间是否在本周内（以周一为一周起点）
     */
    public static boolean isInThisWeek(long time) {
        String beginDay = DateUtil.getBeginDayOfWeek(System.currentTimeMillis(), DateUtil.DATE_FORMAT);
        long longDay = DateUtil.dateStringToLong(beginDay, DateUtil.DATE_FORMAT);
        // Monday's date string is parsed back to that day's midnight, so the range is [Monday
        // 00:00, next Monday 00:00). 7*24*60*60*1000 = 604,800,000 still fits in an int.
        long endDay = longDay + 7 * 24 * 60 * 60 * 1000;
        if (time < longDay || time >= endDay) {
            return false;
        } else {
            return true;
        }
    }


    /*
     * 将时间戳转换为时间字符串
     */
    public static String formatDate(long s, String format) {

        // Unlike longToDateString, 0 is formatted as the epoch date rather than "".
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(new Date(s));

    }

    /*
     * 将字符串转为日期
     */
    public static Date parseDate(String user_time, String format) {

        // On a parse failure the stack trace is printed and null is returned, so callers must
        // check the result.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d = null;

        try {

            d = sdf.parse(user_time);

        } catch (Exception e) {

            e.printStackTrace();

        }

        return d;

    }

    /**
     * 是否过去一周内的日期
     */
    public static boolean isLatestWeek(Date date, Date now) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(now);

        // True for anything strictly after now minus seven days, which includes dates in the
        // future.
        calendar1.add(Calendar.DAY_OF_MONTH, -7);
        Date afterDate = calendar1.getTime();
        return afterDate.getTime() < date.getTime();
    }

    public static String dateToWeek(String datetime) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // The array is indexed by DAY_OF_WEEK - 1, so index 0 is Sunday and 6 is Saturday. If
        // parsing fails, cal keeps the current time and today's weekday is returned.
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        try {
            cal.setTime(f.parse(datetime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * 判断某时间与当前时间是否在同一周（按一年中的周数比较）
     */
    public static boolean isThisWeek(long date) {
        // WEEK_OF_YEAR is compared, and the time must lie within seven days of now, so the same
        // week number in another year does not match. The week start follows the default locale.
        Calendar calendar = Calendar.getInstance();
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        calendar.add(Calendar.DATE, -7);
        long weekAgo = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, 14);
        long weekAhead = calendar.getTimeInMillis();
        // The same calendar is reused: setTime replaces "now" with the tested time only after both
        // window bounds have been taken.
        calendar.setTime(new Date(date));
        int paramWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        if (currentWeek == paramWeek && date > weekAgo && date < weekAhead) {
            return true;
        }
        return false;
    }

    /**
     * 聊天时间显示规则
     */
    public static String formatDateTime(Date target) {
        // Labels are chosen in this order: today, yesterday, same year, otherwise the full date.
        // Within an hour of now, either way, only HH:mm is shown. Other times today get a prefix
        // by hour: 0–6, 7–11, 12–17 and 18–23 each have their own, so 19:30 falls into the last.
        long time = target.getTime();
        String pattern = null;
        boolean isSameDay = isSameDay(time);
        if (isSameDay) {
            Calendar calendar = GregorianCalendar.getInstance();
            if (DateUtil.inOneMinute(time, calendar.getTimeInMillis())) {
                pattern = "HH:mm";
            } else if (DateUtil.inOneHour(time, calendar.getTimeInMillis())) {
                pattern = "HH:mm";
            } else {
                calendar.setTime(target);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                if (hour > 17) {
                    pattern = "晚上 HH:mm";
                } else if (hour >= 0 && hour <= 6) {
                    pattern = "凌晨 HH:mm";
                } else if (hour > 11 && hour <= 17) {
                    pattern = "下午 HH:mm";
                } else {
                    pattern = "上午 HH:mm";
                }
            }
        } else {
            boolean yesterday = DateUtil.isYesterday(time);
            if (yesterday) {
                pattern = "昨天 HH:mm";
            } else {
                boolean isSameYear = DateUtil.isSameYear(time);
                if (isSameYear) {
                    pattern = "M月d日 HH:mm";
                } else {
                    pattern = "yyyy-M-d HH:mm";
                }
            }
        }
        // Locale.CHINA fixes the formatting locale whatever the device setting is.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(target);
    }


    private static boolean inOneMinute(long timestamp, long now) {
        // The absolute difference is used, so timestamps up to a minute in the future also count.
        return Math.abs(timestamp - now) < (1000 * 60);
    }

    private static boolean inOneHour(long timestamp, long now) {
        return Math.abs(timestamp - now) < (1000 * 60 * 60);
    }


    private static boolean isSameDay(long timestamp) {
        long dayStart = floorDay(Calendar.getInstance()).getTimeInMillis();
        long dayEnd = ceilDay(Calendar.getInstance()).getTimeInMillis();
        // The comparisons are strict, so exactly 00:00:00.000 today fails here. It also falls
        // outside yesterday's range, so it ends up with the month-and-day pattern.
        return timestamp > dayStart && timestamp < dayEnd;
    }

    private static boolean isYesterday(long timestamp) {
        Calendar ca = floorDay(Calendar.getInstance());
        ca.add(Calendar.DAY_OF_MONTH, -1);
        long dayStart = ca.getTimeInMillis();
        Calendar ca1 = ceilDay(Calendar.getInstance());
        // Yesterday's end is today's 23:59:59.999 moved back one day.
        ca1.add(Calendar.DAY_OF_MONTH, -1);

        long dayEnd = ca1.getTimeInMillis();
        return timestamp > dayStart && timestamp < dayEnd;
    }

    private static boolean isSameYear(long timestamp) {
        Calendar ca = floorDay(Calendar.getInstance());
        // This is 1 January 00:00 of the current year; anything at or after it counts, including
        // future times.
        ca.set(Calendar.MONTH, Calendar.JANUARY);
        ca.set(Calendar.DAY_OF_MONTH, 1);
        return timestamp >= ca.getTimeInMillis();
    }

    /**
     * The passed Calendar is changed in place and returned for chaining; ceilDay works the same
     * way.
     */
    private static Calendar floorDay(Calendar ca) {
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        ca.set(Calendar.MILLISECOND, 0);
        return ca;
    }

    private static Calendar ceilDay(Calendar ca) {
        ca.set(Calendar.HOUR_OF_DAY, 23);
        ca.set(Calendar.MINUTE, 59);
        ca.set(Calendar.SECOND, 59);
        ca.set(Calendar.MILLISECOND, 999);
        return ca;
    }

    /**
     * 获取当前月份最大天数
     */
    public static int getDayOfMonth() {
        Calendar aCalendar = Calendar.getInstance(Locale.CHINA);
        // Gives the number of days in the current month, e.g. 29 for February in a leap year.
        return aCalendar.getActualMaximum(Calendar.DATE);
    }

    /**
     * month is used as Calendar.MONTH, which is zero-based, so passing 1 asks about February. roll
     * on DATE from day 1 wraps to the last day of that same month without changing the month, e.g.
     * 29 for a leap-year February.
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        return a.get(Calendar.DATE);
    }


    /**
     * 获取某日期的上一个月
     */
    public static String getHbDate(String date) {
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM");
        Date date1 = null;
        try {
            // If parsing fails, date1 stays null and the setTime call below throws.
            date1 = myFmt.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 上个月
        Calendar a = Calendar.getInstance();
        a.setTime(date1);
        a.add(Calendar.MONTH, -1);
        int value = a.get(Calendar.MONTH) + 1;
        // "Y-01" moves back to December of Y-1 and gives "(Y-1)-12"; months below 10 get a leading
        // zero.
        String monthStr = value <= 9 ? "0" + value : value + "";
        return a.get(Calendar.YEAR) + "-" + monthStr;
    }


    /**
     * 获取某日期的上一年
     */
    public static String getTbDate(String date) {
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM");
        Date date1 = null;
        try {
            date1 = myFmt.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 上一年
        Calendar a = Calendar.getInstance();
        a.setTime(date1);
        // Only the year drops by one; the month is kept, so "Y-03" gives "(Y-1)-03".
        a.add(Calendar.YEAR, -1);
        int value = a.get(Calendar.MONTH) + 1;
        String monthStr = value <= 9 ? "0" + value : value + "";
        return a.get(Calendar.YEAR) + "-" + monthStr;
    }


}
