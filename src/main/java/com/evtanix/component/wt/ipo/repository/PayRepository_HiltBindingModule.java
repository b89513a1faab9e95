/*
 * Dagger module with no binding methods, carrying PayRepository's name.
 */
package com.evtanix.component.wt.ipo.repository;

@dagger.Module
public interface PayRepository_HiltBindingModule {
}
