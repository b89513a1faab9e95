package com.evtanix.common.database.converter;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room converters that store a Date as epoch milliseconds. Null passes through unchanged in both
 * directions.
 */
public class DateConverter {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
