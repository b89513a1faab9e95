/*
 * Implements RequestCaller by holding the injected connection service, a cancel flag and the
 * pending login continuation, and hands announcement handling to the injected
 * EmergencyAnnouncementProcessor through Kotlin class delegation.
 */
package com.evtanix.component.wt.data

import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.lib.communication.IConnectionService
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

internal class RequestCallerImp @Inject constructor(
    override val connectionService: IConnectionService,
    private val emergencyProcessor: EmergencyAnnouncementProcessor
) : RequestCaller, EmergencyAnnouncementProcessor by emergencyProcessor {

    override var continuation: CancellableContinuation<LoginResult>? = null

    override val cancelFlag: AtomicBoolean = AtomicBoolean()

    override fun cancelContinuation() {
        continuation?.cancel()
        // Clearing after cancel makes a repeated call a no-op; cancelFlag is left unchanged.
        continuation = null
    }
}
