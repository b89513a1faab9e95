/*
 * Declares an empty Dagger module for BaseQueryRepository that adds no bindings.
 */
package com.evtanix.component.wt.onlinevoting.query.data;

import dagger.Module;

@Module
public interface BaseQueryRepository_HiltBindingModule {
}
