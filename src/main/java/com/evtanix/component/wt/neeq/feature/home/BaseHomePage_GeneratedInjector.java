/*
 * Contract that Hilt_BaseHomePage casts its component to, to inject a BaseHomePage.
 */
package com.evtanix.component.wt.neeq.feature.home;

public interface BaseHomePage_GeneratedInjector {

    void injectBaseHomePage(BaseHomePage basePage);

}
