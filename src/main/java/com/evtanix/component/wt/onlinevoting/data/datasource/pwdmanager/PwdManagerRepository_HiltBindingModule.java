/*
 * An empty Dagger module for the password manager repository package, declaring no bindings.
 */
package com.evtanix.component.wt.onlinevoting.data.datasource.pwdmanager;

@dagger.Module
public interface PwdManagerRepository_HiltBindingModule {
}
