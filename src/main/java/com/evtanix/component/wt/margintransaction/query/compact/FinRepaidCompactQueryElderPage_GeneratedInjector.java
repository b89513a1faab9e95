/*
 * Declares the one method a component uses to fill in a FinRepaidCompactQueryElderPage.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

public interface FinRepaidCompactQueryElderPage_GeneratedInjector {
  void injectFinRepaidCompactQueryElderPage(
      FinRepaidCompactQueryElderPage finRepaidCompactQueryElderPage);
}
