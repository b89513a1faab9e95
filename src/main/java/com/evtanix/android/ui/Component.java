package com.evtanix.android.ui;

import com.evtanix.lib.uiframework.component.IComponent;

/**
 * A view that takes part in its page's lifecycle: besides the page callbacks of IComponent it can
 * be locked while the page is busy and receives notify strings from the page.
 */
public interface Component extends IComponent {

    /** Stops reacting to user input until {@link #unlock()}; nothing by default. */
    default void lock() {
    }

    /** Reacts to user input again after {@link #lock()}; nothing by default. */
    default void unlock() {
    }

    /**
     * Handles a notify string sent to the page's components.
     *
     * @return a result code; 0 when the component did nothing with it
     */
    int OnNotifyProcess(String notify);
}
