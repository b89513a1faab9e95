/*
 * Holds a process status code, a commitment status code and a reject reason.
 */
package com.obdatro.imaster.am.entity

class ProcessStatusEntity {
    var processStatus = 0
    var commitmentStatus = 0
    var rejectReason = ""
}
