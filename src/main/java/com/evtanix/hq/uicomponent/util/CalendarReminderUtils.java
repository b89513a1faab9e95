/*
 * Adds, finds and deletes system calendar events through the calendar content provider's
 * calendars, events and reminders tables. addCalendarEvent picks the first account returned by
 * checkCalendarAccount. It then inserts the event and an alert reminder, both through
 * insertContentIfPossible. deleteCalendarEvent and selectCalendarEvent scan every event row and
 * match on title, description and exact start and end millis. Callers must therefore pass the same
 * four values they used when adding. Failed steps return false, -1 or null, and only the exception
 * types each method catches are absorbed.
 */
package com.evtanix.hq.uicomponent.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

/**
 * 添加记录到系统日历
 */
public class CalendarReminderUtils {
    public static final String TAG = "CalendarReminderUtils";
    private static final String CALENDER_URL = "content://com.android.calendar/calendars";

    private static final String CALENDER_EVENT_URL = "content://com.android.calendar/events";

    private static final String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";

    /****
     * 添加一条经行日历
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long startTime, long endTime) {
        // A null context, or an empty title or description, is rejected before any provider
        // access.
        if (context == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
            return false;
        }
        int calId = checkCalendarAccount(context);        //获取日历账户的id
        if (calId < 0) {            //获取账户id失败直接返回，添加日历失败
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);

        event.put(CalendarContract.Events.CALENDAR_ID, calId);

        // Start and end are epoch millis. The delete and select methods compare them with ==, so
        // the same values must be passed there.
        event.put(CalendarContract.Events.DTSTART, String.valueOf(startTime));
        event.put(CalendarContract.Events.DTEND, String.valueOf(endTime));

        // The event time zone is set to this fixed ID rather than the device zone.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        Uri newEvent = insertContentIfPossible(context, CALENDER_EVENT_URL, event);
        if (newEvent == null) {         //添加日历事件失败直接返回
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));

        // Zero minutes makes the alert fire at the event start.
        values.put(CalendarContract.Reminders.MINUTES, 0);              //提醒的时间

        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);          //添加闹钟提醒

        // If this insert fails the method returns false, but the event inserted above stays in the
        // calendar.
        Uri uri = insertContentIfPossible(context, CALENDER_REMINDER_URL, values);
        if (uri == null) {
            return false;
        }
        return true;
    }

    /**
     * 检查是否已经添加了日历账户
     * 获取账户成功返回账户id，否则返回-1
     */
    private static int checkCalendarAccount(Context context) {
        // Returns the _ID of the first row from the calendars query. It returns -1 when the cursor
        // is null or empty, or when getColumnIndexOrThrow throws IllegalArgumentException for a
        // missing column, which is caught below.
        int result = -1;
        try {
            Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null, null, null, null);
            try {
                if (cursor == null) {//查询返回空值
                    return result;
                }
                int count = cursor.getCount();

                //存在现有账户，取第一个账户的id返回
                if (count > 0) {
                    cursor.moveToFirst();
                    return cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID));
                }
            } finally {
                // The cursor is closed on every path, including the early returns inside the try.
                if (cursor != null)
                    cursor.close();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    /*************
     * 删除日历事件
     */
    public static boolean deleteCalendarEvent(Context context, String title, String description, long startTime, long endTime) {
        if (context == null) {
            return false;
        }

        try {
            // The query has no selection, so every event row is read and filtered in the loop.
            // Unlike selectCalendarEvent, rows with DELETED set are not skipped.
            Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null);
            try {
                if (eventCursor == null)//查询返回空值
                    return false;
                if (eventCursor.getCount() > 0) {
                    //遍历所有事件，找到title、description和起止时间都相同的事件
                    eventCursor.moveToFirst();
                    while (!eventCursor.isAfterLast()) {
                        String eventstitle = eventCursor.getString(eventCursor.getColumnIndexOrThrow(CalendarContract.Events.TITLE));
                        String eventDescription = eventCursor.getString(eventCursor.getColumnIndexOrThrow(CalendarContract.Events.DESCRIPTION));
                        long begin = eventCursor.getLong(eventCursor.getColumnIndexOrThrow(CalendarContract.Events.DTSTART));
                        long end = eventCursor.getLong(eventCursor.getColumnIndexOrThrow(CalendarContract.Events.DTEND));
                        // Every matching row is deleted, not only the first. For example, two
                        // events both titled A with description B, start 1000 and end 2000 are
                        // both removed in one call.
                        if (TextUtils.equals(title, eventstitle) && TextUtils.equals(eventDescription, description)
                                && startTime == begin && endTime == end) {
                            int id = eventCursor.getInt(eventCursor.getColumnIndexOrThrow(CalendarContract.Events._ID));
                            Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id);
                            int rows = context.getContentResolver().delete(deleteUri, null, null);
                            if (rows == -1) {
                                //事件删除失败
                                return false;
                            }
                        }
                        eventCursor.moveToNext();
                    }
                } else {
                    //没有找到事件
                    return true;
                }
            } finally {
                if (eventCursor != null)
                    eventCursor.close();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // true is also returned when nothing matched or when a column lookup threw, so true does
        // not prove that an event was removed.
        return true;
    }


    /**
     * Catches any exception from parsing or inserting, such as a SecurityException when calendar
     * permission is missing, and returns null. A null returned by the provider is also passed on
     * as null.
     */
    private static Uri insertContentIfPossible(final Context context, final String contentUriString, final ContentValues values) {
        Uri uri;
        try {
            Uri contentUri = Uri.parse(contentUriString);
            uri = context.getContentResolver().insert(contentUri, values);
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /****
     * 查询日历
     */
    public static boolean selectCalendarEvent(Context context, String title, String description, long startTime, long endTime) {
        if (context == null) {
            return false;
        }
        // This query is outside the try, so exceptions it throws reach the caller. Once the cursor
        // is non-null, the finally below closes it on every path, including the early true.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CalendarReminderUtils.CALENDER_EVENT_URL), null, null, null, null);
        if (eventCursor == null)//查询返回空值
            return false;
        try {
            if (eventCursor.getCount() > 0) {
                //遍历未删除的事件，找到title、description和起止时间都相同的事件
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    int isDeleted = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events.DELETED));
                    // Rows with a non-zero DELETED flag are ignored, so an event marked deleted
                    // but still present does not count as found.
                    if (isDeleted != 0) {
                        continue;
                    }
                    String eventstitle = eventCursor.getString(eventCursor.getColumnIndexOrThrow(CalendarContract.Events.TITLE));
                    String eventDescription = eventCursor.getString(eventCursor.getColumnIndexOrThrow(CalendarContract.Events.DESCRIPTION));
                    long begin = eventCursor.getLong(eventCursor.getColumnIndexOrThrow(CalendarContract.Events.DTSTART));
                    long end = eventCursor.getLong(eventCursor.getColumnIndexOrThrow(CalendarContract.Events.DTEND));
                    if (TextUtils.equals(title, eventstitle) && TextUtils.equals(eventDescription, description)
                            && startTime == begin && endTime == end) {
                        return true;
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            eventCursor.close();
        }
        return false;
    }
}
