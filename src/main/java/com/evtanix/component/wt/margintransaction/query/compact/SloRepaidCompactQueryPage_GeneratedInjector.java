/*
 * Declares the one method a component uses to fill in a SloRepaidCompactQueryPage.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

public interface SloRepaidCompactQueryPage_GeneratedInjector {
  void injectSloRepaidCompactQueryPage(SloRepaidCompactQueryPage sloRepaidCompactQueryPage);
}
