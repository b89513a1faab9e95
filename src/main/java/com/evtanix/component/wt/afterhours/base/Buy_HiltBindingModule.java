/*
 * Empty Dagger module interface that declares no bindings of its own.
 */
package com.evtanix.component.wt.afterhours.base;

import dagger.Module;

@Module
public interface Buy_HiltBindingModule {
}
