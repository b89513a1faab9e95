/*
 * Hooks run just before and just after each Rebound spring-system integration step.
 */
package com.obdatro.imaster.im.group.views.toggle;

import com.facebook.rebound.BaseSpringSystem;

/**
 * 处理弹簧系统的回调
 */
public interface SpringSystemListener {

    void onBeforeIntegrate(BaseSpringSystem springSystem);

    void onAfterIntegrate(BaseSpringSystem springSystem);

}
