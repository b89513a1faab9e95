/*
 * Dagger module with no binding methods, carrying PurchaseRepository's name.
 */
package com.evtanix.component.wt.ipo.repository;

@dagger.Module
public interface PurchaseRepository_HiltBindingModule {
}
