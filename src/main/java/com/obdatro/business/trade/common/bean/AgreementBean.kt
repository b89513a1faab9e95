/*
 * Holds one agreement's name and protocol text, with a selection flag that starts false.
 */
package com.obdatro.business.trade.common.bean

class AgreementBean {
    var name: String = ""
    var protocol: String = ""
    var isSelect: Boolean = false
}
