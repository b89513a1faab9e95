/*
 * Declares the single method a component uses to inject PasswordManagerQueryPage.
 */
package com.evtanix.component.wt.onlinevoting.query;

public interface PasswordManagerQueryPage_GeneratedInjector {
    void injectPasswordManagerQueryPage(PasswordManagerQueryPage passwordManagerQueryPage);
}
