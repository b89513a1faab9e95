/*
 * Key binder around a TextBehavior; specialValue defaults to null and is passed to the behavior as
 * given.
 */
package com.evtanix.input.keyboard

import com.evtanix.input.keyboard.behavior.TextBehavior

class TextKeyBinder(specialValue: CharSequence? = null) : BaseKeyBinder(TextBehavior(specialValue))
