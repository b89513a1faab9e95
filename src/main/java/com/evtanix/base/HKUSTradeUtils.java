/*
 * Both methods read the HgtJiaoYiZt value from HQRuntimeData: one asks HGTJiaoYiRiZTClient whether
 * its flag is set, the other only whether the value is empty.
 */
package com.evtanix.base;

import android.text.TextUtils;

import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.middleware.HGTJiaoYiRiZTClient;

public class HKUSTradeUtils {

    public static boolean isConnectTradeDay() {
        return HGTJiaoYiRiZTClient.isZtFlagSet(HQRuntimeData.getInstance().getHgtJiaoYiZt());
    }

    public static boolean isStockCodeEmpty() {
        return TextUtils.isEmpty(HQRuntimeData.getInstance().getHgtJiaoYiZt());
    }
}
