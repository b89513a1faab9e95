package com.evsavel.aiselfrecordsdk.util;

import java.util.Date;

/**
 * Date helpers of the event tracking.
 */
public class DateUtils {

    /** The date as a millisecond time stamp text. */
    public static String dateToStamp(Date date) {
        return String.valueOf(date.getTime());
    }
}
