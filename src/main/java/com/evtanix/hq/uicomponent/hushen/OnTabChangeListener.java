/*
 * Single-method callback interface that receives one int argument named module.
 */
package com.evtanix.hq.uicomponent.hushen;

public interface OnTabChangeListener {

    void onTabChanged(int module);
}
