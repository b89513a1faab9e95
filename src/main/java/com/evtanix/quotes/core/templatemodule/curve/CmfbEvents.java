/*
 * Holds the event name used to set CMFB visibility.
 */
package com.evtanix.quotes.core.templatemodule.curve;

public class CmfbEvents {

    public String setCmfbVisibleEvent = "SET_CMFB_VISIBLE";
}
