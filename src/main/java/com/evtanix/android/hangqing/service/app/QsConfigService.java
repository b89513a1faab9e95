/*
 * Configuration contract the quote module queries to adjust its behavior: stock lists for headers
 * and overlay buttons, market ID and stock-type arrays, and feature flags.
 * FenShiFunctionDialogUtil.isSupportTjdStock calls isSupportTjd through HqCoreUtils, and HQContext
 * maps this interface to the name "qs_config".
 */
package com.evtanix.android.hangqing.service.app;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.List;
import java.util.Set;

/**
 * 行情模块与qs交互，控制模块行为
 */
public interface QsConfigService {
    List<EQBasicStockInfo> getHSGZHeads();

    List<EQBasicStockInfo> getGZ();

    List<EQBasicStockInfo> getGGButtonDPHS();

    List<EQBasicStockInfo> getGGButtonDPUS();

    List<EQBasicStockInfo> getGGButtonDPHK();

    List<EQBasicStockInfo> getSelfCodeDPOverlay();


    String[] getBjsMarketIDs();

    Set<String> getXSBStaticZhuShuStockInfoSet();

    String[][] getTradeMarketMatch();

    String[] getOpenPriceReplaceClosePriceMarketIds();
    String[] getStockTypeOldSanBan();
    String[] getStockTypeKcb();
    String[] getStockTypeCyb();
    String[] getStockTypeKcbXg();
    String[] getStockTypeGaiNian();
    String[] getStockTypeHlt();

    boolean isHQSupportGGTFlag();

    boolean isSupportHqBz50();

    boolean isSupportTjd(EQBasicStockInfo stockInfo);
}
