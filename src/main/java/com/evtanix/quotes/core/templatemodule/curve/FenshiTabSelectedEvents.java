/*
 * Event-define class that holds the bus event name for tab selection.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import com.evtanix.busanno.IEventsDefine;

public class FenshiTabSelectedEvents implements IEventsDefine {
    public String selectedTabEvent = "ON_TAB_SELECTED";
}
