/*
 * Public ISwitch implementation that forwards each of its four calls to the package-private
 * SwitchHelper singleton. Reads therefore return cached values and may start an HTTP refresh.
 * Listeners hear about a switch only when a later cache rebuild changes it.
 */
package com.obdatro.business.switchs;

import com.obdatro.imaster.business.switch_interface.ISwitch;
import com.obdatro.imaster.business.switch_interface.listener.SwitchChangeListener;
import com.obdatro.imaster.business.switch_interface.type.SwitchType;

import java.util.Map;

public class Switcher implements ISwitch {

    @Override
    public void registerSwitchListener(SwitchType type, SwitchChangeListener switchChangeListener) {
        SwitchHelper.getInstance().registerSwitchListener(type, switchChangeListener);
    }

    @Override
    public void unregisterSwitchListener(SwitchChangeListener switchChangeListener) {
        SwitchHelper.getInstance().unregisterSwitchListener(switchChangeListener);
    }

    @Override
    public boolean getSwitch(SwitchType type) {
        return SwitchHelper.getInstance().getSwitchByType(type);
    }

    @Override
    public Map<SwitchType, Boolean> getSwitches(SwitchType[] types) {
        return SwitchHelper.getInstance().getSwitchesByTypes(types);
    }

}
