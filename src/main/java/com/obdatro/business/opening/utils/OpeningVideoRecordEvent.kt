/*
 * Callback that startEvsaVel runs when its quality-check dialog is confirmed.
 */
package com.obdatro.business.opening.utils

interface OpeningVideoRecordEvent {
    fun onRecordStart()
}
