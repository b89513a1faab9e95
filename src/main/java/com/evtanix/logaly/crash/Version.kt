/*
 * Gives the library version: Code returns the bare string, and FullVersion puts "V" in front of
 * it.
 */
package com.evtanix.logaly.crash

import androidx.annotation.Keep

@Keep
internal sealed class Version {

    abstract fun name() : String

    object Code : Version() {
        override fun name(): String = "1.1.8"
    }

    object FullVersion : Version() {
        override fun name(): String = "V" + Code.name()
    }
}
