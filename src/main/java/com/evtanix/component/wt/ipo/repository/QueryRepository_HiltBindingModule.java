/*
 * Dagger module with no binding methods, carrying QueryRepository's name.
 */
package com.evtanix.component.wt.ipo.repository;

@dagger.Module
public interface QueryRepository_HiltBindingModule {
}
