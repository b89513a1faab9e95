/*
 * GlobalIndexContainerPage_GeneratedInjector is the type Hilt_GlobalIndexContainerPage.inject
 * casts the generated component to before injecting a page.
 */
package com.evtanix.hq.ui.controller.global.view;

public interface GlobalIndexContainerPage_GeneratedInjector {
  void injectGlobalIndexContainerPage(GlobalIndexContainerPage page);
}
