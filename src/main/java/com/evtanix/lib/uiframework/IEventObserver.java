package com.evtanix.lib.uiframework;

import com.evtanix.lib.uiframework.event.HXEvent;

/**
 * LifecycleAwareIEventObserver implements this by forwarding every event to a delegate.
 */
public interface IEventObserver {
	/**
	 *
	 * @param who 发送事件者
	 * @param event
	 */
	void onEvent(String who, HXEvent event);
}
