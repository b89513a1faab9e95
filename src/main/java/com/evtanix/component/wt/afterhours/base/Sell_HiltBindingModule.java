/*
 * Declares an empty Dagger module, so installing it contributes no bindings.
 */
package com.evtanix.component.wt.afterhours.base;

@dagger.Module
public interface Sell_HiltBindingModule {
}
