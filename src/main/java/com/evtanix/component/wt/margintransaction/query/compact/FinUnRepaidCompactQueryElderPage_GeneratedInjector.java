/*
 * Declares the one method a component uses to fill in a FinUnRepaidCompactQueryElderPage.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

public interface FinUnRepaidCompactQueryElderPage_GeneratedInjector {
  void injectFinUnRepaidCompactQueryElderPage(
      FinUnRepaidCompactQueryElderPage finUnRepaidCompactQueryElderPage);
}
