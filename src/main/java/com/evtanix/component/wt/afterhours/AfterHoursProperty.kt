/*
 * Holds mutable on/off flags for the after-hours feature, and is open so a subclass can change or
 * load them. Of the numbered switches, first, second, fifth and seventh start true and the rest
 * start false, while every named flag starts false.
 */
package com.evtanix.component.wt.afterhours

/**
 * 盘后业务的属性开关
 */
open class AfterHoursProperty {
    var firstSwitch = true
    var secondSwitch = true
    var thirdSwitch: Boolean = false
    var fourthSwitch: Boolean = false
    var fifthSwitch: Boolean = true
    var sixthSwitch: Boolean = false
    var seventhSwitch: Boolean = true
    var eighthSwitch: Boolean = false
    var ninthSwitch: Boolean = false

    // Switches read by the pages; the runtime impl loads them from the module's properties file.
    var isAfterHoursEnabled: Boolean = false
    var isAfterHoursMode: Boolean = false
    var isAsync: Boolean = false
    var isEnabled: Boolean = false
    var isFenshiSupported: Boolean = false
    var isShowCurveView: Boolean = false
    var isShowStockHolder: Boolean = false
    var isShowTradeGuide: Boolean = false
    var isSubscribeHQ: Boolean = false
    var isSupportKcb: Boolean = false
    var needMarketSearch: Boolean = false
    var useAlternateHoldingId: Boolean = false
    var useDefaultHolder: Boolean = false
}
