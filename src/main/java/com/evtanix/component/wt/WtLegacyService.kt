/*
 * Holds only a file-private log tag for this service.
 */
package com.evtanix.component.wt

private const val TAG = "WtLegacyService"
