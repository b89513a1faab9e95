/*
 * A bottom tab bar. It is initialised with its items and a starting index, then told each
 * selection change as an old and new index. It can be shown or hidden, and it exposes its View.
 */
package com.evtanix.android.framework.provider.ui;

import android.view.View;

import java.util.List;

public interface IHXBottomBar {
    /**
     * 初始化数据
     *
     * @param items        底部tab数据
     * @param defaultIndex 初始tab位置
     */
    void init(List<BottomBarItem> items, int defaultIndex);

    void showOrHide(boolean show);

    void onSelectedChange(int oldSelectedIndex, int newSelectedIndex);

    View getView();
}
