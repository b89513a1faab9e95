/*
 * Component hook that Hilt_EdtzPage.inject() casts to and calls to inject an EdtzPage.
 */
package com.evtanix.component.wt.margintransaction.edtz;

public interface EdtzPage_GeneratedInjector {
  void injectEdtzPage(EdtzPage edtzPage);
}
