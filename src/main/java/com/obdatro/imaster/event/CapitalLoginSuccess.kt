/*
 * Declares two string key constants and an event class carrying an optional string map.
 */
package com.obdatro.imaster.event

const val KEY_CAPITAL_REAL_LOGIN = "key_capital_real_login"

const val KEY_WEB_CALL_MESSAGE = "key_web_call_message"

data class CapitalLoginSuccess(val map: HashMap<String, String>?)
