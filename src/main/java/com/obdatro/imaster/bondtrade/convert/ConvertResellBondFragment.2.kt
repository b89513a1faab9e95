package com.obdatro.imaster.bondtrade.convert

/**
 * Holding refresh interval, a Long constant of 5000.
 */
private const val REFRESH_HOLDING_INTERVAL = 5000L
