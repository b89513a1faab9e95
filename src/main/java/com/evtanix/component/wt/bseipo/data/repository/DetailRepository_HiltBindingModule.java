/*
 * Empty Dagger module interface that declares no bindings or provisions.
 */
package com.evtanix.component.wt.bseipo.data.repository;

@dagger.Module
public interface DetailRepository_HiltBindingModule {}
