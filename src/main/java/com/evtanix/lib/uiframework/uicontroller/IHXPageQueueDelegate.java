/*
 * A container delegate for a page queue: it receives the HXPageQueue and the list of page views,
 * and removes the page at a position.
 */
package com.evtanix.lib.uiframework.uicontroller;

import android.view.View;

import java.util.List;

public interface IHXPageQueueDelegate extends IHXPageContainerDelegate {

    void setPageQueue(HXPageQueue pageQueue);

    void setPageViews(List<View> pageViews);

    void removePageAt(int position);

}
