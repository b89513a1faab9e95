// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.compatible;

/** A screen that re-applies the current theme when asked. */
public interface ITheme {

    void setTheme();
}
