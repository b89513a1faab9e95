/*
 * A callback interface whose single onClick takes no arguments and returns nothing.
 */
package com.evtanix.android.component;

public interface SlidingMenuOnClickListener {

    void onClick();
    
}
