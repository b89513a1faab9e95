package com.evtanix.android.dialogmanager.api;

/**
 * 定义简单弹框样式的工厂类，并非具体实现。
 */
@SuppressWarnings("unused")
public interface ISimpleDialogFactory extends IDialogFactory {
    /**
     * 创建简单弹框
     */
    ISimpleDialogBuilder createSimpleDialogBuilder();

    /**
     * 创建自定义View填充的弹框
     */
    ICustomDialogBuilder createCustomDialogBuilder();
}
