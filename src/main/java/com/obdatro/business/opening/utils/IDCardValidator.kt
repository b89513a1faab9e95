/*
 * Checks whether a validity period fits the holder's age, and computes that age from a
 * year-month-day birth string. checkBeginAndEndTimeIsValid gets the age from getPeopleAge and
 * parses both ends of the period through the shared DATE_FORMAT. Depending on the age band, it
 * then requires the end to fall exactly 5, 10 or 20 years after the begin date. A Feb 29 start is
 * shifted to Feb 28 when the end year is not leap. Beyond 45, the end must be long-term or the
 * fixed far date built inside the method.
 */
package com.obdatro.business.opening.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Shared by every parse in this file; it is lenient by default, so an out-of-range day such as
 * 02-30 rolls into the next month instead of failing.
 */
private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd")

/**
 * Returns true only when endTime is exactly the date the age band requires; any other end date,
 * even one a day off, yields false.
 */
fun checkBeginAndEndTimeIsValid(beginTime: String, endTime: String, birthDayStr: String): Boolean {
    var flag = false
    // Age is in whole years as of today, so the band can change on the holder's birthday; a birth
    // string without three parts gives 0, which lands in the under-16 band.
    val age = getPeopleAge(birthDayStr)
    // Over 45, a long-term end value is checked before any parsing, so one that is not a date
    // returns true without throwing.
    if (age > 45 && endTime.contains("长期")) return true
    //bt 开始时间
    val bt = stringDateToTimestamp(beginTime)
    //et 结束时间
    val et = stringDateToTimestamp(endTime)
    // Both ends parse to midnight in the default time zone, so the field comparisons below are not
    // disturbed by time of day.
    val date = Date(et)
    val beginDate = Date(bt)
    val calendar = Calendar.getInstance()
    calendar.time = date
    val beginCalendar = Calendar.getInstance()
    beginCalendar.time = beginDate
    var isCurYearLeapYear = false
    var isEndTimeYearLeapYear = false
    isCurYearLeapYear = isYearLeapYear(bt)
    isEndTimeYearLeapYear = isYearLeapYear(et)
    // Under 16 needs a 5-year term: the same month and day exactly five years on, so a begin of
    // 03-15 needs an end of 03-15 five years later.
    if (age < 16) {
        // MONTH is zero-based, so 1 is February; a Feb 29 start needs Feb 29 if the end year is
        // leap, else Feb 28 (DATE 29 - 1).
        if (isCurYearLeapYear && beginCalendar[Calendar.MONTH] == 1 && beginCalendar[Calendar.DATE] == 29) {
            if (isEndTimeYearLeapYear) {
                if (calendar[Calendar.MONTH] == beginCalendar[Calendar.MONTH] && calendar[Calendar.DATE] == beginCalendar[Calendar.DATE] && calendar[Calendar.YEAR] - beginCalendar[Calendar.YEAR] == 5) {
                    flag = true
                }
            } else {
                if (calendar[Calendar.MONTH] == beginCalendar[Calendar.MONTH] && calendar[Calendar.DATE] == beginCalendar[Calendar.DATE] - 1 && (calendar[Calendar.YEAR] - beginCalendar[Calendar.YEAR] == 5)) {
                    flag = true
                }
            }
        } else {
            if (calendar[Calendar.MONTH] == beginCalendar[Calendar.MONTH] && calendar[Calendar.DATE] == beginCalendar[Calendar.DATE] && calendar[Calendar.YEAR] - beginCalendar[Calendar.YEAR] == 5) {
                flag = true
            }
        }

    }
    else if (age in 16..25) {
        // Age 25 matches this band first, so it gets the 10-year term even though the next range
        // also includes 25.
        if (isCurYearLeapYear && beginCalendar[Calendar.MONTH] == 1 && beginCalendar[Calendar.DATE] == 29) {
            if (isEndTimeYearLeapYear) {
                if (calendar[Calendar.MONTH] == beginCalendar[Calendar.MONTH] && calendar[Calendar.DATE] == beginCalendar[Calendar.DATE] && calendar[Calendar.YEAR] - beginCalendar[Calendar.YEAR] == 10) {
                    flag = true
                }
            } else {
                if (calendar[Calendar.MONTH] == beginCalendar[Calendar.MONTH] && calendar[Calendar.DATE] == beginCalendar[Calendar.DATE] - 1 && (calendar[Calendar.YEAR] - beginCalendar[Calendar.YEAR] == 10)) {
                    flag = true
                }
            }
        } else {
            if (calendar[Calendar.MONTH] == beginCalendar[Calendar.MONTH] && calendar[Calendar.DATE] == beginCalendar[Calendar.DATE] && calendar[Calendar.YEAR] - beginCalendar[Calendar.YEAR] == 10) {
                flag = true
            }
        }

    }
    else if (age in 25..45) {

        // The effective range is 26 to 45 with a 20-year term; age 45 lands here because only ages
        // above 45 took the early return.
        if (isCurYearLeapYear && beginCalendar[Calendar.MONTH] == 1 && beginCalendar[Calendar.DATE] == 29) {
            if (isEndTimeYearLeapYear) {
                if (calendar[Calendar.MONTH] == beginCalendar[Calendar.MONTH] && calendar[Calendar.DATE] == beginCalendar[Calendar.DATE] && calendar[Calendar.YEAR] - beginCalendar[Calendar.YEAR] == 20) {
                    flag = true
                }
            } else {
                if (calendar[Calendar.MONTH] == beginCalendar[Calendar.MONTH] && calendar[Calendar.DATE] == beginCalendar[Calendar.DATE] - 1 && (calendar[Calendar.YEAR] - beginCalendar[Calendar.YEAR] == 20)) {
                    flag = true
                }
            }
        } else {
            if (calendar[Calendar.MONTH] == beginCalendar[Calendar.MONTH] && calendar[Calendar.DATE] == beginCalendar[Calendar.DATE] && calendar[Calendar.YEAR] - beginCalendar[Calendar.YEAR] == 20) {
                flag = true
            }
        }
    }
    else {
        // Reached only for ages over 45 whose end is not long-term; the end must equal the date
        // built here, compared as exact millisecond timestamps from the same format.
        val times = 3000.toString() + "-" + 12 + "-" + 31
        val timestampEnd = stringDateToTimestamp(times)
        val timesTemp = et - timestampEnd
        if (timesTemp == 0L) {
            flag = true
        } else {
            flag = false
        }
    }

    return flag
}

