/*
 * Called when a page container switches its child page, with the from and to indices and the old
 * and new sub page nodes.
 */
package com.evtanix.android.framework.provider.ui;

import com.evtanix.lib.uiframework.node.EQSubPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXPageContainer;

public interface IPageNaviSelectListener {
    void onPageNaviSelect(HXPageContainer pageContainer, int fromChildIndex, int toIndex, EQSubPageNode oldNode, EQSubPageNode node);
}
