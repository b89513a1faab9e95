/*
 * Maps a frame id to a layout type code through a static SparseIntArray filled once at class load,
 * then lets the stock's market override the result. getLayoutType falls back to type 1 for frames
 * with no entry. It forces type 14 for any market accepted by StockMarketUtils.isMarketInEList or
 * isMarket129, whatever the frame.
 */
package com.evtanix.quotes.core.templatemodule.function;

import android.util.SparseIntArray;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;

/**
 * 布局映射工具类
 * 负责根据frameid和股票信息返回确定的布局类型
 */
public final class LayoutMappingUtil {
  public LayoutMappingUtil() { }
  public static final int FRAME_2205 = 2205;   // 股票
  public static final int FRAME_2338 = 2338;   // 港股
  public static final int FRAME_2340 = 2340;   // 港股-DP
  public static final int FRAME_2351 = 2351;
  public static final int FRAME_2360 = 2360;   // 美股
  public static final int FRAME_2210 = 2210;   // DP
  public static final int FRAME_4003 = 4003;   // 期权
  public static final int FRAME_2384 = 2384;   // 国债
  public static final int FRAME_2566 = 2566;

  public static final int FRAME_2323 = 2323;
  public static final int FRAME_2327 = 2327;
  public static final int FRAME_2233 = 2233;

  public static final int FRAME_2376 = 2376;
  // 默认布局类型
  public static final int DEFAULT_FRAME_ID = 0;
  // frameid 到布局类型的映射
  public static SparseIntArray LAYOUT_TYPE_BY_FRAME  = new SparseIntArray();
  static {
    LAYOUT_TYPE_BY_FRAME.put(FRAME_2205, 1);
    LAYOUT_TYPE_BY_FRAME.put(FRAME_2338, 2);
    LAYOUT_TYPE_BY_FRAME.put(FRAME_2340, 4);
    LAYOUT_TYPE_BY_FRAME.put(FRAME_2210, 4);
    LAYOUT_TYPE_BY_FRAME.put(FRAME_2360, 3);
    LAYOUT_TYPE_BY_FRAME.put(FRAME_4003, 6);
    LAYOUT_TYPE_BY_FRAME.put(2384, 1);
    LAYOUT_TYPE_BY_FRAME.put(2323, 13);
    LAYOUT_TYPE_BY_FRAME.put(2327, 12);
    LAYOUT_TYPE_BY_FRAME.put(2233, 4);
    LAYOUT_TYPE_BY_FRAME.put(2376, 4);
    LAYOUT_TYPE_BY_FRAME.put(2566, 1);
  }

  /**
   * 根据frameid和股票信息确定布局类型
   *
   * @param frameid 帧ID
   * @param marketInfo 股票信息
   * @return 布局类型
   */
  public static int getLayoutType(int frameid, EQBasicStockInfo marketInfo) {
    // Example: frameid 2340 gives 4, and 2351, which has no entry, gives 0 and then 1; either
    // becomes 14 if the market check passes. marketInfo must be non-null because its mMarket is
    // read.
    int type = LAYOUT_TYPE_BY_FRAME.get(frameid, DEFAULT_FRAME_ID);
    // 默认布局类型
    if (type == 0) {
      type = 1;
    }
    if (StockMarketUtils.isMarketInEList(marketInfo.mMarket) || StockMarketUtils.isMarket129(marketInfo.mMarket)) {
      type = 14;
    }
    return type;
  }
}
