/*
 * Holds constants for the order-mark feature: a log tag and module name, action-type strings,
 * order status values and status codes, mark colors, mode values, a retry limit, a page size and a
 * shared empty array. Nothing here holds state.
 */
package com.evtanix.android.weituo.ordermark;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 订单标记功能常量
 */

public class OrderMarkConstant {

    public static final String LOG_TAG = "WTOrderMark";
    public static final String MODULE_NAME = "OrderMark";

    public @interface OrderMarkEvent {
    }

    public static final String GAIDAN_BUY_TYPE = "gaidanbuy";
    public static final String GAIDAN_SELL_TYPE = "gaidansell";
    public static final String BUY_TYPE = "mairu";
    public static final String SELL_TYPE = "maichu";
    public static final String CANCEL_TYPE = "chedan";
    public static final String ENTRANCE_TYPE = "entrance";

    // 订单状态
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderMarkStatus {
        int STATUS_NONE = -1; // 无状态
        int STATUS_IDLE = 0;
        int STATUS_SUBMITTED = 1;
        int STATUS_PARTIAL = 2;
        int STATUS_FILLED = 3;
        int STATUS_CANCELED = 4;
        int STATUS_FAILED = 5;
        int STATUS_CLOSED = 6;
    }

    //订单状态颜色标识
    public static final int STATUS_CODE_0 = 0;
    public static final int STATUS_CODE_1 = 1;
    public static final int STATUS_CODE_2 = 2;
    public static final int STATUS_CODE_3 = 3;

    /**
     * 订单标记标红
     * ffe93030
     */
    public static final int COLOR_RED = 0xffe93030;

    /**
     * 订单标记颜色
     * fffd4332
     */
    public static final int COLOR_PINK = 0xfffd4332;

    /**
     * 订单标记颜色
     * ff4691ee
     */
    public static final int COLOR_GREEN = 0xff4691ee;

    /**
     * 订单标记颜色
     * ff3d76b8
     */
    public static final int COLOR_BLUE = 0xff3d76b8;

    // 模式
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;

    /**
     * 分析挂单请求最大重试次数
     */
    public static final int MAX_RETRY_COUNT = 5;
    /**
     * 一次请求获得委托的条数
     */
    public static final int MAX_ITEM_COUNT = 50;

    // 空数组
    public final static int[] EMPTY_INT_ARRAY = new int[0];
}
