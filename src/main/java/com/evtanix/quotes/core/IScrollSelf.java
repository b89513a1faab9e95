/*
 * Declares one method that returns a View; implementers choose which view.
 */
package com.evtanix.quotes.core;

import android.view.View;

public interface IScrollSelf {

    View getScrollSelfView();
}
