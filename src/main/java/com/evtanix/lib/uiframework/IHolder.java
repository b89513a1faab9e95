/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package com.evtanix.lib.uiframework;

public interface IHolder {

}
