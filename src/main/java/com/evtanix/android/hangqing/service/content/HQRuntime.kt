package com.evtanix.android.hangqing.service.content

import com.evtanix.app.frame.tasks.HQContextImpl

/**
 * The process-wide quote context: service lookups (getHQService) go to the SDK's HQContextImpl,
 * attached once, when the runtime is first used.
 */
object HQRuntime : HQContextWrapper(HQContextImpl())
