/*
 * Default text processor: passes proxy text through as a plain String, dropping any spans.
 */
package com.evtanix.input.inputmethod

class CarbonViewTextProcessor : com.evtanix.input.inputmethod.IInputTextProcessor {
    override fun process(charSequence: CharSequence): CharSequence = charSequence.toString()

}
