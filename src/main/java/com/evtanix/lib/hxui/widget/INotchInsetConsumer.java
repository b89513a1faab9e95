/*
 * Callback telling an implementer that notch insets may have changed.
 */
package com.evtanix.lib.hxui.widget;

public interface INotchInsetConsumer {

    boolean notifyInsetMaybeChanged();

}
