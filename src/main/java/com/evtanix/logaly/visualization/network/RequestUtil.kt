/*
 * Shared constants for the network views: reply types, status codes, communication actions and
 * auth instance ids. It also has a check that picks out the two level-2 connection types.
 */
package com.evtanix.logaly.visualization.network

public object RequestUtil {

    const val REPLY_TYPE_SINGLE = 1
    const val REPLY_TYPE_MULTI = 2

    private const val HQ_LEVEL2_SH = "HQ_LEVEL2_SH"
    private const val HQ_LEVEL2_SZ = "HQ_LEVEL2_SZ"

    internal const val CODE_200 = 200
    internal const val CODE_400 = 400
    internal const val CODE_408 = 408
    internal const val CODE_2001 = 2001

    internal const val HX_COMMUNICATION_ACTION_REQUEST = 0
    internal const val HX_COMMUNICATION_ACTION_FLUSH = 1
    internal const val HX_COMMUNICATION_ACTION_STOP = 2

    /**
     * Only the exact strings HQ_LEVEL2_SH or HQ_LEVEL2_SZ match; any other case or extra
     * whitespace gives false.
     */
    fun isLevel2(connectionType: String): Boolean =
            connectionType == HQ_LEVEL2_SH || connectionType == HQ_LEVEL2_SZ

    const val HQ_AUTH_INSTANCE_ID = 8890
    const val LEVEL2_SH_AUTH_INSTANCE_ID = 8892
    const val LEVEL2_SZ_AUTH_INSTANCE_ID = 8893
    const val GM_AUTH_INSTANCE_ID = 8894

    const val PREFIX_TCP_REAL_DATA = "tcp-real-data"
}
