/*
 * A serializable condition node with a code, a parent code, a status, display text and a list of
 * child nodes.
 */
package com.obdatro.imaster.am.entity

import java.io.Serializable

class ConditionEntity : Serializable {
    var code : Int = 0
    var parentCode = 0
    var status = 0
    var content : String = ""
    var child = ArrayList<ConditionEntity>()
}