/**
 * Reads the year of a millisecond timestamp in the default time zone and applies the Gregorian
 * leap rule to it.
 */
private fun isYearLeapYear(aDate: Long): Boolean {
    val cal = Calendar.getInstance()
    cal.timeInMillis = aDate
    return isLeapYear(cal.get(Calendar.YEAR))
}

/**
 * Applies the Gregorian rule to a year number, despite the parameter name: 2024 and 2000 are leap
 * years, 1900 is not.
 */
private fun isLeapYear(aDate: Int): Boolean {
    return (aDate % 4 == 0 && aDate % 100 != 0) or (aDate % 400 == 0)
}

/**
 * Parse failures become a RuntimeException naming the input, so checkBeginAndEndTimeIsValid throws
 * an unchecked error rather than returning false.
 */
private fun stringDateToTimestamp(aDate: String): Long {
    try {
        return checkNotNull(DATE_FORMAT.parse(aDate)).time
    } catch (e: ParseException) {
        throw RuntimeException("Invalid date format: $aDate", e)
    }

}

/**
 * Counts only calendar years between the two timestamps and ignores month and day, so Dec 31 of
 * one year to Jan 1 of the next gives 1.
 */
private fun getAge(currentTimestamp: Long, timeStampToResolve: Long): Int {
    val c: Calendar = Calendar.getInstance()
    c.timeInMillis = timeStampToResolve
    val currentCalendar = Calendar.getInstance()
    currentCalendar.timeInMillis = currentTimestamp
    return currentCalendar.get(Calendar.YEAR) - c.get(Calendar.YEAR)
}

/**
 * Expects exactly three dash-separated parts; null or any other shape returns 0.
 */
fun getPeopleAge(birthDay: String?): Int {
    val stringChange = birthDay?.split("-")

    //获取当前时间
    val calendar = Calendar.getInstance()
    //当前年
    val currentYear: Int = calendar.get(Calendar.YEAR)
    var finalAge = 0
    if (stringChange != null && stringChange.size == 3) {
        val birthYear = OpeningUtils.parseIntByString(stringChange.get(0))
        val birthMonth = OpeningUtils.parseIntByString(stringChange.get(1))
        val birthDay = OpeningUtils.parseIntByString(stringChange.get(2))
        //年岁
        val age: Int = currentYear - birthYear
        //月
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentDay = calendar.get(Calendar.DATE)
        // Calendar.MONTH is zero-based, hence the +1; a birth month still ahead this year means
        // the birthday has not come, so one year is taken off.
        if (currentMonth + 1 < birthMonth) {
            finalAge = age - 1
        } else if (birthMonth == currentMonth + 1) {
            // Within the birth month, the birthday counts as reached on its own day: for someone
            // born on day 20, the age rises on day 20, not day 21.
            if (currentDay < birthDay) {
                finalAge = age - 1
            } else {
                finalAge = age
            }
        } else {
            finalAge = age
        }
    }

    return finalAge
}
