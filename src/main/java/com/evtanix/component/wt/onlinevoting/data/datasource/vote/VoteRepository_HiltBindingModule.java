/*
 * An empty Dagger module for the vote repository package, declaring no bindings.
 */
package com.evtanix.component.wt.onlinevoting.data.datasource.vote;

@dagger.Module
public interface VoteRepository_HiltBindingModule {
}
