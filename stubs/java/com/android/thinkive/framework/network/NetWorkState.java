// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.network;

/** Kind of the current connection; callers map the ordinal to a code (no, 2G, 3G, 4G, WIFI). */
public enum NetWorkState {
    NET_WORK_NO,
    NET_WORK_2G,
    NET_WORK_3G,
    NET_WORK_4G,
    NET_WORK_WIFI,
    NET_WORK_UNKNOWN
}
