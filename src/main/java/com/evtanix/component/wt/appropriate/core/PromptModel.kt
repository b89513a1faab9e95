/*
 * Carries what a prompt shows for a trade: title, content, statements and buttons, whether it may
 * be dismissed, and how it is displayed, as a popup by default.
 */
package com.evtanix.component.wt.appropriate.core

import stock.tag.StockEnum

data class PromptModel(
    val tradeInfo: TradeInfo,
    val userId: Int? = null,
    val title: String? = null,
    val content: String? = null,
    val statementList: List<PromptStatement>? = null,
    val buttonList: List<PromptButton>? = null,
    val cancelable: Boolean = true,
    val displayType: StockEnum.DisplayType = StockEnum.DisplayType.DisplayType_POPUP
) {
    val isCancelable: Boolean get() = cancelable
}
