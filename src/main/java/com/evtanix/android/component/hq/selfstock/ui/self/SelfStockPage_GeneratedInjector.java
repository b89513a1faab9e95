/*
 * Hilt_SelfStockPage casts its page component to this to inject SelfStockPage.
 */
package com.evtanix.android.component.hq.selfstock.ui.self;

/** The public injector. */
public interface SelfStockPage_GeneratedInjector {
  void injectSelfStockPage(SelfStockPage page);
}
