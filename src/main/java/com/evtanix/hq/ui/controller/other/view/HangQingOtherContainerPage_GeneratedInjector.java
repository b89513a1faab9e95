/*
 * Declares the one call that injects dependencies into a HangQingOtherContainerPage.
 */
package com.evtanix.hq.ui.controller.other.view;

/**
 * Page注入器
 */
public interface HangQingOtherContainerPage_GeneratedInjector {
    void injectHangQingOtherContainerPage(HangQingOtherContainerPage hangQingOtherContainerPage);
}
