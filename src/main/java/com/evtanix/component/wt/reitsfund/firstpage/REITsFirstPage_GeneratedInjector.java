/*
 * Contract for injecting members into a REITsFirstPage; Hilt_REITsFirstPage casts its component to
 * it.
 */
package com.evtanix.component.wt.reitsfund.firstpage;

public interface REITsFirstPage_GeneratedInjector {
  void injectREITsFirstPage(REITsFirstPage uiPage);
}
