package com.evtanix.app.frame

/**
 * When a group of app tasks runs: at application start, or once the main page is up.
 */
enum class Type {
    APPLICATION,
    MAIN
}
