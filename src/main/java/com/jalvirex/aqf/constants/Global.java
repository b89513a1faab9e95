/*
 * Two string constants; KEY_ACTIVATE_PHOEN's value is the same as its name.
 */
package com.jalvirex.aqf.constants;

public class Global {
    
    public static final String CUST_ID = "cust_code";
    /** 激活手机 KEY*/
    public static final String KEY_ACTIVATE_PHOEN = "KEY_ACTIVATE_PHOEN";
}
