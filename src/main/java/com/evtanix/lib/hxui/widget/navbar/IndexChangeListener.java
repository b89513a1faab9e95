/*
 * Callback that reports a newly selected index as one int.
 */
package com.evtanix.lib.hxui.widget.navbar;

public interface IndexChangeListener
{
    void onSelectedIndexChange(int index);
}
