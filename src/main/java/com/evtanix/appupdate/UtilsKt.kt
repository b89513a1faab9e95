/*
 * Module-wide constants: the module name, a time key and millisecond conversion factors.
 */
@file:JvmName("UtilsKt")

package com.evtanix.appupdate

const val MODULE_NAME = "appupdate"

const val TIME_KEY = "time"

const val MILLIS_PER_SECOND = 1000

const val MILLIS_PER_HOUR = 3600_000

const val MILLIS_PER_DAY = 86400_000
