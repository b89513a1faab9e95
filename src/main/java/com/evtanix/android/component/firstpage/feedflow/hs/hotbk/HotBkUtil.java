/*
 * Returns true only when WeituoDateTimeManager reports both a trade day and a time inside the 9:00
 * to 9:30 window.
 */
package com.evtanix.android.component.firstpage.feedflow.hs.hotbk;

import com.evtanix.android.weituo.data.WeituoDateTimeManager;

public class HotBkUtil {
    // 交易日 9:00 - 9:30 之间返回 true
    public static boolean isHotBkRefreshTime() {
        boolean isHotBkTime = WeituoDateTimeManager.getInstance().isInTradeDay(true, 9, 0, 9, 30, 0, 0);
        return WeituoDateTimeManager.getInstance().isTradeDay(true) && isHotBkTime;
    }
}
