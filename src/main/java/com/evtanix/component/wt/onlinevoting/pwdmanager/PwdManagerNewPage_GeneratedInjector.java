/*
 * Injection hook that Hilt_PwdManagerNewPage casts its page component to.
 */
package com.evtanix.component.wt.onlinevoting.pwdmanager;

public interface PwdManagerNewPage_GeneratedInjector {
  void injectPwdManagerNewPage(PwdManagerNewPage pwdManagerNewPage);
}
