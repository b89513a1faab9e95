package com.evtanix.component.wt.homepage.login

/**
 * The trading business a home page shows: ordinary stock trading, margin trading or options.
 * The name is also used in stored preference keys.
 */
enum class HomeBusiness {
    STOCK,
    MARGIN,
    OPTIONS
}
