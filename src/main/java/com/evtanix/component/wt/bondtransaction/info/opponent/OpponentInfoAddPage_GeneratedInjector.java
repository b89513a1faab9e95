/*
 * Declares the single method through which a component injects an OpponentInfoAddPage's members.
 */
package com.evtanix.component.wt.bondtransaction.info.opponent;

public interface OpponentInfoAddPage_GeneratedInjector {
  void injectOpponentInfoAddPage(OpponentInfoAddPage opponentInfoAddPage);
}
