/*
 * Serializable holder for one string value, empty when the key is absent.
 */
package com.evtanix.component.wt.homepage.node

import kotlinx.serialization.Serializable

@Serializable
data class DescData(
    val isWtLoginHide: String = ""
){
}
