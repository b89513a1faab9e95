package com.evtanix.logaly.core.page

/** How the float console's page-jump tool opens a page: go to it, navigate to it, or go back. */
enum class PageAction {
    PAGE,
    NAVI,
    BACK
}
