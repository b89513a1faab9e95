package com.evtanix.logaly.core.log

/**
 * LogConfig stores the ordinal, so the order of values must stay fixed.
 */
enum class CompressMode {

    /**
     * 不压缩日志
     */
    None,

    /**
     * zlib 压缩
     */
    ZLib
}
