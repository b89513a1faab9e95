/*
 * Contract through which a component injects dependencies into an HXIndependentFragment.
 */
package com.evtanix.sdksupport.independent.fragment;

public interface HXIndependentFragment_GeneratedInjector {
  void injectHXIndependentFragment(HXIndependentFragment hXIndependentFragment);
}
