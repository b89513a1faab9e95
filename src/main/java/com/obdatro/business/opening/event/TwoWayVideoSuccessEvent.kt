/*
 * Memberless class with no data, so only its type sets it apart.
 */
package com.obdatro.business.opening.event

class TwoWayVideoSuccessEvent
