/*
 * Creates UI controllers for page nodes kept by the node manager. A controller class named by the
 * node's route, or by an optional manager factory, is tried first by reflection. When no such
 * instance can be made, the page's view is inflated and a built-in controller type is chosen from
 * the node's type3 value. Either way the controller's init gets a copy of the node, the intent and
 * an optional parent.
 */
package com.evtanix.lib.uiframework;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQNodeManager;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXDialog;
import com.evtanix.lib.uiframework.uicontroller.HXPage;
import com.evtanix.lib.uiframework.uicontroller.HXPageNavi;
import com.evtanix.lib.uiframework.uicontroller.HXPageQueue;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.uiframework.utils.Log4Lib;

public class HXUIControllerFactory {

	public static final String TAG = "HXUIControllerFactory";

	/**
	 * 根据pageId创建PageUIController
	 *
	 * @param manager
	 * @param pageId
	 * @param intent
	 *            PageEvent对象，可以为null
	 * @return {@link HXUIController}
	 */
	public static HXUIController createUIController(HXUIManager manager,
			int pageId, HXIntent intent) {
		// A missing intent is replaced by one built for the requested page, so later code can
		// redirect it.
		if (intent == null) {
			intent = new HXIntent(pageId);
		}

		EQPageNode pageNode = findPageNode(pageId);
		if (pageNode == null) {
			Log4Lib.info(TAG, "Cannot find the pageNode:" + pageId);
			return null;
		}
		short parent = pageNode.getOrientation();
		// A non-zero orientation value is used as the id of an enclosing node, which is built
		// instead. Example: requesting 2001 whose node has orientation 2000 builds node 2000. The
		// intent is retargeted so the target page is 2001 and its page id is the enclosing node's
		// type.
		if (parent != 0) {
			pageNode = findPageNode(parent);
			if (pageNode == null) {
				Log4Lib.info(TAG, "Cannot find the queue pageNode:" + parent);
				return null;
			}
			intent.setTargetPageId(pageId);
			intent.setPageId(pageNode.getType());
		}

		return initUIController(manager, pageNode, intent, null);
	}

	public static HXUIController createUIControllerWithController(HXUIManager manager,
			int pageId, HXIntent intent, HXUIController parent) {
		if (intent == null) {
			// Unlike createUIController, the empty intent carries no page id and no redirect to an
			// enclosing node is made.
			intent = new HXIntent();
		}
		EQPageNode pageNode = findPageNode(pageId);
		if (pageNode == null) {
			Log4Lib.info(TAG, "Cannot find the pageNode:" + pageId);
			return null;
		}
		return initUIController(manager, pageNode, intent, parent);
	}

	public static HXUIController initUIController(HXUIManager manager,
			EQPageNode pageNode, HXIntent intent, HXUIController parent) {
		HXUIController pageUIController = createUIControllerInstance(manager,
				pageNode, intent, parent);
		if (pageUIController != null) {
			pageUIController.init(manager, pageNode.copy(), intent, parent); //复制一份pageNode出去
		} else {
			// No reflective controller was created, so a view is required. Without one the whole
			// creation fails with null rather than building a view-less built-in controller.
			View view = inflateView(pageNode, intent, manager);
			if (view == null) {
				Log4Lib.info(TAG, "Cannot inflate the View of pageNode:"
						+ pageNode.getType());
				return null;
			}
			pageUIController = newUIControllerForNode(pageNode);
			pageUIController.init(manager, view, pageNode.copy(), intent, parent); //复制一份pageNode出去
		}
		return pageUIController;
	}

	public static HXUIController newUIControllerForNode(EQPageNode pageNode) {
		int subType = pageNode.getType3();
		HXUIController controller;
		switch (subType) {
			case 67108864:
				controller = new HXDialog();
				break;
			case 50331648:
				controller = new HXPageNavi();
				break;
			case 16777216:
				controller = new HXPage();
				break;
			case 33554432:
				controller = new HXPageQueue();
				break;
			// Any unmatched type3 value falls back to HXPage, the same as the 16777216 case.
			default:
				controller = new HXPage();
				break;
		}
		return controller;
	}

	public static EQPageNode findPageNode(int pageId) {
		return HXUIManager.getNodeManager().getPage(pageId);
	}

	public static View inflateView(EQPageNode pageNode,
			HXIntent intent, HXUIManager manager) {
		int layoutXmlId = pageNode.getOrder();
		Activity activity = manager.getHolderActivity();
		// In debug mode the compiled layout id from getOrder is ignored. The layout is looked up
		// by the node's title as a resource name, and getIdentifier returns 0 when no such layout
		// exists.
		if (EQNodeManager.getDebug()) { // 作为开发版本
			layoutXmlId = activity.getResources().getIdentifier(
					pageNode.getTitle(), "layout", activity.getPackageName());
		}
		if (layoutXmlId == 0) {
			Log4Lib.error(TAG,
					"Cannot find the layout of page：" + pageNode.getType());
			return null;
		}
		View view = null;
		HXUIManager.IViewFactory viewFactory = manager.getViewFactory();
		// A view from the manager's factory takes precedence. Inflation is used only when there is
		// no factory or it returns null.
		if (viewFactory != null) {
			view = viewFactory.createView(pageNode, intent, manager);
		}
		if (view == null) {
			try {
				// Inflating with a null parent gives the root view no layout params from a
				// container. Any inflation exception is logged and yields null.
				view = activity.getLayoutInflater().inflate(layoutXmlId, null);
			} catch (Exception e) {
				Log4Lib.error(TAG,
						"The layout of page:" + pageNode.getType()
								+ " inflate failed!", e);
			}
		}
		return view;
	}

	public static HXUIController createUIControllerInstance(
			HXUIManager manager, EQPageNode pageNode, HXIntent intent,
			HXUIController parent) {
		String controllerClassName = pageNode.getRoute();
		HXUIManager.IUIControllerFactory controllerFactory = manager
				.getControllerFactory();
		if (controllerFactory != null) {
			// An empty name from the factory falls back to the node's own route.
			controllerClassName = controllerFactory.createController(pageNode,
					intent, manager);
			if (TextUtils.isEmpty(controllerClassName)) {
				controllerClassName = pageNode.getRoute();
			}
		}
		if (!TextUtils.isEmpty(controllerClassName)) {
			try {
				Class<?> clz = Class.forName(controllerClassName);
				// The class needs a public no-argument constructor. Lookup, construction and cast
				// failures are all caught and lead to null, which sends the caller down the
				// view-inflation path.
				return (HXUIController) clz.getConstructor().newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				Log4Lib.error(TAG, "Cannot create HXUIController:"
						+ controllerClassName + ",pageId:" + pageNode.getType());
			}
		}
		return null;
	}
}
