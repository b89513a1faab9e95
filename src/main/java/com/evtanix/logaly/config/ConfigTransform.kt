/*
 * Copies the key, PEM path and compression settings from one LogConfig into another.
 */
package com.evtanix.logaly.config

import com.evtanix.logaly.core.log.LogConfig

internal object ConfigTransform {

    /**
     * Any field not listed here keeps its current value on targetConfig.
     */
    fun copyLogConfig(logConfig: LogConfig, targetConfig: LogConfig) {
        targetConfig.publickey = logConfig.publickey
        targetConfig.accesskey = logConfig.accesskey
        targetConfig.pemPath = logConfig.pemPath
        targetConfig.compressmode = logConfig.compressmode
        targetConfig.compresslevel = logConfig.compresslevel
    }
}
