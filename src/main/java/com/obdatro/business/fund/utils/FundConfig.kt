/*
 * Holds a shared constant for how often the banner ad slot switches automatically.
 */
package com.obdatro.business.fund.utils

object FundConfig {

    //banner广告位自动切换时间
    const val BANNER_AUTO_SWITCH_TIME = 10000L
}
