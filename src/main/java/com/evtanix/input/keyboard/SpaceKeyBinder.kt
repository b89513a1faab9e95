/*
 * Key binder built around a fresh SpaceBehavior, created for the space key id.
 */
package com.evtanix.input.keyboard

import com.evtanix.input.keyboard.behavior.SpaceBehavior

class SpaceKeyBinder : BaseKeyBinder(SpaceBehavior())
