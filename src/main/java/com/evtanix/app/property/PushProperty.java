/*
 * Holds a single flag that says whether push is enabled.
 */
package com.evtanix.app.property;

public class PushProperty {
    /**
     * 是否启动推送
     */
    public boolean enabled;

}
