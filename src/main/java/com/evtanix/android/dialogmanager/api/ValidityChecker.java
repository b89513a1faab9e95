package com.evtanix.android.dialogmanager.api;

/**
 * Validity check applied to a dialog.
 */

public interface ValidityChecker {

    /**
     * Called with the dialog being checked. Returns true when it counts as valid.
     */
    boolean isValid(IDialog dialog);
}
