/*
 * Declares the one method a Hilt component uses to inject QueryDeliveryPage.
 */
package com.evtanix.component.wt.hkstockconnect.query;

public interface QueryDeliveryPage_GeneratedInjector {
  void injectQueryDeliveryPage(QueryDeliveryPage unused);
}
