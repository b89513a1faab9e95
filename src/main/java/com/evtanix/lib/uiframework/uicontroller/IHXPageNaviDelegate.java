/*
 * A container delegate that is also handed an HXPageNavi and a navigation view.
 */
package com.evtanix.lib.uiframework.uicontroller;

import android.view.View;

public interface IHXPageNaviDelegate extends IHXPageContainerDelegate {

    void setPageNavi(HXPageNavi pageNavi);

    void setNaviView(View naviView);
}
