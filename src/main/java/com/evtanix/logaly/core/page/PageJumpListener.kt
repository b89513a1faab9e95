package com.evtanix.logaly.core.page

/** Opens what the visual page-jump tool picked: a page (by action, navigation id and page id) or a protocol url. */
interface PageJumpListener {

    fun onPageJump(actionType: PageAction, pageNaviId: Int, pageId: Int)

    fun onProtocolJump(url: String)
}
