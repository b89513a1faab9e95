/*
 * Decides whether a quote is a risky REITs item, using a market-type helper for the Shanghai check
 * and a subtype helper for the REITs check.
 */
package com.obdatro.imaster.quotation.utils;

import com.jalvirex.aqf.utils.StockTypeHelper;

/**
 * @desc 对于股票的属性的判断
 */


public class StockCheckUtils {

    /*
     * 判断是否属于REITs且存在风险
     * 需为沪市且子类型为REITs
     * 涨幅超过5%，或者换手大于20%时返回true
     */
    public static boolean isReitsRisk(String group, String subsgroup, String cha, String ratio) {
        boolean isReitsRisk = false;
        if(StockTypeHelper.isSHByMarketType(group)){
            if(StockTypeHelper.isReitsByCha4SubType(subsgroup)){
                try{
                    // cha and ratio are fractions, scaled by 100 and compared by magnitude: a
                    // change of -0.06 gives 6 > 5 and counts, as does a ratio of 0.25. A null or
                    // non-numeric string throws, is caught, and leaves the result false.
                    float change = Float.parseFloat(cha);
                    float rate = Float.parseFloat(ratio);
                    //( 涨幅超过5%，或者换手大于20%
                    isReitsRisk = (Math.abs(change * 100.0F) > 5.0F) || (Math.abs(rate * 100.0F) > 20.0F);

                }catch (Exception e){
                    e.printStackTrace();
                    isReitsRisk = false;
                }
            }
        }
        return isReitsRisk;

    }

}
