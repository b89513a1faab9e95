/*
 * Memberless class with no data, so only its type tells it apart.
 */
package com.obdatro.business.opening.event

class TwoWayVideoCancellEvent
