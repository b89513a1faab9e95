/*
 * Data for one alarm row: code and message, plus time, check way and selection flag.
 */
package com.evtanix.logaly.visualization.alarm

class AlarmModel(var code: String, var message: String) {
    var time : Long = 0
    var checkWay : String = ""
    var isSelect = false
}
