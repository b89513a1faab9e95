/*
 * canSelectItem answers whether a tab may be chosen; selectItem performs the switch.
 */
package com.evtanix.android.framework.provider.ui;

public interface IHXBottomBarPresenter {
    /**
     * 是否可以选中底部菜单项
     */
    boolean canSelectItem(int newSelectedIndex, int flag);

    void selectItem(int toIndex);
}
