/*
 * Declares the injection method that the generated component implements for
 * HangQingUSContainerPage.
 */
package com.evtanix.hq.ui.controller.us.view;

public interface HangQingUSContainerPage_GeneratedInjector {
  void injectHangQingUSContainerPage(HangQingUSContainerPage hangQingUSContainerPage);
}
