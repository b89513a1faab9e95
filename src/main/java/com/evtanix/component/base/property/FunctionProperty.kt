/*
 * Open holder of feature flags and a qsId, exposed as plain Java fields through @JvmField. Every
 * flag defaults to false and qsId to 0.
 */
package com.evtanix.component.base.property

open class FunctionProperty {
    @JvmField
    var isVersionCheckEnabled: Boolean = false
    @JvmField
    var isDebugMode: Boolean = false
    @JvmField
    var isOfflineMode: Boolean = false
    @JvmField
    var isTestMode: Boolean = false
    @JvmField
    var isCompatMode: Boolean = false
    @JvmField
    var qsId :Int = 0
}
