/*
 * Cast target for Hilt_OptionComponentElderContainerPage.inject(), which passes this page in for
 * injection.
 */
package com.evtanix.component.wt.homepage.optionstrade;

public interface OptionComponentElderContainerPage_GeneratedInjector {
  void injectOptionComponentElderContainerPage(OptionComponentElderContainerPage optionComponentElderContainerPage);
}
