/*
 * Declares the hook that fills a CommonProtocolPage's injected members.
 */
package com.evtanix.component.wt.appropriate.protocol;

public interface CommonProtocolPage_GeneratedInjector {
  void injectCommonProtocolPage(CommonProtocolPage page);
}
