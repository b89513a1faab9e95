/*
 * Hilt_SalePage casts its component to this type in order to call injectSalePage.
 */
package com.evtanix.component.wt.afterhours.page;

public interface SalePage_GeneratedInjector {
    void injectSalePage(SalePage salePage);
}
