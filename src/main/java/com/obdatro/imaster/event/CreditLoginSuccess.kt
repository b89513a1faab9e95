/*
 * Event data class that carries one optional web call message string.
 */
package com.obdatro.imaster.event

data class CreditLoginSuccess(val webCallMessage: String?)
