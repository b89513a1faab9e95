/*
 * Declares an empty Dagger module interface that adds no bindings.
 */
package com.evtanix.component.wt.bondtransaction.feature;

@dagger.Module
public interface BondTransactionRepository_HiltBindingModule {
}
