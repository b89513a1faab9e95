/*
 * Abstract contract for a preference store that exposes a flag, an enabled switch, a notify
 * switch, a count setter and a per-model flag query.
 */
package com.evtanix.base.core.property;

public abstract class HqCoreSharedPreference
{
    public abstract void setFlag(boolean flag);
    public abstract boolean isFlag();


    public abstract boolean hasFlag(int modelId);
    public abstract void setCount(int count);

    public abstract void setEnabled(boolean isEnabled);
    public abstract boolean isEnabled();


    public abstract void setNotify(boolean isNotify);
    public abstract boolean isNotify();
}
