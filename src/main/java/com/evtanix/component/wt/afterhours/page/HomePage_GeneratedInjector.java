/*
 * Hilt_HomePage casts its component to this interface and calls injectHomePage.
 */
package com.evtanix.component.wt.afterhours.page;

public interface HomePage_GeneratedInjector {
    void injectHomePage(HomePage homePage);
}
