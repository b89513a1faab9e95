/*
 * Holds the ordered controllers of one tab-like stack, with index 0 as the root and the last
 * element as the top. The constructor creates the root from defaultUIControllerId and fails rather
 * than leave the stack empty. navigateTo and resetStackTo rearrange the list and return a
 * StackAdjustResult naming the entering controller, the one to exit and the controllers removed,
 * so the caller can run their lifecycles. Several accessors assume at least one controller
 * remains.
 */
package com.evtanix.lib.uiframework;

import android.util.SparseArray;

import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQMenuItemNode;
import com.evtanix.lib.uiframework.uicontroller.HXPageContainer;
import com.evtanix.lib.uiframework.uicontroller.HXPageQueue;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.uiframework.utils.Log4Lib;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link HXUIController} 的集合 代表某一Tab下的栈
 *
 */
public class HXUIControllerStack {

	/**
	 * May be replaced wholesale by refreshViews and resetStackTo, so references to the old list do
	 * not see later changes.
	 */
	public List<HXUIController> controllers;
	/**
	 * 唯一标识
	 */
	public int stackId;

	public HXUIManager uiManager;
	/**
	 * Page id of the root; resetStackTo(0) resets to it.
	 */
	public int defaultUIControllerId;
	/**
	 * 和Stack相对应的MenuItem Node，可为空
	 */
	public EQMenuItemNode menuItemNode;

	public static final String TAG = "HXUIControllerStack";

	/**
	 *
	 * @param stackId
	 *            栈的唯一标识
	 * @param uiManager
	 *            {@link HXUIManager}
	 * @param menuItemNode
	 *            对应的菜单项节点，可为空
	 * @param defaultUIControllerId
	 *            默认uicontroller, 即栈的根
	 */
	public HXUIControllerStack(int stackId, HXUIManager uiManager,
			EQMenuItemNode menuItemNode, int defaultUIControllerId,
			HXIntent pageIntent) {
		super();
		if (uiManager == null) {
			throw new RuntimeException("hxuiManager is null!");
		}
		this.stackId = stackId;
		this.uiManager = uiManager;
		this.menuItemNode = menuItemNode;
		controllers = new ArrayList<HXUIController>();
		// Zero is rejected because resetStackTo treats 0 as meaning the default id.
		if (defaultUIControllerId == 0) {
			throw new RuntimeException("defaultUIControllerId is error!");
		}
		this.defaultUIControllerId = defaultUIControllerId;
		HXUIController uiController = HXUIControllerFactory
				.createUIController(this.uiManager, this.defaultUIControllerId,
						pageIntent);
		// A failed creation aborts construction, so a constructed stack starts with exactly one
		// controller.
		if (uiController == null)
			throw new RuntimeException("Cannot create the DefaultUIController:"
					+ this.defaultUIControllerId);
		controllers.add(uiController);
	}

	/**
	 * 压入新的UIController.
	 *
	 * @param hxpageController
	 */
	public void push(HXUIController hxpageController) {
		controllers.add(hxpageController);
	}

	/**
	 * return the HXUIController at the index.
	 */
	public HXUIController getUIControllerAt(int index) {
		if (controllers == null || index < 0 || index >= controllers.size()) {
			return null;
		}
		return controllers.get(index);
	}

	/** 更新 UIControllers中对应的Views */
    public void refreshViews() {
        List<HXUIController> list = new ArrayList<HXUIController>();
        for (HXUIController hxpageUIController : controllers) {
            // resetView may hand back a replacement controller, which takes the old one's place at
            // the same position; null keeps the original.
            HXUIController retUIController = hxpageUIController.resetView();
            if(retUIController != null){
                list.add(retUIController);
            }
            else{
                list.add(hxpageUIController);
            }
        }
        controllers = list;
    }

    /**
	 * 取得栈顶的UIContrroller
	 */
	public HXUIController getTopUIController() {
		// Throws IndexOutOfBoundsException on an empty list; the same holds for
		// removeTopUIController and getRootUIController.
		return controllers.get(controllers.size() - 1);
	}

	/**
	 * 移除并返回栈顶的UIController
	 */
	public HXUIController removeTopUIController() {
		return controllers.remove(controllers.size() - 1);
	}

	/**
	 * UIController的数量
	 */
	public int getControllerCount() {
		return controllers.size();
	}

	/**
	 * 弹出指定数量的UIController.
	 * 
	 * @param count
	 * @return 返回被弹出的UIController
	 */
	public List<HXUIController> popUIControllers(int count) {
		// A count equal to the size is allowed and also removes the root. The returned list is in
		// top-first order.
		if (count <= 0 || count > controllers.size()) {
			return null;
		}
		List<HXUIController> list = new ArrayList<HXUIController>(count);
		for (int i = 0; i < count; i++) {
			list.add(removeTopUIController());
		}
		return list;
	}

