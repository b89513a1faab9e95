package com.evtanix.util;

import com.evtanix.base.core.property.HqCorePropertyUtils;

/** Hong Kong Stock Connect (港股通) helpers of the quote pages. */
public final class GGTUtils {

    private GGTUtils() {
    }

    /**
     * Whether the HSGT pages show the "log in to trading to see Stock Connect quotes" tip: the
     * quote switch show_login_wt_kan_ggt_hq_tip (off unless the property files turn it on).
     */
    public static boolean shouldShowGgtTip() {
        return HqCorePropertyUtils.getProperty().showLoginWtKanGgtHqTip;
    }
}
