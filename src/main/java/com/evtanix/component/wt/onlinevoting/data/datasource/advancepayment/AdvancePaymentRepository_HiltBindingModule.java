/*
 * An empty Dagger module for the advance payment repository package, declaring no bindings.
 */
package com.evtanix.component.wt.onlinevoting.data.datasource.advancepayment;

@dagger.Module
public interface AdvancePaymentRepository_HiltBindingModule {
}
