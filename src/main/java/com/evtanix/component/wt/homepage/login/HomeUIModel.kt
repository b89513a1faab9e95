package com.evtanix.component.wt.homepage.login

/**
 * The look of a home page: the standard one or the elder (larger text) one.
 */
enum class HomeUIModel {
    STANDARD,
    ELDER
}
