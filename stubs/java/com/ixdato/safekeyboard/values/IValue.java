// Stand-in for the value type of the safe keyboard SDK: only the members this app calls.
package com.ixdato.safekeyboard.values;

/** A per-page setting handed to the keyboard (see ArrayValues). */
public interface IValue {
}
