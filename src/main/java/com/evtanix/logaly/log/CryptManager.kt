package com.evtanix.logaly.log

import com.evtanix.logaly.core.log.LogConfig

/**
 * Checks a log appender's encryption keys before it starts: keys not set directly on the config
 * are loaded from its pem file.
 */
internal class CryptManager {

    fun checkCryptKey(config: LogConfig) {
        if (config.publickey.isBlank() || config.accesskey.isBlank()) {
            config.checkPem()
        }
        if (config.publickey.isBlank() || config.accesskey.isBlank()) {
            android.util.Log.w(LogConfig.TAG, "no crypt key for ${config.nameprefix}, its log is written unencrypted")
        }
    }
}
