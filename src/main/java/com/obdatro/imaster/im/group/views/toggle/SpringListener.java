/*
 * Callbacks for a Rebound Spring's update, rest, activation and end-state changes.
 */
package com.obdatro.imaster.im.group.views.toggle;

import com.facebook.rebound.Spring;

/**
 * 弹簧回调
 */
public interface SpringListener {

    void onSpringUpdate(Spring spring);

    void onSpringAtRest(Spring spring);

    void onSpringActivate(Spring spring);

    void onSpringEndStateChange(Spring spring);

}
