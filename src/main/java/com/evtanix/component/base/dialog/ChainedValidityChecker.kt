/*
 * Combines several validity checkers into one that passes only when every added checker passes;
 * add ignores a checker already present, and clear empties the chain.
 */
package com.evtanix.component.base.dialog

import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.ValidityChecker

internal class ChainedValidityChecker : ValidityChecker {
    private val checkers = ArrayList<ValidityChecker>()
    fun remove(c: ValidityChecker) {
        checkers.remove(c)
    }

    override fun isValid(dialog: IDialog?): Boolean {
        // Stops at the first checker that returns false; with no checkers added the result is
        // true.
        checkers.forEach { if (!it.isValid(dialog)) return false }
        return true
    }

    fun add(c: ValidityChecker) {
        if (checkers.contains(c)) {
            return
        }
        checkers.add(c)
    }

    fun clear() = checkers.clear()
}
