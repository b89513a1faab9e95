/*
 * Implemented by CompatPage, CompatPageNavi and CompatPageQueue.
 */
package com.evtanix.android.ui;

/**
 * 扩展页面，提供底栏显隐状态
 */
public interface ICompatPage {
    boolean getBottomVisible();
}
