package com.jalvirex.mobile.account.base.utils;

/**
 * String helpers of the account-opening module.
 */
public class StringHelper {

    /** True for null, "" and strings of blanks only. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
