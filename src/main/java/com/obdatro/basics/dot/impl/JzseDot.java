/*
 * Event type whose constructor gathers the common parameters from BaseDot.
 */
package com.obdatro.basics.dot.impl;

import com.obdatro.basics.dot.base.BaseDot;

public class JzseDot extends BaseDot {
    public JzseDot(String eventId) {
        super(eventId);
    }

    @Override
    public void execute() {
    }
}
