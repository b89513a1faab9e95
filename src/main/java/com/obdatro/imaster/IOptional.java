/*
 * Declares one callback, changeCol, taking a single int argument.
 */
package com.obdatro.imaster;

public interface IOptional {
    void changeCol(int i);
}
