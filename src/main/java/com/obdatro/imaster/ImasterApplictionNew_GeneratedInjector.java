/*
 * Declares one injection method that takes an ImasterApplictionNew instance.
 */
package com.obdatro.imaster;

public interface ImasterApplictionNew_GeneratedInjector {
    void injectImasterApplictionNew(ImasterApplictionNew application);
}
