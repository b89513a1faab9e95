package com.evtanix.component.wt.hkstockconnect.vote.viewmodel

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.VoteQueryRepository

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Adds nothing to BaseNotificationQueryViewModel and only forwards its arguments, so its
 * notification query always uses the market it was built with.
 */
class HKNotificationQueryViewModel(hkMarket: HKMarket,
                                   repository: VoteQueryRepository,
                                   coroutineDispatcher: CoroutineDispatcher)
    : BaseNotificationQueryViewModel(hkMarket, repository, coroutineDispatcher)
