package com.obdatro.imaster.trade;

public class TradeUtils {
    /**
     * 是否可以撤单
     * @param allowedCancel 接口返回的值
     * @return 值为"0"时可撤单
     */
    public static boolean canCancel(String allowedCancel){
        // Only the exact string "0" allows cancelling; null or any other value returns false.
        if ("0".equals(allowedCancel)){
            return true;
        }
        return false;
    }
}
