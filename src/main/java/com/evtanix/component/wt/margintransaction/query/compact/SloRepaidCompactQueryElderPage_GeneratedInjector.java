/*
 * Declares the one method a component uses to fill in a SloRepaidCompactQueryElderPage.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

public interface SloRepaidCompactQueryElderPage_GeneratedInjector {
  void injectSloRepaidCompactQueryElderPage(SloRepaidCompactQueryElderPage sloRepaidCompactQueryElderPage);
}
