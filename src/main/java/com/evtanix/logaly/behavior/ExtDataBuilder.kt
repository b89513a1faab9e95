/*
 * Chainable wrapper over JsonBuilder whose build returns JSON text, or an empty string when
 * nothing was added.
 */
package com.evtanix.logaly.behavior

class ExtDataBuilder {
   private val jsonBuilder = JsonBuilder()
   fun addExtend(key: String, value: Any?): ExtDataBuilder {
      jsonBuilder.append(key, value)
      return this
   }

   fun build(): String {
      return jsonBuilder.toString()
   }
}
