// Stand-in for the keyboard SDK value factory: only the members this app calls.
package com.ixdato.safekeyboard.values;

/** Builds per-page keyboard settings. */
public class ValueFactory {
    /** The setting switched on for all pages (page index -1). */
    public static ArrayValues buildAllTrue() {
        return ArrayValues.genereateValues().put(-1, true);
    }

    /** The setting switched off for all pages (page index -1). */
    public static ArrayValues buildAllFalse() {
        return ArrayValues.genereateValues().put(-1, false);
    }
}
