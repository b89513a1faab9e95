/*
 * Returns the substitute when the string is null or reads "null" in any letter case, and otherwise
 * returns the string.
 */
package com.obdatro.imaster.home;

public class MasterStringUtil {
    public static String getString(String arg, String substitute){
        if (arg == null || "null".equalsIgnoreCase(arg)) {
            return substitute;
        } else {
            return arg;
        }
    }
}
