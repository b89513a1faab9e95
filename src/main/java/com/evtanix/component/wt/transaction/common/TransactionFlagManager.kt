/*
 * Holds a transaction feature switch whose isEnabled always returns false.
 */
package com.evtanix.component.wt.transaction.common

object TransactionFlagManager {

    fun isEnabled():Boolean{
        return false
    }
}
