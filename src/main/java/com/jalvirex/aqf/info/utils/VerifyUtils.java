/*
 * Static checks for null and for an empty string. The private constructor blocks instances.
 */
package com.jalvirex.aqf.info.utils;

public class VerifyUtils {

    private VerifyUtils() {

    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isEmptyStr(String str) {
        if(VerifyUtils.isNull(str)){
            return true;
        }

        // Only the exact empty string matches here, so a string of spaces returns false.
        if("".equals(str)){
            return true;
        }

        return false;
    }
}
