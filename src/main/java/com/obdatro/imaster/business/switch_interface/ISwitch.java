/*
 * Callers read one switch, or several at once as a map keyed by type, and register a listener per
 * switch type; unregistering takes only the listener, not a type.
 */
package com.obdatro.imaster.business.switch_interface;

import com.obdatro.imaster.business.switch_interface.listener.SwitchChangeListener;
import com.obdatro.imaster.business.switch_interface.type.SwitchType;

import java.util.Map;

/**
 * Feature switches, found through ServiceLoader (AutoServiceUtil).
 */
public interface ISwitch {

    void registerSwitchListener(SwitchType type, SwitchChangeListener switchChangeListener);

    void unregisterSwitchListener(SwitchChangeListener switchChangeListener);

    boolean getSwitch(SwitchType type);

    Map<SwitchType, Boolean> getSwitches(SwitchType[] types);
}
