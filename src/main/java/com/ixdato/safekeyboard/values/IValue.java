// Value type of the safe keyboard SDK (missing from the tree): only the members this app calls.
package com.ixdato.safekeyboard.values;

/** A per-page setting handed to the keyboard (see ArrayValues). */
public interface IValue {
}
