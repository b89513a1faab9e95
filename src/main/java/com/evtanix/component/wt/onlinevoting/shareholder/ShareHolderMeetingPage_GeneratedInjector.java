/*
 * Lets a component inject the fields of a ShareHolderMeetingPage.
 */
package com.evtanix.component.wt.onlinevoting.shareholder;

public interface ShareHolderMeetingPage_GeneratedInjector {
  void injectShareHolderMeetingPage(ShareHolderMeetingPage shareHolderMeetingPage);
}
