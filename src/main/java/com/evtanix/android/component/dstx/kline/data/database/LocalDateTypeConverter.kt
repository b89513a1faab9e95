/*
 * Converts LocalDate to and from yyyyMMdd text for Room, so 2024-03-05 becomes "20240305" and
 * back; null maps to null in both directions.
 */
package com.evtanix.android.component.dstx.kline.data.database

import androidx.room.TypeConverter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import kotlin.jvm.JvmStatic

internal object LocalDateTypeConverter {

    private val FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd")

    @TypeConverter
    @JvmStatic
    fun parseDate(value: String?): LocalDate? {
        // A null value returns null before parsing; text that does not match the pattern makes
        // parse throw.
        return FORMATTER.parse(value ?: return null) { e: TemporalAccessor? ->
            LocalDate.from(e)
        }
    }

    @TypeConverter
    @JvmStatic
    fun formatDate(date: LocalDate?): String? {
        return date?.format(FORMATTER)
    }

}
