/*
 * Builds the time labels under the intraday chart: one opening time, blank ticks, then a closing
 * time. Non-GGT stocks end at "15:00", or one slot later at "15:30" when hasAfterDic is set. GGT
 * stocks always get five labels ending "16:00".
 */
package com.obdatro.imaster.detail.vertical;

import com.jalvirex.aqf.utils.StockTypeHelper;

import java.util.ArrayList;
import java.util.List;

public class Config {
    public static List<String> getChartBottomScale(int stockType,boolean hasAfterDic){
        List<String> result = new ArrayList<>();
        if(!StockTypeHelper.isGGTStock(stockType)) {
            result.add("09:30");
            result.add("");
            result.add("");
            result.add("");
            // This branch yields six entries instead of five, so the axis gains one extra blank
            // tick.
            if(hasAfterDic) {
                result.add("");
                result.add("15:30");
            }else{
                result.add("15:00");
            }
        }else{
            result.add("09:30");
            result.add("");
            result.add("");
            result.add("");
            result.add("16:00");
        }
        return result;
    }
}
