package com.evtanix.systemconfig.component.data

/**
 * isSelected is declared in the body, so equals, hashCode and copy ignore it.
 */
data class FirstPageSettingDataModel(
    private val name: String,
    private val hilt: String?,
    val pageId: Int) {

    var isSelected = false

    fun getHilt(): String? {
        return hilt
    }

    fun getName(): String {
        return name
    }

}
