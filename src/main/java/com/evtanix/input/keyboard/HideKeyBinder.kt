/*
 * Key binder built around a fresh HideBehavior, created for the hide key id.
 */
package com.evtanix.input.keyboard

import com.evtanix.input.keyboard.behavior.HideBehavior

class HideKeyBinder : BaseKeyBinder(HideBehavior())
