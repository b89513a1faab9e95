/*
 * Transforms proxy text before it is copied to the target view; a null result becomes empty text.
 */
package com.evtanix.input.inputmethod

interface IInputTextProcessor {
    fun process(charSequence: CharSequence): CharSequence?
}
