/*
 * Key binder contract that is itself a behavior. By default, asBinder and withBehaviors both
 * return the same binder, and withBehaviors leaves the given behaviors unused.
 */
package com.evtanix.input.keyboard

import com.evtanix.input.keyboard.behavior.IBehavior

interface IKeyBinder :IBehavior{

    fun asBinder(): IKeyBinder {
        return this
    }

    fun withBehaviors(vararg behavior:  IBehavior):IKeyBinder{
        return this
    }
}
