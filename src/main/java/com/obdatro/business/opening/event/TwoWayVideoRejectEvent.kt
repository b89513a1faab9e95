/*
 * Memberless class with no data, so only its type distinguishes it.
 */
package com.obdatro.business.opening.event

class TwoWayVideoRejectEvent
