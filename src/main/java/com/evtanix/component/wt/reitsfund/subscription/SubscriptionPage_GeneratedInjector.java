/*
 * Declares the injection hook that inject() in Hilt_SubscriptionPage calls with the page.
 */
package com.evtanix.component.wt.reitsfund.subscription;

public interface SubscriptionPage_GeneratedInjector {
  void injectSubscriptionPage(SubscriptionPage subscriptionPage);
}
