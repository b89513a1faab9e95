/*
 * Declares an empty class, with no properties, methods or state.
 */
package com.evtanix.lib.connection.reply

class GRPCResponseEvent
