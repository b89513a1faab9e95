/*
 * Sends lifecycle events to the components registered for a tab, and collects those components and
 * listeners from view trees. setTabComponentsForViewGroup fills a SparseArray keyed by tab index
 * with the Component views it finds; a view that is itself a Component is added without searching
 * its children. setTabComponents calls the matching callback for event codes 2, 3, 4 and 5, and
 * for codes 10 and 3 also reaches components that implement TabNetWorkClient.
 * setTopViewModeListeners keeps one ITopViewModeListener per tab index.
 */
package com.evtanix.android.component.fenshitab;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.component.fenshitab.interfaces.ITopViewModeListener;
import com.evtanix.android.component.fenshitab.interfaces.TabManagerInterface;
import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClient;
import com.evtanix.android.ui.Component;
import com.evtanix.lib.log.Logger;

import java.util.ArrayList;
import java.util.List;

/***
 * 可以根据事件，将tabcontent中的component都通知一遍
 */
public class TabManagerImp implements TabManagerInterface {

	public static final String TAG = "TabManagerImp";

	@Override
	public void setTabComponents(int event, List<Component> tabComponentList) {
		if (tabComponentList != null) {
			for (int i = 0, len = tabComponentList.size(); i < len; i++) {
				Component component = tabComponentList.get(i);
				switch (event) {
				case 2:
					component.onForeground();
					break;

				case 3:
					component.onBackground();
					break;

				case 4:
					component.onRemove();
					break;
				case 5:
					component.onActivity();
					break;
				case 10:
					break;

				default:
					break;
				}

				//有需要请求的component需要进行请求
				if (event == 10) {
					if (component instanceof TabNetWorkClient) {
						((TabNetWorkClient) component).request();
					}
				} else if (event == 3) {
					if (component instanceof TabNetWorkClient) {
						((TabNetWorkClient) component).onRequestRemove();
					}
				}
			}
		}
	}

	@Override
	public void setTabComponentsForViewGroup(ViewGroup rootview, int index, SparseArray<List<Component>> tabComponentsArray) {
		if (rootview == null || tabComponentsArray == null) {
			Logger.tag(TAG).e("findTabComponents():rootview=" + rootview + ", tabComponentsArray=" + tabComponentsArray);
			return;
		}

		// The list is created before the tree is searched, so a tree with no components still
		// leaves an empty list at this index.
		List<Component> componentlist = getOrCreateTabComponents(tabComponentsArray, index);
		if (rootview instanceof Component) {
			componentlist.add((Component) rootview);
		} else {
			int childcount = rootview.getChildCount();
			for (int i = 0; i < childcount; i++) {
				View childview = rootview.getChildAt(i);
				if (childview instanceof Component) {
					componentlist.add((Component) childview);
				} else if (childview instanceof ViewGroup) {
					setTabComponentsForViewGroup((ViewGroup) childview, index, tabComponentsArray);
				}
			}
		}
	}

	/**
	 * 获取tab相关的listener，主要用于需要顶飞的一些场景，通过递归找到需要顶飞的tab
	 *
	 * @param rootview              根view
	 * @param index                 tab索引
	 * @param topViewModeListeners  监听的集合
	 */
	@Override
	public void setTopViewModeListeners(ViewGroup rootview, int index, SparseArray<ITopViewModeListener> topViewModeListeners) {
		if (index < 0 || topViewModeListeners == null) {
			return;
		}

		if (rootview instanceof ITopViewModeListener) {
			ITopViewModeListener listener = (ITopViewModeListener) rootview;
			topViewModeListeners.put(index, listener);
		} else if (rootview != null) {
			int childCount = rootview.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View childView = rootview.getChildAt(i);
				if (childView instanceof ITopViewModeListener) {
					topViewModeListeners.put(index, (ITopViewModeListener) childView);
					return;
				} else if (childView instanceof ViewGroup) {
					setTopViewModeListeners((ViewGroup) childView, index, topViewModeListeners);
				}
			}
		}
	}

	/**
	 * Creates and stores the list for an index on first use, so callers always get a non-null
	 * list.
	 */
	public final List<Component> getOrCreateTabComponents(SparseArray<List<Component>> tabComponentsArray, int index) {
		List<Component> components = tabComponentsArray.get(index);
		if (components == null) {
			components = new ArrayList<Component>();
			tabComponentsArray.put(index, components);
		}
		return components;
	}

}
