/*
 * Lets a component inject the fields of a BaseShareHolderMeetingPage.
 */
package com.evtanix.component.wt.onlinevoting.shareholder;

public interface BaseShareHolderMeetingPage_GeneratedInjector {
  void injectBaseShareHolderMeetingPage(BaseShareHolderMeetingPage baseShareHolderMeetingPage);
}
