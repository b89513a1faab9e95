/*
 * Withdrawal page for BusinessType.BLOCK_TRADE; all behaviour comes from BaseWithdrawalPage.
 */
package com.evtanix.component.wt.neeq.feature.divide

import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.withdrawal.BaseWithdrawalPage

class WithdrawalPageBlockTrade : BaseWithdrawalPage(BusinessType.BLOCK_TRADE)
