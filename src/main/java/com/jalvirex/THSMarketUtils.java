/*
 * Classifies market code strings: isHKCode is true only for its fixed list of exact codes, and
 * isHCBCode for any code starting with "68". Both read the argument directly, so a null code
 * throws NullPointerException.
 */
package com.jalvirex;

public class THSMarketUtils {
    public static boolean isHKCode(String marketCode){
        switch (marketCode){
            case "72":
            case "73":
            case "74":
            case "76":
            case "152":
            case "153":
            case "156":
            case "176":
            case "177":
            case "178":
            case "179":
            case "180":
            case "181":
            case "182":
            case "183":
                return true;
            default:
                return false;
        }
    }

    public static boolean isHCBCode(String marketCode){
        // A prefix match, so "68" and "6812" both pass while "6" does not.
        if(marketCode.startsWith("68")){
            return true;
        }
        return false;
    }
}
