/*
 * Callback through which an ExceptionModel alarm is delivered to onAlarm.
 */
package com.evtanix.logaly.visualization.alarm

import com.evtanix.logaly.log.ExceptionModel

interface OnAlarmListener {

    fun onAlarm(exceptionModel:ExceptionModel)

}
