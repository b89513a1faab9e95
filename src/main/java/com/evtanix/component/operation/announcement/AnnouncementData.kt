package com.evtanix.component.operation.announcement

import com.evtanix.component.wtauth.common.WtFundAccount
import stock.prompt.StockPrompt

/**
 * @param hasForce 此公告是否含一个以上强制按钮
 * @param queryPromptRspList 所有的公告的数组
 * @param targetFundAccount 当前账号
 */
data class AnnouncementData
/**
 * hasForce defaults to false, so omitting it means no forced button.
 */
internal constructor(
    val targetFundAccount: WtFundAccount,
    val queryPromptRspList: List<StockPrompt.QueryPromptRsp>,
    val hasForce: Boolean = false
)
