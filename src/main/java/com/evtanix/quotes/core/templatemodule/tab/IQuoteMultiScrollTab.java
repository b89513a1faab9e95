/*
 * Contract for tab containers that hand out their tab views as an array.
 */
package com.evtanix.quotes.core.templatemodule.tab;

import android.view.View;

public interface IQuoteMultiScrollTab {
    View[] getTabViews();
}
