package com.evtanix.hquiwidget.bubblelayout;

/**
 * The edge of a {@link BubbleLayout} its arrow sits on (and points away from).
 */
public enum ArrowDirection {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
