package com.evtanix.component.wt.homepage.node

import kotlinx.serialization.Serializable

/**
 * One menu entry of the trade home page: its title, where it leads (a router url), a remote image
 * and a local icon (a drawable id or name, "-1" for none). Absent keys decode to defaults.
 */
@Serializable
data class NodeItemData(
    val subTitle: String? = null,
    val bgImageUrl: String? = null,
    val jumpUrl: String = "",
    val imageUrl: String? = null,
    val icon: String = "",
    val title: String = "",
    val businessType: String = ""
)
