/*
 * Entry point a component implements to fill a BJSModuleContainer's fields.
 */
package com.evtanix.hq.bjs;

public interface BJSModuleContainer_GeneratedInjector {
  void injectBJSModuleContainer(BJSModuleContainer bJSModuleContainer);
}
