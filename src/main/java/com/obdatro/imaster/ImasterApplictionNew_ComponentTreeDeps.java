/*
 * An empty final class; it declares no members and holds no state.
 */
package com.obdatro.imaster;

public final class ImasterApplictionNew_ComponentTreeDeps {
}
