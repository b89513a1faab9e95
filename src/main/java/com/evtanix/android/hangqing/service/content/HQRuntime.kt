package com.evtanix.android.hangqing.service.content

/**
 * The process-wide quote context: service lookups (getHQService) go to the HQContext that the
 * app attaches once at start-up through attachBaseContext.
 */
object HQRuntime : HQContextWrapper(null)
