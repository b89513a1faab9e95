/*
 * Room type converters that store a Date as epoch milliseconds in a nullable Long and read it
 * back. A null value passes through in both directions, and the extra methods delegate to the same
 * two conversions.
 */
package com.evtanix.common.database.converter;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    // Other names the generated DAOs call these converters by.

    public static Date toDate(Long value) {
        return fromTimestamp(value);
    }

    public static Long dateToTimestamp(Date date) {
        return toTimestamp(date);
    }

    public static Date a(Long value) {
        return fromTimestamp(value);
    }

    public static Long a(Date date) {
        return toTimestamp(date);
    }
}
