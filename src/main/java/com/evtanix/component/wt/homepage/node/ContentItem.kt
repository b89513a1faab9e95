package com.evtanix.component.wt.homepage.node

import kotlinx.serialization.Serializable

/**
 * One block of the trade home page config: tid picks the block's template (nine grid, business
 * list, quick entry ...), nodeItems are its menu entries. Absent keys decode to defaults.
 */
@Serializable
data class ContentItem(
    val tid: String = "",
    val itemKey: String = "",
    val title: String = "",
    val desc: String? = null,
    @Serializable(with = NodeItemDataSerializer::class)
    val nodeItems: List<NodeItemData> = emptyList(),
    val url: String = ""
)
