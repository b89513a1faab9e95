/*
 * Lets a component inject dependencies into a GroupManagerPage.
 */
package com.evtanix.android.component.hq.selfstock.ui.manager.group;

public interface GroupManagerPage_GeneratedInjector {
  void injectGroupManagerPage(GroupManagerPage groupManagerPage);
}
