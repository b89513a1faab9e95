/*
 * Exposes the market module version, read once at class load from the hq_version integer resource,
 * plus constants for versions 19, 21 and 23.
 */
package com.evtanix.android.hangqing.service.os;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class HQBuild {

    public static final int HQ_MODULE_VERSION = Utils.e().getResources().getInteger(R.integer.hq_version);

    public static final int HQ_VERSION_19 = 19;
    public static final int HQ_VERSION_21 = 21;
    public static final int HQ_VERSION_23 = 23;
}
