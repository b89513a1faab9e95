package com.evtanix.systemconfig.component.data

/**
 * checked is declared in the body, so equals, hashCode and copy ignore it.
 */
data class FirstPageSettingDataModel(
    private val name: String,
    private val hilt: String?,
    val pageId: Int) {

    var checked = false

    fun getHilt(): String? {
        return hilt
    }

    fun getName(): String {
        return name
    }

}
