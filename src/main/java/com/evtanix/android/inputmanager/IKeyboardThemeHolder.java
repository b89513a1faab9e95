/*
 * Supplies a single theme resource id as an int.
 */
package com.evtanix.android.inputmanager;

public interface IKeyboardThemeHolder {

    int getThemeResId();
}
