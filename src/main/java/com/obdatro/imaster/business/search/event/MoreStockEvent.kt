/*
 * Carries no data; the instance alone is the whole message.
 */
package com.obdatro.imaster.business.search.event

class MoreStockEvent
