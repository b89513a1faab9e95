/*
 * Checks a six-character password and returns the message for the first rule it breaks, or "" when
 * it passes. The checks run in this order: length, then substring of the ID number, then the
 * sequential list, then the repeated-digit list.
 */
package com.obdatro.business.opening.utils;

import android.text.TextUtils;

public class PwdRule {

    private final static String[] SAME_PWD_ARR = new String[]{
            "000000", "111111", "222222", "333333", "444444",
            "555555", "666666", "777777", "888888", "999999"
    };
    private final static String[] SORT_PWD_ARR = new String[]{
            "012345", "123456", "234567", "345678",
            "456789", "987654", "876543", "765432", "654321", "543210"
    };

    public static String checkPassword(String pwd, String idNumber) {
        // Only the length is tested; the characters are not checked to be digits.
        if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {
            return "密码必须为6位数字";
        }
        // Any run of six consecutive characters of the ID number is refused; a null or empty ID
        // skips this check.
        if (!TextUtils.isEmpty(idNumber) && idNumber.contains(pwd)) {
            return "密码不可使用身份证号码";
        }
        for (String str : SORT_PWD_ARR) {
            if (str.equals(pwd)) {
                return "密码不可使用连续数字";
            }
        }
        for (String str : SAME_PWD_ARR) {
            if (str.equals(pwd)) {
                return "密码过于简单";
            }
        }
        return "";
    }
}
