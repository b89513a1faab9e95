/*
 * Interface that Hilt_OurInfoPage casts its component to in order to inject an OurInfoPage.
 */
package com.evtanix.component.wt.bondtransaction.info.our;

public interface OurInfoPage_GeneratedInjector {
  void injectOurInfoPage(OurInfoPage ourInfoPage);
}
