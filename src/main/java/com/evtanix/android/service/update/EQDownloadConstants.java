/*
 * Holds shared download settings as static constants: a status sentinel of -1, a progress ceiling
 * of 100, retry bounds and a retry delay, a thread cap, and string keys.
 */
package com.evtanix.android.service.update;

/**
 * 下载相关的常量
 *
 */
public class EQDownloadConstants {

    public static final int statusNone = -1;

    public static final int maxProgress = 100;

    public static final int retryStartIndex = 1;

    public static final int maxRetryCount = 5;

    public static final int maxDownloadThreads = 5;

    /**
     * The delay is in milliseconds, so 3000 is three seconds.
     */
    public static final int retryDelayMillis = 3000;

    public static final String retryDownloadKey = "retrydownload_key";

    public static final String retryDownloadListKey = "retrydownload_list_key";

    public static final String retryNetworkKey = "retrydownload_network_key";

    public static final String retryNetworkTypeKey = "retrydownload_network_type_key";

}
