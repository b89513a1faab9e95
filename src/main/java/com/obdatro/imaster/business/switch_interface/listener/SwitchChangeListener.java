package com.obdatro.imaster.business.switch_interface.listener;

/**
 * Told when a switch's state changes.
 */
public interface SwitchChangeListener {

    void onStateChange(String functionName, int functionId, boolean enabled);
}
