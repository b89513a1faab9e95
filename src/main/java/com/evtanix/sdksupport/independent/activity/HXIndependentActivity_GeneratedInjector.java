/*
 * Contract through which a component injects dependencies into an HXIndependentActivity.
 */
package com.evtanix.sdksupport.independent.activity;

public interface HXIndependentActivity_GeneratedInjector {
  void injectHXIndependentActivity(HXIndependentActivity hXIndependentActivity);
}
