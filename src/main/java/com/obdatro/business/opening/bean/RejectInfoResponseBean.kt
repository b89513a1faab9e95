/*
 * Each rejection entry's three fields are nullable and default to empty strings.
 */
package com.obdatro.business.opening.bean

class RejectInfoResponseBean {
    //类型
    var type: String? = ""
    //标题
    var title: String? = ""
    //提示
    var tips: String? = ""
}
