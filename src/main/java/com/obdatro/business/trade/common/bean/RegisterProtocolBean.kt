/*
 * Holds registration protocol title, content and url, plus two signing flags that start false.
 */
package com.obdatro.business.trade.common.bean

class RegisterProtocolBean {
    var title: String = ""
    var content: String = ""
    var url: String = ""
    var shSignProtocol: Boolean = false
    var szSignProtocol: Boolean = false
}
