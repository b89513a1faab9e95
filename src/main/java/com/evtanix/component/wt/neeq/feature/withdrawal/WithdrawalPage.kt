/*
 * Withdrawal page bound to BusinessType.ALL; everything else comes from BaseWithdrawalPage.
 */
package com.evtanix.component.wt.neeq.feature.withdrawal

import com.evtanix.component.wt.neeq.feature.base.data.BusinessType

class WithdrawalPage : BaseWithdrawalPage(BusinessType.ALL)
