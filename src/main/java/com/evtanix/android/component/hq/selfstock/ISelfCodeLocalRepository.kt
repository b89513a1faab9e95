/*
 * Declares no members beyond ISelfCodeRepository; it serves only as a separate type.
 */
package com.evtanix.android.component.hq.selfstock

interface ISelfCodeLocalRepository : ISelfCodeRepository
