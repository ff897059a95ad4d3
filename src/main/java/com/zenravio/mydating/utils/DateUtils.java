package com.zenravio.mydating.utils;

import android.content.Context;

import com.zenravio.mydating.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the dating server writes them: DATE_TIME_SERVER_FORMAT_2, in UTC (token_created,
 * birth, chat and notification times, last visits, posts).
 */
public class DateUtils
{
    public static final String DATE_TIME_SERVER_FORMAT_2 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String DATE_DISPLAY_FORMAT = "dd/MM/yyyy";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Parses a server time given in UTC. A missing or unreadable time gives the epoch, so a token
     * whose creation time is unknown counts as expired.
     */
    public static Date dateFromStringUTC(String date, String format)
    {
        Date parsed = parse(date, format);
        return parsed != null ? parsed : new Date(0);
    }

    public static String getDisplayTime(Context context, String time)
    {
        return getDisplayTime(context, time, DATE_TIME_SERVER_FORMAT_2);
    }

    /**
     * A server time as the user reads it: how long ago for the last week, else the local date.
     * Text that can't be read is shown as it is.
     */
    public static String getDisplayTime(Context context, String time, String format)
    {
        Date date = parse(time, format);
        if (date == null)
        {
            return time == null ? "" : time;
        }
        long ago = System.currentTimeMillis() - date.getTime();
        if (ago < MINUTE)
        {
            return context.getString(R.string.just_now);
        }
        if (ago < HOUR)
        {
            return context.getString(R.string.minutes_ago, (int) (ago / MINUTE));
        }
        if (ago < DAY)
        {
            return context.getString(R.string.hours_ago, (int) (ago / HOUR));
        }
        if (ago < 7 * DAY)
        {
            return context.getString(R.string.days_ago, (int) (ago / DAY));
        }
        return new SimpleDateFormat(DATE_DISPLAY_FORMAT, Locale.getDefault()).format(date);
    }

    /**
     * Full years from the birth date (server format) to today; 0 when it can't be read.
     */
    public static int calculateAge(String birth)
    {
        Date date = parse(birth, DATE_TIME_SERVER_FORMAT_2);
        if (date == null)
        {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)))
        {
            age--;
        }
        return Math.max(age, 0);
    }

    private static Date parse(String time, String format)
    {
        if (time == null || format == null)
        {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try
        {
            return sdf.parse(time);
        }
        catch (ParseException e)
        {
            return null;
        }
    }
}
