/*
 * Base row model: type gives the row type, dimenRes the gap, item optional content.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.component.wt.homepage.node.ContentItem

abstract class ViewEntity (
    val type:Int,
    val dimenRes:Int = 0,
    var item: ContentItem? = null
)
