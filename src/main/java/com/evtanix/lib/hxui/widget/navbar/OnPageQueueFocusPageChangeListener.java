/*
 * Callback reporting a page change by from, to and focus indices.
 */
package com.evtanix.lib.hxui.widget.navbar;

public interface OnPageQueueFocusPageChangeListener
{
    void pageQueueFocusPageChange(int fromPageIndex, int toPageIndex, int focusPageIndex);
}
