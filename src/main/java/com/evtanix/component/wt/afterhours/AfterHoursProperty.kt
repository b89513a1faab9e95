package com.evtanix.component.wt.afterhours

/**
 * 盘后业务的属性开关
 */
open class AfterHoursProperty {
    /**
     * Only the first, second, fifth and seventh switches start enabled. The class is open, so
     * subclasses can change these defaults.
     */
    var firstSwitch = true
    var secondSwitch = true
    var thirdSwitch: Boolean = false
    var fourthSwitch: Boolean = false
    var fifthSwitch: Boolean = true
    var sixthSwitch: Boolean = false
    var seventhSwitch: Boolean = true
    var eighthSwitch: Boolean = false
    var ninthSwitch: Boolean = false
}
