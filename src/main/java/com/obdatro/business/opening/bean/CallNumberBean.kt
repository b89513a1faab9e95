/*
 * Pairs a role name with its call number, both nullable strings.
 */
package com.obdatro.business.opening.bean

class CallNumberBean {
    var roleName: String? = ""
    var callNumber: String? = ""
}
