/*
 * Hilt_MarginHomePage calls injectMarginHomePage on its component after casting it to this type.
 */
package com.evtanix.component.wt.afterhours.page;

public interface MarginHomePage_GeneratedInjector {
    void injectMarginHomePage(MarginHomePage marginHomePage);
}