	/**
	 * 重置栈内容到指定页面。
	 * 
	 * @param resetToId
	 * @return 
	 * 重置栈的操作结果对象 
	 */
	public StackAdjustResult resetStackTo(int resetToId) {
		// If the root already has the target id, only the controllers above it are removed and
		// returned top first. Otherwise, if a new controller can be created, the whole old list is
		// returned and replaced by it.
		if (resetToId == 0) {
			resetToId = this.defaultUIControllerId;
		}
		HXUIController rootUIController = controllers.get(0);
		List<HXUIController> list = new ArrayList<HXUIController>();
		if (rootUIController.getId() == resetToId) {
			// Example: [A(id 10), B, C] reset to 10 gives list [C, B] and leaves [A]. removeAll
			// matches by equals, so every equal entry is taken out.
			for (int i = controllers.size() - 1; i > 0; i--) {
				list.add(controllers.get(i));
			}
			controllers.removeAll(list);
		} else {
			HXUIController newRootController = HXUIControllerFactory.createUIController(uiManager, resetToId, new HXIntent());
			// If the new root cannot be created, the list stays empty and the stack is left
			// unchanged.
			if (newRootController != null) {
				list = controllers;
				controllers = new ArrayList<HXUIController>();
				controllers.add(newRootController);
			}
		}
		StackAdjustResult result = new StackAdjustResult();
		result.setControllers(list);
		// Only the first returned controller, the old top in the root-matches case, is checked for
		// state 2 to become the exit controller.
		if(list != null && list.size() > 0){
			HXUIController uiController = list.get(0);
			if(uiController.getState() == 2){
				result.setExitController(uiController);
			}
		}
		return result;
	}
	
	/**
	 * 取得栈底的UIController，default 控制器
	 */
	public HXUIController getRootUIController(){
		return controllers.get(0);
	}

