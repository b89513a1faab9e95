/*
 * Serializable page payload: contentMd5, time and a ContentItem list, each defaulting to empty or
 * zero.
 */
package com.evtanix.component.wt.homepage.node

import kotlinx.serialization.Serializable

@Serializable
data class FirstPageNodeData(
    val contentMd5: String = "",
    val time: Long = 0,
    val content: List<ContentItem> = emptyList()
)
