/*
 * Holds the event key and event name that AccountTypeDialogPage uses to report the chosen account
 * type.
 */
@file:JvmName("AccountTypeDialogPageKt")

package com.evtanix.component.wtauth.dialog.type

const val accountTypePositionKey = "account_type_position"
const val accountTypeEvent = "account_type"
