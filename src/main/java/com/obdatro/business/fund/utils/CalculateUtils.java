/*
 * Derives pixel sizes for a layout that puts a title column beside a scrolling content area, all
 * from the current screen width. The title column takes IntervalConfig.RATE of the width, the
 * content area gets the rest, and columns split the content area equally, while dp turns
 * density-independent values into pixels.
 */
package com.obdatro.business.fund.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 类介绍:计算的工具类
 */
public class CalculateUtils {

    //归属行业 表格形式的标题的宽度，按 IntervalConfig.RATE 占屏幕宽度的比例计算
    public static int getMultiTitleWidth(Context context) {
        return (int)(IntervalConfig.RATE*getScreenWidth(context));
    }

    //得到宽度 像素
    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    //返回归属行业布局展示的列表区域的ScrollView的宽度
    public static int getMultiContentWidth(Context context){
        return getScreenWidth(context)-getMultiTitleWidth(context);
    }

    // 返回对应的列的宽度
    public static int getMultiContentAloneWidth(Context context,int size){
        // Math.max(1, size) keeps a zero or negative size from dividing by zero. For example, a
        // content width of 825 with size 3 gives 275 per column, and integer division drops any
        // remainder.
        return getMultiContentWidth(context)/Math.max(1,size) ;
    }
    public static int getMultiContentAloneWidth(Context context){
        return getMultiContentWidth(context)/3 ;
    }

    public static int dp(Context context,float scale){
        // Adds 0.5 before the cast to round to nearest, e.g. 10 dp at density 2 gives 20.
        return (int)(scale*context.getResources().getDisplayMetrics().density+0.5f);
    }


}
