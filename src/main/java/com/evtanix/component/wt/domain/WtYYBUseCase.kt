/*
 * Exposes DataRequestRepository.syncYYBInfo to the domain layer: loadYYBInfos passes forceUpdate
 * through unchanged and returns the repository's list as it is.
 */
package com.evtanix.component.wt.domain

import com.evtanix.component.wt.data.model.YYBInfo
import com.evtanix.component.wt.repository.DataRequestRepository
import javax.inject.Inject

class WtYYBUseCase @Inject constructor(
    private val requestRepository: DataRequestRepository
) {
    suspend fun loadYYBInfos(forceUpdate: Boolean): List<YYBInfo> {
        return requestRepository.syncYYBInfo(forceUpdate)
    }
}
