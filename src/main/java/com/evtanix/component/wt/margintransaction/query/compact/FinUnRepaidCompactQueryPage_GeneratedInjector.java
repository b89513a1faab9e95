/*
 * Declares the one method a component uses to fill in a FinUnRepaidCompactQueryPage.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

public interface FinUnRepaidCompactQueryPage_GeneratedInjector {
  void injectFinUnRepaidCompactQueryPage(FinUnRepaidCompactQueryPage finUnRepaidCompactQueryPage);
}
