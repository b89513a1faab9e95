/*
 * Holds one switch's id, name and on/off state together with the listeners for that id.
 * postEnabled is the notifying setter and setEnabled the silent one. SwitchHelper copies parsed
 * values into its own cached instances, and those are the ones that carry the listeners.
 */
package com.obdatro.business.switchs;

import com.obdatro.imaster.business.switch_interface.listener.SwitchChangeListener;

import java.util.ArrayList;
import java.util.List;

final class SwitchStateBean {
    private String functionName = "";
    /**
     * 功能标识符
     */
    private int functionId;
    /**
     * 开关状态
     */
    private boolean enabled;

    /**
     * A plain list: a listener added twice is notified twice, and each remove takes out only one
     * copy.
     */
    private final List<SwitchChangeListener> listeners = new ArrayList<>();

    public SwitchStateBean(int functionId) {
        this.functionId = functionId;
    }

    /**
     * 开关状态变更时通知监听
     *
     * @param enabled 开关状态
     */
    public void postEnabled(boolean enabled) {
        // Notifies only on a real change, passing the new value to each non-null listener.
        // Listeners run on the caller's thread, and from a cache rebuild that means while
        // SwitchHelper holds its class lock.
        if (this.enabled != enabled) {
            setEnabled(enabled);
            for (SwitchChangeListener listener : listeners) {
                if (listener != null) {
                    listener.onStateChange(functionName, functionId, enabled);
                }
            }
        }
    }

    /**
     * 添加开关监听
     *
     * @param switchChangeListener 开关监听
     */
    public void addSwitchChangeListener(SwitchChangeListener switchChangeListener) {
        listeners.add(switchChangeListener);
    }

    /**
     * 移除开关监听
     *
     * @param switchChangeListener 开关监听
     */
    public void removeListener(SwitchChangeListener switchChangeListener) {
        listeners.remove(switchChangeListener);
    }

    public int getFunctionId() {
        return functionId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
