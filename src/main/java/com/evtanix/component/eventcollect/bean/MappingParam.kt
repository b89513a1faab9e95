/*
 * Gson-mapped entry of three strings, each left empty unless the JSON supplies it.
 */
package com.evtanix.component.eventcollect.bean

import com.google.gson.annotations.SerializedName

class MappingParam {

    @SerializedName("param")
    var param: String = ""

    @SerializedName("description")
    var description: String = ""

    @SerializedName("bind")
    var bind: String = ""
}
