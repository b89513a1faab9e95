/*
 * Declares the component method that injects the fields of a PreviewThemePage.
 */
package com.evtanix.systemconfig.component.page;

public interface PreviewThemePage_GeneratedInjector {
  void injectPreviewThemePage(PreviewThemePage previewThemePage);
}
