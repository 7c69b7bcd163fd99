/*
 * Static helpers for reading the current time, parsing, formatting and calendar arithmetic. Each
 * call builds fresh SimpleDateFormat and Calendar objects in the default zone and locale, unless a
 * zone or locale is passed in. Parse failures are handled in two ways. Some methods hand the
 * ParseException to ExceptionUtil and return a fallback: null, 0, false, 366 or today's day of
 * year. Others declare the exception and throw it. The four static counters are state used only by
 * calculateDiffTimeMutilField, which fills them across recursive calls and zeroes them before
 * returning.
 */
package com.draradex.rrgf.util;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtil {
    /**
     * Running totals for calculateDiffTimeMutilField. Each recursive step sets one of them, and
     * the last step formats all four and resets them.
     */
    private static int seconds;
    private static int minutes;
    private static int hours;
    private static int days;

    /**
     * The zone passed to getCurrentDate only changes how the calendar's fields are read, not the
     * instant. The result is therefore the same epoch milliseconds in every zone.
     */
    public static long getCurrentDateLong() {
        return getCurrentDate(TimeZone.getDefault()).getTime();
    }

    /**
     * 获取当前时间
     */
    public static Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }
    /**
     * 获取当前时间
     */
    public static Date getCurrentDate(TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        // Setting the zone keeps the instant, and getTime returns that instant, so the zone does
        // not affect the returned Date.
        calendar.setTimeZone(timeZone);
        return calendar.getTime();
    }

    /**
     * 获取当前时间
     * @param pattern
     * @return
     */
    public static String getCurrentDateStr(String pattern) {
        // Formatted in the default locale and zone, so month and weekday names follow the device
        // language.
        SimpleDateFormat formater = new SimpleDateFormat(pattern, Locale.getDefault());
        return formater.format(getCurrentDate());
    }

    /**
     * 获取当前时间:小时
     *
     * @return
     */
    public static int getCurrentTimeHH() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY uses the 24-hour clock, 0 to 23, in the default zone.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取当前时间:分
     *
     * @return
     */
    public static int getCurrentTimeMM() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 获取某年中的所有天数 -- 用做表格展示
     *
     * @return
     */
    public static List<String> getCurYearDays() {
        List<String> days = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Day 0 of month 0 resolves to the last day of the previous year. The first add in the
        // loop therefore lands on the first day of this year.
        calendar.set(year, 0, 0); // 因为add会先于时间的更改,所以从0开始
        // The loop count matches the year's length, so the last add lands on the year's final day.
        int dayNum = isLeap(year) ? 366 : 365;
        for (int i = 0; i < dayNum; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            // Each entry is month and day followed by a weekday name in Chinese.
            days.add(new SimpleDateFormat("MM-ddEE", Locale.CHINESE).format(calendar
                    .getTime()));
        }
        return days;
    }

    /**
     * 判断是否为闰年
     *
     * @param year
     * @return
     */
    private static boolean isLeap(int year) {
        // Delegates to GregorianCalendar.isLeapYear: divisible by 4, except century years not
        // divisible by 400.
        GregorianCalendar c = (GregorianCalendar) Calendar.getInstance();
        if (c.isLeapYear(year)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取今天是第几天
     *
     * @return
     */
    public static int getNowDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 获取某天是本年的第几天
     */
    public static int getTargetDayOfYear(String dateStr) {
        // DAY_OF_YEAR counts from 1, so the first day of a year gives 1 and the last gives 365 or
        // 366.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.get(Calendar.DAY_OF_YEAR);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        // Reached only after a parse failure; today's day of year stands in for the input.
        return getNowDayOfYear();
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public static int getCurYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获取当前月份
     *
     * @return
     */
    public static int getCurMonth() {
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based: January is 0 and December is 11.
        return calendar.get(Calendar.MONTH);
    }

    /**
     * 获取当前日
     *
     * @return
     */
    public static int getCurDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 从HH:mm格式的时间中获取小时，失败返回0
     */
    public static int getHHFromHHMM(String time) {
        // The text goes through a Date and back to text in the same default zone, so "09:30"
        // yields 9.
        SimpleDateFormat inputSdf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat hourSdf = new SimpleDateFormat("HH");
        try {
            Date date = inputSdf.parse(time);
            return Integer.parseInt(hourSdf.format(date));
        } catch (NumberFormatException e) {
            ExceptionUtil.handleException(e);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return 0;
    }

    /**
     * 将时间字符串按输出格式转换后解析为整数
     */
    public static int getDateTimePartFromStr(String time, String inputFormat, String outputFormat) {
        // changeStringFormat returns null when time does not match inputFormat, and parseInt then
        // throws NumberFormatException, so there is no fallback here. Example: "08:05" with
        // "HH:mm" and "mm" gives 5.
        String part = changeStringFormat(time, inputFormat, outputFormat);
        return Integer.parseInt(part);
    }

    /**
     * 从HH:mm格式的时间中获取分钟，失败返回0
     */
    public static int getMMFromHHMM(String time) {
        // Same steps as getHHFromHHMM with the minute pattern, so "09:30" yields 30.
        SimpleDateFormat inputSdf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat minuteSdf = new SimpleDateFormat("mm");
        try {
            Date date = inputSdf.parse(time);
            return Integer.parseInt(minuteSdf.format(date));
        } catch (NumberFormatException e) {
            ExceptionUtil.handleException(e);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return 0;
    }

    /**
     * 获取当前时区默认的显示方式
     *
     * @return
     */
    public static String getCurDisplayTimezone() {
        // Long standard-time name of the default zone, in the default locale.
        return TimeZone.getDefault().getDisplayName();
    }

    /**
     * 获取当前时间偏移量
     *
     * @return
     */
    public static int getCurTimeOffset() {
        // Divides the raw offset in milliseconds by 3 600 000 using integer division. Daylight
        // saving is ignored and fractional hours are truncated, so an offset of 5 h 30 min gives
        // 5.
        return TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
    }

    /**
     * 获取当前时间偏移量
     *
     * @return
     */
    public static int getCurTimeOffset(String ZoneId) {
        // TimeZone.getTimeZone falls back to GMT for an id it does not recognise, which gives 0
        // here.
        return TimeZone.getTimeZone(ZoneId).getRawOffset() / (60 * 60 * 1000);
    }
    /**
     * 时间是否是今天
     * @param date
     */
    public static boolean checkDateIsToday(String date){
        // Both formatters use the default zone, so "today" means the device's calendar day. The
        // input must include hours and minutes even though only its date part is compared.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String str = null;
        try {
            Date time = sdf1.parse(date);
            str = sdf2.format(time);
            sdf2.getCalendar();
            Date nowTime = Calendar.getInstance().getTime();
            String nowTiem = sdf2.format(nowTime);
            return str.equals(nowTiem);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
            return false;
        }
    }

    /**
     * 和今天比,判断是不是昨天
     * @param date
     * @param pattern
     * @return
     */
    public static int isYestoday(String date, String pattern) {
        // The result is how many days before today the date falls: 0 for today, 1 for yesterday,
        // negative for later days.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date nowTime = Calendar.getInstance().getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nowTime);
            int day1 = calendar.get(Calendar.DAY_OF_YEAR);
            int year1 = calendar.get(Calendar.YEAR);
            Date time = sdf.parse(date);
            calendar.setTime(time);
            int day2 = calendar.get(Calendar.DAY_OF_YEAR);
            // For a date in the previous year, day1 grows by that year's length, because the
            // calendar now holds the parsed date. Example: on day 1, a date on day 365 of a
            // 365-day year gives 1 + 365 - 365 = 1. Dates two or more years apart get no shift.
            if (calendar.get(Calendar.YEAR) == year1 - 1) {
                day1 += calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            return day1 - day2;
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        // On a parse failure, callers testing for 0 or 1 see neither today nor yesterday.
        return 366;
    }
    /** 判断两个日期的指定字段是否相同
     * @param date1
     * @param pattern1
     * @param date2
     * @param pattern2
     * @param field
     */
    public static boolean isSameField(String date1, String pattern1, String date2, String pattern2, int field) {
        SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2);
        try {
            Date time1 = sdf1.parse(date1);
            Date time2 = sdf2.parse(date2);
            // Both strings are parsed in the default zone before the field comparison.
            return isSameField(time1,time2,field);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return false;
    }

    /** 判断两个日期的指定字段是否相同
     * @param date
     * @param date1
     * @return
     */
    public static boolean isSameField(Date date, Date date1, int field) {
        Calendar calendar = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        calendar.setTime(date);
        // Only the one field is compared, so with Calendar.MONTH two dates in the same month of
        // different years count as equal.
        int value = calendar.get(field);
        calendar1.setTime(date1);
        int value1 = calendar1.get(field);
        return value == value1;
    }

    /**
     * 修改字符串时间格式,返回是按格式的String String类型的时间格式利用SimpleDateFormat对象的转换
     * 默认转换情况，获得的一方不想改变语言和时区
     */
    public static String changeStringFormat(String time, String inputFormat, String outputFormat) {
        Locale currentLocale = Locale.getDefault();
        // Both sides use the default locale, so month or weekday names in the input must be in the
        // device language.
        return changeStringFormat(time,inputFormat,outputFormat,currentLocale,currentLocale);
    }

    public static String changeStringFormat(String time, String inputFormat, String outputFormat,
                                            Locale inputLocal, Locale outputLocal) {
        // A null time and a parse failure both end in null, so callers cannot tell the two cases
        // apart from the result.
        if(time == null)
            return null;
        SimpleDateFormat sdf1 = new SimpleDateFormat(inputFormat, inputLocal);
        SimpleDateFormat sdf2 = new SimpleDateFormat(outputFormat, outputLocal);
        try {
            Date date = sdf1.parse(time);
            return sdf2.format(date);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return null;
    }

    /**
     * 修改字符串时间格式,返回是按格式的String String类型的时间格式利用SimpleDateFormat对象的转换
     *
     * @param time 需要转换的时间字符串
     * @param inputFormat 输入的时间字符串格式
     * @param inputTimeZone 输入的时间字符串时区
     * @param outputFormat 输出的时间字符串格式
     * @param outputTimeZone 输出的时间字符串时区
     * @return 返回转换的时间字符串
     * @throws ParseException
     */
    public static String changeStringFormat(String time, String inputFormat, TimeZone inputTimeZone, String outputFormat, TimeZone outputTimeZone) throws ParseException {
        // Reads an instant in one zone and writes it in another. Example: "10:00" in "HH:mm" read
        // in UTC+8 and written in UTC gives "02:00". Parse errors propagate to the caller.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputFormat);
        inputDateFormat.setTimeZone(inputTimeZone);
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputFormat);
        outputDateFormat.setTimeZone(outputTimeZone);
        Date date = inputDateFormat.parse(time);
        return outputDateFormat.format(date);
    }

    /**
     * 修改时间字符串的显示时间格式
     */
    public static Date changeStringFormat(Date date, TimeZone inputTimeZone) {
        // Writes the date's wall-clock time in inputTimeZone and re-parses it in the default zone,
        // shifting the instant by the offset difference. With a UTC default zone and UTC+8 given,
        // 00:00 becomes a Date reading 08:00. Milliseconds are dropped.
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        outputDateFormat.setTimeZone(inputTimeZone);
        String strDate = outputDateFormat.format(date);
        return getDateFromTimeStr(strDate,"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 将Date按指定格式转换为字符串
     */
    public static String getStringFromDate(Date date, String format, Locale locale) {
        return new SimpleDateFormat(format, locale).format(date);
    }

    /**
     * @param date   指定时间
     * @param format 指定格式
     * @return
     */
    public static String getStringFromDate(Date date, String format) {
        Locale locale = Locale.getDefault();
        return getStringFromDate(date,format,locale);
    }

    /**
     * 根据格式对应的时间String转换为Date类型
     */
    public static Date getDateFromTimeStr(String timeStr, String format) {
        // Parsed in the default zone; a non-matching string leaves date null, and null is
        // returned.
        SimpleDateFormat sdf1 = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf1.parse(timeStr);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return date;
    }

    public static Date getDateFromTimeStr(String timeStr, String format,TimeZone inputTz) {
        SimpleDateFormat sdf1 = new SimpleDateFormat(format);
        // inputTz says which zone the text's wall-clock time belongs to, so the same text gives
        // different instants for different zones.
        sdf1.setTimeZone(inputTz);
        Date date = null;
        try {
            date = sdf1.parse(timeStr);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return date;
    }

    /**
     * 是否在当前时间之前
     *
     * @param timeStr
     * @return
     * @throws ParseException
     */
    public static boolean isBeforeNowTime(String timeStr) throws ParseException {
        // Both times go through the same "HH:mm" format and share its base date, so only hours and
        // minutes count. A time equal to the current minute is not before it.
        String format = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date time_set_date = sdf.parse(timeStr);

        int nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int nowMinute = Calendar.getInstance().get(Calendar.MINUTE);
        Date time_now_date = sdf.parse(String.format("%02d:%02d", nowHour, nowMinute));

        return time_set_date.before(time_now_date);

    }

    /**
     * 比较两个时间的大小，time1比time2大返回1，相等返回0，小返回-1
     *
     * @param d1
     * @param format1
     * @param d2
     * @param format2
     * @return
     * @throws ParseException
     */
    public static int compare(String d1, String format1, String d2, String format2) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(format2);
        Date date = sdf.parse(d1);
        Date date2 = sdf2.parse(d2);
        // Strings with different patterns can be compared because both become instants in the
        // default zone.
        return date.compareTo(date2);
    }


    /**
     * amount > 0 : get the later Time
     * amount < 0 : get earlier Time
     * field: calendar.HOUR / MINUTE / SECONDS / DAY / MONTH / YEAR
     ***/
    public static Date roll(Date date, int amount, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // roll changes only this field and wraps within its range without carrying into larger
        // fields. Rolling MONTH by +1 from December keeps the year and gives January, whereas add
        // moves to the next year.
        calendar.roll(field, amount);
        return calendar.getTime();
    }

    public static Date add(Date date, int amount, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // add carries into larger fields, so adding 1 to DAY_OF_YEAR on a year's last day gives
        // the first day of the next year.
        calendar.add(field, amount);
        return calendar.getTime();
    }
    /**
     * amount > 0 : get the later Time
     * amount < 0 : get earlier Time
     * field: calendar.HOUR / MINUTE / SECONDS / DAY / MONTH / YEAR
     ***/
    public static String roll(Date date, int amount, int field, String outputFormat) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.roll(field, amount);
        return getStringFromDate(calendar.getTime(),outputFormat);
    }

    /**
     * amount > 0 : get the later Time
     * amount < 0 : get earlier Time
     * field: calendar.HOUR / MINUTE / SECONDS / DAY / MONTH / YEAR
     ***/
    public static String roll(String dateStr, String inputFormat, int amount, int field, String outputFormat) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputFormat);
        // An unparsable dateStr throws to the caller. The roll and the output use the default zone
        // and locale.
        Date date = simpleDateFormat.parse(dateStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.roll(field, amount);
        return getStringFromDate(calendar.getTime(),outputFormat);
    }

    /**
     *从时间戳中返回指定的时间部分:  当前天，小时，分，秒
     */
    public static int getFieldFromTimeInMillis(long milliseconds,int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        // The field is read in the default zone, so HOUR_OF_DAY for the same milliseconds differs
        // between zones.
        return calendar.get(field);
    }

    /**
     * 用TimeInMillis得到指定的日期
     */
    public static String getDateTimeFromTimeInMillis(long milliseconds, String dateTimeFormat) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        calendar.getTime();
        return new SimpleDateFormat(dateTimeFormat).format(calendar.getTime());
    }

    public static int getFieldFromDate(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    /**
     * 获取指定时间的指定字段
     */
    public static int getFieldFromDate(String date, String pattern, int field) {
        Calendar calendar = Calendar.getInstance();
        // getDateFromTimeStr returns null when the string does not match pattern.
        Date date1 = getDateFromTimeStr(date, pattern);
        calendar.setTime(date1);
        return calendar.get(field);
    }

    /**
     * 获取时间
     *
     * @param string
     * @param pattern
     * @return
     */
    public static long getMillisFromString(String string, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            // Parsed in the default zone. The failure result 0 cannot be told apart from a real
            // epoch-start time.
            date = simpleDateFormat.parse(string);
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            return instance.getTimeInMillis();
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return 0;
    }

    /**
     * 获取指定日期所在周周日
     *
     * @return
     */
    public static String getSunDayInWeek(String inputDate, String inputFormat, String outputFormat) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputFormat);
        Date date = simpleDateFormat.parse(inputDate);
        return getSunDayInWeek(date, outputFormat);
    }

    /**
     * 获取指定日期所在周周日
     *
     * @param date
     * @return
     */
    public static String getSunDayInWeek(Date date, String format) {
        Date sunDay = getSunDayInWeek(date);
        return getStringFromDate(sunDay, format);
    }

    /**
     * 获取指定日期所在周周日
     *
     * @return
     */
    public static Date getSunDayInWeek(Date date) {
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Weeks here run Monday to Sunday, so
        // the Sunday on or after date is wanted.
        int day_in_week = getFieldFromDate(date, Calendar.DAY_OF_WEEK);
        if (day_in_week == Calendar.SUNDAY){
            return date;
        }
        // Moves 8 - day_in_week days forward: Wednesday (4) moves 4 days to Sunday. The time of
        // day is kept.
        return add(date, 8 - day_in_week, Calendar.DAY_OF_YEAR);
    }

    /**
     * 获取指定日期所在周周一
     * @return
     */
    public static String getMondayInWeek(String inputDate, String inputFormat, String outputFormat) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputFormat);
        Date date = simpleDateFormat.parse(inputDate);
        return getMondayInWeek(date, outputFormat);
    }
    /**
     * 获取指定日期所在周周一
     * @return
     */
    public static String getMondayInWeek(Date date, String format) {
        Date mondayDay = getMondayInWeek(date);
        return getStringFromDate(mondayDay, format);
    }


    public static Date getMondayInWeek(Date date) {
        int day_in_week = getFieldFromDate(date, Calendar.DAY_OF_WEEK);
        if(day_in_week == Calendar.MONDAY){
            return  date;
        }
        // Sunday (1) ends the week, so its Monday is 6 days earlier.
        if(day_in_week == Calendar.SUNDAY){
            return add(date, -6, Calendar.DAY_OF_YEAR);
        }else {
            // Moves 2 - day_in_week days: Friday (6) moves -4 days to Monday.
            return add(date, 2 - day_in_week, Calendar.DAY_OF_YEAR);
        }
    }

    /**多个字段拼接*/
    public static String calculateDiffTimeMutilField(long diffTime){
        // Each call peels off the largest whole unit, stores it in a static counter and recurses
        // on the remainder. Example: 90 061 000 ms stores 1 day, then 1 hour, 1 minute and 1
        // second. The final call, reached with 0, builds the text.
        if (diffTime / (1000*24*3600L) >= 1){
            days = (int) (diffTime / (1000*24*3600L));
            // The long literal keeps days*24*3600*1000 in long arithmetic.
            return calculateDiffTimeMutilField(diffTime - days*24*3600*1000L);
        }
        if (diffTime / (1000*3600L) >= 1){
            hours = (int) (diffTime / (1000*3600L));
            return calculateDiffTimeMutilField(diffTime - hours*3600*1000);
        }
        if (diffTime / (1000*60L) >= 1){
            minutes = (int) (diffTime / (1000*60L));
            return calculateDiffTimeMutilField(diffTime - minutes*60*1000);
        }
        if (diffTime / (1000) >= 1){
            seconds = (int) (diffTime / 1000);
            return calculateDiffTimeMutilField(diffTime - seconds*1000);
        }
        // Zero parts are left out, and each non-zero count is followed by its unit string
        // resource. Sub-second remainders are dropped, so inputs under 1000 ms give an empty
        // string.
        String format = String.format("%s%s%s%s",
                days == 0?"":days+ MyApplication.getAppContext().getString(R.string.datetimeutil_1),
                hours == 0?"":hours+MyApplication.getAppContext().getString(R.string.datetimeutil_2),
                minutes == 0?"":minutes+MyApplication.getAppContext().getString(R.string.datetimeutil_3),
                seconds == 0?"":seconds+MyApplication.getAppContext().getString(R.string.datetimeutil_4));
        //重置参数
        seconds = 0;
        // The reset must follow building the text. Without it, a later call would still show
        // counts left over from this one.
        minutes = 0;
        hours = 0;
        days = 0;
        return format;
    }
    /**依据单个字段拼接*/
    public static String calculateDiffTimeSingleFeild(long diffTime){
        String str  = null;
        int days = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        // Only the largest whole unit is kept, truncated: 5 400 000 ms (1.5 h) gives 1 hour.
        // Inputs under 1000 ms, including zero and negatives, return null.
        if (diffTime / (1000*24*3600L) >= 1){
            days = (int) (diffTime / (1000*24*3600L));
        }else if (diffTime / (1000*3600L) >= 1){
            hours = (int) (diffTime / (1000*3600L));
        }else if (diffTime / (1000*60L) >= 1){
            minutes = (int) (diffTime / (1000*60L));
        }else if (diffTime / (1000) >= 1){
            seconds = (int) (diffTime / 1000);
        }else {
            return str;
        }

        // For hours, minutes and seconds, a count of 1 uses a different resource from larger
        // counts; days always use datetimeutil_5. Only one of the four parts is non-empty.
        String format = String.format("%s%s%s%s",
                days == 0?"":days+MyApplication.getAppContext().getString(R.string.datetimeutil_5),
                hours == 0?"":(hours==1?hours+MyApplication.getAppContext().getString(R.string.datetimeutil_6):hours+MyApplication.getAppContext().getString(R.string.datetimeutil_9)),
                minutes == 0?"":(minutes==1?minutes+MyApplication.getAppContext().getString(R.string.datetimeutil_7):minutes+MyApplication.getAppContext().getString(R.string.datetimeutil_10)),
                seconds == 0?"":(seconds==1?seconds+MyApplication.getAppContext().getString(R.string.datetimeutil_8):seconds+MyApplication.getAppContext().getString(R.string.datetimeutil_11)));

        return format;
    }

    /**一个月中的天数*/
    public static int getDayInMonth(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Length of that month in that year, e.g. 29 for February in a leap year.
        return calendar.getActualMaximum(Calendar.DATE);
    }

    /**
     * 用TimeInMillis得到指定的日期,并且能控制显示的时区
     */
    public static String getDateTimeFromTimeInMillis(long unixTimeMs, String format,TimeZone inputTimeZone,TimeZone targetTimeZone){
        Calendar calendar = Calendar.getInstance();
        // The calendar zone does not change the instant set next, so the output depends only on
        // unixTimeMs and targetTimeZone.
        calendar.setTimeZone(inputTimeZone);
        calendar.setTimeInMillis(unixTimeMs);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(targetTimeZone);
        return sdf.format(calendar.getTime());

    }

}
