package com.drateto.core.util;

/**
 * Display text of a tick's AMS (HK automatic order matching system) trade status, which the
 * reply carries as a decoded number; a missing status gives "".
 */
public class AmsStatusFormatter {

    public static String format(String status) {
        if (status == null) {
            return "";
        }
        return status.trim();
    }
}
