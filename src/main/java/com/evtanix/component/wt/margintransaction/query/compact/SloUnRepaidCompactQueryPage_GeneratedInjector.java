/*
 * Declares one method that injects dependencies into a SloUnRepaidCompactQueryPage.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

public interface SloUnRepaidCompactQueryPage_GeneratedInjector {
  void injectSloUnRepaidCompactQueryPage(SloUnRepaidCompactQueryPage sloUnRepaidCompactQueryPage);
}
