/*
 * Declares the method through which the generated component injects members into a
 * HangQingConvertibleContainerPage.
 */
package com.evtanix.hq.ui.controller.convertible.view;

public interface HangQingConvertibleContainerPage_GeneratedInjector {
  void injectHangQingConvertibleContainerPage(HangQingConvertibleContainerPage hangQingConvertibleContainerPage);
}
