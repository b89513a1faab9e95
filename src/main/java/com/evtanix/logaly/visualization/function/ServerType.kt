/*
 * Eight fixed server type constants, with no behavior attached.
 */
package com.evtanix.logaly.visualization.function

enum class ServerType{
    HQ,
    PUSH,
    HQ_LEVEL2_SH,
    HQ_LEVEL2_SZ,
    GM,
    RPC,
    RPC_HQ,
    RPC_AUTH
}
