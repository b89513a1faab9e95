/*
 * Mutable data class holding an account, the isRZRQ flag and an optional optionAccount, which
 * defaults to null.
 */
package com.evtanix.sdksupport

data class HXGeneralSDKAccountInfo(var account: String,
                                   var isRZRQ: Boolean,
                                   var optionAccount: String? = null)
