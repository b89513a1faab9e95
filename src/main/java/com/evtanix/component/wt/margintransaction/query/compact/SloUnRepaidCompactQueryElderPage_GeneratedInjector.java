/*
 * Declares one method that injects dependencies into a SloUnRepaidCompactQueryElderPage.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

public interface SloUnRepaidCompactQueryElderPage_GeneratedInjector {
  void injectSloUnRepaidCompactQueryElderPage(SloUnRepaidCompactQueryElderPage sloUnRepaidCompactQueryElderPage);
}
