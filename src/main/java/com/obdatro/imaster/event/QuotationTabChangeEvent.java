/*
 * Carries the index of the quotation tab to switch to, publicly mutable.
 */
package com.obdatro.imaster.event;

public class QuotationTabChangeEvent
{
    public QuotationTabChangeEvent(int index)
    {
        this.index = index;
    }

    public int index;
}
