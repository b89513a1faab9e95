package com.evtanix.component.base.property

open class FunctionProperty {
    /**
     * All flags start false and qsId starts at 0 until assigned.
     */
    var isVersionCheckEnabled: Boolean = false
    var isDebugMode: Boolean = false
    var isOfflineMode: Boolean = false
    var isTestMode: Boolean = false
    var isCompatMode: Boolean = false
    var qsId :Int = 0
}
