/*
 * Process-wide singleton holding a serial number and signature-commit flag as shared mutable
 * state.
 */
package com.obdatro.imaster.am

object AMStore {

    var serialNo = ""

    //客户是否已经提交电子签名
    var commitSignStatus = 0
}
