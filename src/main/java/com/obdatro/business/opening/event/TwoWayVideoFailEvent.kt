/*
 * Memberless class with no data, so only its type identifies it.
 */
package com.obdatro.business.opening.event

class TwoWayVideoFailEvent
