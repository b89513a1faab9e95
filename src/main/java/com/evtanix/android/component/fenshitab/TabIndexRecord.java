/*
 * Remembers, per market key, the name of the tab last opened, so a stock of the same key can start
 * on that tab. The state is a static map shared by all callers: recordTab and recordTabName write
 * to it (TabContentView.onTabChange calls recordTab), findTabIndex reads it, and clearRecords
 * empties it. Market ids become keys through TabConfig.getRemark, and an empty key means nothing
 * is stored or found.
 */
package com.evtanix.android.component.fenshitab;

import android.text.TextUtils;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 不同市场下 股票tab的历史记录
 * 用户如果在 A 股，点击了其他tab后，在点击其他 A股 tab 默认进入的是最后一次打开的tab
 */
public class TabIndexRecord {

    public static HashMap<String, String> marketTabRecords = new HashMap<>();
    public static final int DEFAULT_INDEX = 0;

    public static void clearRecords(){
        marketTabRecords.clear();
    }

    public static String getRecordedTabName(String stockMarket) {
        if (TextUtils.isEmpty(stockMarket)) {
            return null;
        }

        if (marketTabRecords == null || marketTabRecords.size() == 0) {
            return null;
        }
        stockMarket = getMarketKey(stockMarket);
        if (TextUtils.isEmpty(stockMarket)) {
            return null;
        }

        return marketTabRecords.get(stockMarket);
    }

    /**
     * Tries the recorded tab name first, then the first tab marked defaultFocus, and otherwise
     * falls back to index 0. For example, with tabs A, B, C and C recorded, the result is 2; with
     * no record and B marked defaultFocus, it is 1.
     */
    public static int findTabIndex(EQBasicStockInfo stockInfo, List<TabItemData> tabList){
        if(stockInfo == null || tabList == null || tabList.isEmpty()){
            return DEFAULT_INDEX;
        }

        String searchTabName = getRecordedTabName(stockInfo.mMarket);
        if(!TextUtils.isEmpty(searchTabName)){
            for(int i=0;i<tabList.size();i++){
                TabItemData data = tabList.get(i);
                String tabName = data.getTabName();
                if(tabName.equals(searchTabName)){
                    return i;
                }
            }
        }

        for(int i=0;i<tabList.size();i++){
            TabItemData data = tabList.get(i);
            if(data.isDefaultFocus()){
                return i;
            }
        }

        return DEFAULT_INDEX;
    }

    public static void recordTab(String stockMarket, TabItemData tabItem){
        if(tabItem == null){
            return;
        }
        recordTabName(stockMarket,tabItem.getTabName());
    }

    public static void recordTabName(String stockMarket, String tabName) {
        if (TextUtils.isEmpty(stockMarket) || TextUtils.isEmpty(tabName)) {
            return;
        }
        stockMarket = getMarketKey(stockMarket);
        if (TextUtils.isEmpty(stockMarket)) {
            return;
        }
        // A later tab for the same key replaces the earlier name.
        marketTabRecords.put(stockMarket, tabName);

    }

    public static String getMarketKey(String stockMarket){
        if (TextUtils.isEmpty(stockMarket)) {
            return null;
        }

        return TabConfig.getRemark(stockMarket);

    }



}
