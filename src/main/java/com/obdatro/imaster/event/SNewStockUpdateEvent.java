/*
 * Carries a single public, mutable int index along with the update signal.
 */
package com.obdatro.imaster.event;

public class SNewStockUpdateEvent
{
    public SNewStockUpdateEvent(int index)
    {
        this.index = index;
    }
    public int index;
}
