/*
 * Declares one callback, changeCol, through which an implementer receives an int.
 */
package com.obdatro.imaster.quotation;

public interface IOptional {
    void changeCol(int col);
}