	/**
	 * Navigate到指定的Page, 并根据Intent中的launchFlags,返回需要关闭的UIController
	 *
	 * @param intent
	 * @return 导航结果信息
	 */
	public StackAdjustResult navigateTo(HXIntent intent) {
		HXUIController enterUIController = null;
		boolean shouldLoadUIControllerFromCache = false;//是否从栈中复用已有的uicontroller
		int enterPos = -1;
		int subPos = -1;
		int subQueuePos = -1;
		// With flag 1073741824 the stack is not searched; a fresh controller is always created and
		// treated as not yet on the stack.
		if (intent.hasFlag(1073741824)) {
			enterUIController = HXUIControllerFactory.createUIController(
					uiManager, intent.getPageId(), intent);
		} else {
			// The search runs from top to bottom, so the highest matching entry wins. A queue also
			// matches when one of its sub-controllers, or a page inside a sub-queue, has the page
			// id.
			for (int i = controllers.size() - 1; i >= 0; i--) {
				HXUIController uiController = controllers.get(i);
				if (uiController.getId() == intent.getPageId()) {
					enterUIController = uiController;
					enterPos = i;

					// For a container, the target page id picks which sub-controller to show; -1
					// is kept when it is not found.
					if (enterUIController instanceof HXPageContainer) {
						subPos = ((HXPageContainer) enterUIController)
								.findUIControllerIndex(intent.getTargetPageId());
					}
					break;
				} else if (uiController instanceof HXPageQueue) {
					HXPageQueue pager = (HXPageQueue) uiController;
					int pos = pager.findUIControllerIndex(intent.getPageId());
					if (pos != -1) {
						enterUIController = uiController;
						enterPos = i;
						subPos = pos;
						break;
					}
					SparseArray<HXUIController> queueSubControllers = pager
							.getSubUIControllerList();
					if (queueSubControllers != null
							&& queueSubControllers.size() > 0) {
						// 在所有子队列中查找，最后一个匹配的生效
						for (int j = 0; j < queueSubControllers.size(); j++) {
							HXUIController viewPageUIController = queueSubControllers
									.get(j);
							if (viewPageUIController instanceof HXPageQueue) {
								int pos2 = ((HXPageQueue) viewPageUIController)
										.findUIControllerIndex(intent
												.getPageId());
								if (pos2 != -1) {
									enterUIController = uiController;
									enterPos = i;
									subPos = j;
									subQueuePos = pos2;
								}
							}
						}
					}
				}
				if (enterUIController != null) {
					break;
				}
			}
			if (enterUIController == null) {
				enterUIController = HXUIControllerFactory.createUIController(
						uiManager, intent.getPageId(), intent);
			} else {
				shouldLoadUIControllerFromCache = true;
			}
		}
		if (enterUIController == null) {
			Log4Lib.info(TAG,
					"Could not find and create the target UIController:"
							+ intent.getPageId());
			return null;
		}

		if (enterPos != -1) {
			// Only a queue found already on the stack receives lifecycle event 5 here, before its
			// current sub-controller is switched below.
			if (enterUIController instanceof HXPageQueue) {
				enterUIController
						.dispatchLifecycleEvent(5);
			}
		}
		HXUIController exitUIController = null;
		// The current top becomes the exit candidate only when the intent's result code equals
		// this stack's id.
		if (intent.getResultCode() == stackId) {
			exitUIController = getTopUIController();
		}

		if (enterPos != -1 && enterUIController instanceof HXPageContainer) {
			HXPageContainer container = (HXPageContainer) enterUIController;
			if(enterUIController instanceof HXPageQueue) {
				HXPageQueue queue = (HXPageQueue) enterUIController;
				queue.changeCurrentSubUIControllerInternal(subPos, subQueuePos);
			} else {
				container.changeCurrentSubUIControllerInternal(subPos);
			}
		}

		// 复用栈中已有的页面，需要更新intent
		if(shouldLoadUIControllerFromCache && !intent.hasFlag(134217728)){
			enterUIController.updateIntent(intent);
		}

		StackAdjustResult adjustResult = new StackAdjustResult();
		adjustResult.setEnterController(enterUIController);
		List<HXUIController> exitControllers = new ArrayList<HXUIController>();
		// Enter controller is new to the stack.
		if (enterPos == -1) {
			// 在栈中找不到 dest uicontroller
			if (!intent.hasFlag(268435456)) {
				// 清理Top，exits保存需要退出的controllers
				for (int i = controllers.size() - 1; i >= 0; i--) {
					HXUIController controller = controllers.get(i);
					if (controller.getStackLevel() < enterUIController
							.getStackLevel()) {
						break;
					}
					exitControllers.add(controller);
				}
				// Flag Integer.MIN_VALUE also forces the exit candidate into the front of the exit
				// list when it is not already there.
				if (intent.hasFlag(Integer.MIN_VALUE)) {
					if (exitUIController != null
							&& !exitControllers.contains(exitUIController)) {
						exitControllers.add(0, exitUIController);
					}
				}
			} else if (intent.hasFlag(Integer.MIN_VALUE)) {
				if (exitUIController != null) {
					exitControllers.add(0, exitUIController);
				}
			}
			controllers.removeAll(exitControllers);
			controllers.add(enterUIController);
		} else {
			// Reuse in place happens only when the found controller is also the exit candidate,
			// the top when result code equals stack id; the stack stays unchanged.
			if (intent.hasFlag(268435456)
					&& exitUIController == enterUIController) {
				// 只有目标页面在栈顶，并且指定了不清理的标志，才考虑复用当前页面
				// 否则还是清理页面，然后将目标页面放到顶部
				adjustResult.setExitController(exitUIController);
			} else {
				// 清理Top，exits保存需要退出的controllers
				for (int i = controllers.size() - 1; i >= 0; i--) {
					HXUIController controller = controllers.get(i);
					if (controller.getStackLevel() < enterUIController
							.getStackLevel()) {
						break;
					}
					if (controller == enterUIController) {
						break;
					}
					exitControllers.add(controller);
				}
				if (intent.hasFlag(Integer.MIN_VALUE)) {
					if (exitUIController != null
							&& !exitControllers.contains(exitUIController)
							&& exitUIController != enterUIController) {
						exitControllers.add(0, exitUIController);
					}
				}
				controllers.removeAll(exitControllers);
				// The found controller is moved to the top. If a lower level stopped the loop
				// first, the entries between it and the top stay below it.
				controllers.remove(enterUIController);
				controllers.add(enterUIController);
			}
		}
		// A reused top that is also the entry is never reported as exiting here.
		if (exitUIController != null && exitUIController != enterUIController) {
			adjustResult.setExitController(exitUIController);
		}
		adjustResult.setControllers(exitControllers);
		return adjustResult;
	}

	/**
	 * 获取当前栈对应的menuItem的ID
	 */
	public int getMenuItemId() {
		if (menuItemNode != null) {
			return menuItemNode.getType();
		}
		return 0;
	}

	/**
	 * Returns the live list, so changes by the caller change the stack.
	 */
	public List<HXUIController> getControllers() {
		return controllers;
	}
}
