/*
 * normalLoginType is compared, as a string, with the configured mode in WtLoginWindowController.
 */
package com.evtanix.component.wtauth

const val normalLoginType = 1

const val navigationKey = "Navigation"
const val accountKey = "account"
const val reBindFlagKey = "reBindFlag"
