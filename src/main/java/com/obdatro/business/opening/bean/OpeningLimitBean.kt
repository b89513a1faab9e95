package com.obdatro.business.opening.bean

/**
 * Answer of the account-opening limit check: code 0 or -11 may open, -10..-2 marks a securities
 * practitioner (data.content holds the server's prompt), any other code is refused with msg.
 */
class OpeningLimitBean {
    var code: Int = 0
    var msg: String? = null
    var data: LimitData? = null

    class LimitData {
        var content: String? = null
    }
}
