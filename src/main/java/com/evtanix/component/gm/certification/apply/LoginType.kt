/*
 * Pairs a numeric login type with its display text, as parsed from the login type resources.
 */
package com.evtanix.component.gm.certification.apply

data class LoginType(val type: Int, val text: String)
