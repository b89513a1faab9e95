/*
 * Holds fixed color strings and reads or writes the red and green colors in the SharedPreferences
 * file optional_color, opened in private mode 0, falling back to RED and GREEN when nothing is
 * stored.
 */
package com.jalvirex.aqf.constants;

import com.android.thinkive.framework.ThinkiveInitializer;

public class QuotationColorConstants {
    public static final String RED_THEME = "#d70b17";//红色主题
    public static final String BLUE_THEME = "#395173";//蓝色
    /** 主题 */
    public static final String THEME = "#dd3434"; 
    /** 红色 */
    public static final String RED = "#eb4a38";
    /** 绿色 */
    public static final String GREEN = "#12b370";
    /** 灰色 */
    public static final String GRAY = "#333333";
    /** 中灰色 */
    public static final String MGRAY = "#333333";
    /**
     * Preference file name plus the two keys used by the get and put methods.
     */
    private static final String OP_COLOR="optional_color";
    private static final String OP_COLOR_GREEN="optional_color_green";
    private static final String OP_COLOR_RED="optional_color_red";
    
    /**获取红色 */
    public final static String getRed(){
        // Returns the stored string if present, otherwise RED, so an earlier putRed changes the
        // result of every later call.
        return ThinkiveInitializer.getInstance().getContext().getSharedPreferences(OP_COLOR, 0).getString(OP_COLOR_RED, QuotationColorConstants.RED);
    }
    /**获取绿色 */
    public final static String getGreen(){
      return ThinkiveInitializer.getInstance().getContext().getSharedPreferences(OP_COLOR, 0).getString(OP_COLOR_GREEN, QuotationColorConstants.GREEN);
    }
    /**保存红色 */
    public final static void putRed(String red){
        // commit writes synchronously on the calling thread before returning.
        ThinkiveInitializer.getInstance().getContext().getSharedPreferences(OP_COLOR, 0).edit().putString(OP_COLOR_RED, red).commit();
    }
    /**保存绿色 */
    public final static void putGreen(){
        // Takes no argument and always stores GREEN, so getGreen afterwards returns the same value
        // it returns when nothing is saved.
        ThinkiveInitializer.getInstance().getContext().getSharedPreferences(OP_COLOR, 0).edit().putString(OP_COLOR_GREEN, QuotationColorConstants.GREEN).commit();
      
    }
}
