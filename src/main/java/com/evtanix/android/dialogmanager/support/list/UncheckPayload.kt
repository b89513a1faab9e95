package com.evtanix.android.dialogmanager.support.list

/**
 * Payload object that tells the adapter to clear one row's checked state.
 */
internal object UncheckPayload
