/*
 * Default service and method names used by both request classes.
 */
package com.evtanix.lib.connection.subscribe

const val SUBSCRIBE = "subscribe"
const val UNSUBSCRIBE = "unsubscribe"
const val GATEWAY_PUSH = "gateway_push"
