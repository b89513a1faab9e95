/*
 * Holds a registration agreement prompt: title, content, a show-window flag and its agreement
 * list.
 */
package com.obdatro.business.trade.common.bean

class RegisterAgreementBean {
    var title: String = ""
    var content: String = ""
    val protocols = ArrayList<AgreementBean>()
    var showWindow: Boolean = false
}
