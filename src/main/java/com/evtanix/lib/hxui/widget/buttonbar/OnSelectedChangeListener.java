/*
 * Selection callback; a dispatchSelectedEvent that returns true consumes the click before the
 * selection moves.
 */
package com.evtanix.lib.hxui.widget.buttonbar;

public interface OnSelectedChangeListener {
    void onSelectedChange(int oldPosition, int newPosition, int selectedId);

    boolean dispatchSelectedEvent(int selectedId);
}
