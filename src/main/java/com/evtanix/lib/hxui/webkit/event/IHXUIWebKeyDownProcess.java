/*
 * Lets a handler claim a key press, identified by its key code.
 */
package com.evtanix.lib.hxui.webkit.event;

public interface IHXUIWebKeyDownProcess {
    /**
     * 是否消费该事件
     *
     * @return true:已消费该事件
     */
    boolean onKeyDown(int keyCode);
}
