/*
 * Abstract base that puts one Activity in front of an HXUIManager. setupUi chooses a stack
 * processor from stackType and lets it build that manager. After that, most getters and commands
 * forward to the manager and return null or 0, or do nothing, while it is absent. handleIntent,
 * release, removeControllerAt and setCurrentStackIndex run on the main thread directly or are
 * posted there through mainHandler; the first three give the stack processor its turn before the
 * manager acts. The class also listens to its own manager's controller lifecycle: it keeps stock
 * info per page and tracks the current and previous page nodes. postIntent queues intents in a
 * linked list until reset() replays them through handleIntent.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.evtanix.HXConfiguration;
import com.evtanix.android.framework.provider.ui.HXParam;
import com.evtanix.android.framework.provider.ui.HXUiManagerSpec;
import com.evtanix.android.framework.provider.ui.IBaseStockInfo;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.provider.ui.IHXViewHandler;
import com.evtanix.android.framework.provider.ui.ILifecycleInterceptor;
import com.evtanix.android.framework.provider.ui.IStackProcessor;
import com.evtanix.android.framework.ui.HXNavigationInterceptor;
import com.evtanix.android.framework.ui.PageJumpManager;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.HXUIControllerStack;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.IHolder;
import com.evtanix.lib.uiframework.INavigationInterceptor;
import com.evtanix.lib.uiframework.UIControllerLifecycleListener;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseUiManager implements IHXUiManager, UIControllerLifecycleListener, ComponentCallbacks {
   public static final int DEFAULT_ORIENTATION = 0;
   public static final int MSG_SET_ORIENTATION = 1;
   public static final String SCREEN_ORIENTATION_KEY = "screenOrientation";
   public final Activity activity;
   /**
    * Holds named switches for setFlag and hasFlag; a key that was never set reads as false.
    */
   public final ArrayMap<String, Boolean> booleanFlags = new ArrayMap<>();
   /**
    * Set from the removed page's node in onControllerRemove and read without a null check in
    * onControllerStart, so a page start before any removal dereferences null here.
    */
   public EQPageNode currentNode;
   /**
    * Set only by destroyManager; pauseUi checks it so the manager is not paused after it was
    * destroyed.
    */
   public boolean destroyed = false;
   public Fragment hostFragment;
   public IHXViewHandler hxUiHandler;
   /**
    * Head of the FIFO queue filled by postIntent and drained by reset; reads and writes happen
    * under this object's monitor.
    */
   public PendingIntentTask intentLinkedList;
   public ILifecycleInterceptor lifecycleInterceptor;
   /**
    * The constructor puts this manager first and the caller's listeners after it, and setupUi
    * hands the list to the stack processor when it builds the HXUIManager.
    */
   public final List<UIControllerLifecycleListener> lifecycleListeners = new ArrayList<>(6);
   /**
    * Main-looper handler; release, setCurrentStackIndex, handleIntent, removeControllerAt and
    * MenuStackProcessor-style callers post here when they are called off the main thread.
    */
   public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message message) {
         if (message.what == MSG_SET_ORIENTATION) {
            // A message whose data lacks the key requests orientation 0 (DEFAULT_ORIENTATION).
            int orientation = message.getData().getInt(SCREEN_ORIENTATION_KEY, DEFAULT_ORIENTATION);
            activity.setRequestedOrientation(orientation);
         }

      }
   };
   public final INavigationInterceptor navigationInterceptor = new HXNavigationInterceptor();
   public final PageJumpManager pageJumpManager;
   /**
    * Copied from currentNode each time a page controller starts and returned by getPageNode.
    */
   public EQPageNode previousNode;
   /**
    * Packed spec that HXUiManagerSpec splits: extractValue feeds getStackCount and extractType
    * feeds getLevelCount, and setupUi uses both to choose the stack processor.
    */
   public final int stackType;
   public IStackProcessor stackProcessor;
   /**
    * Stock info keyed by page id: filled on page creation with a matching param or by
    * updateStockInfo, and dropped when the page restarts.
    */
   public SparseArray<IBaseStockInfo> stockInfos = new SparseArray<>();
   public HXUIManager uiManager;
   public HXUIManager.IUIControllerFactory uiControllerFactory;
   public HXParam uiParam;
   public HXUIManager.IViewFactory viewFactory;
   public int activityState = 0;

   /**
    * The listeners list must be non-null because addAll is called on it. The activity must be
    * non-null or construction fails before any field is set.
    */
   public BaseUiManager(Activity activity, List<UIControllerLifecycleListener> listeners, PageJumpManager pageJumpManager, int stackType) {
      if (activity == null) {
         throw new IllegalArgumentException("init IHXUiManager error, activity is null");
      } else {
         this.activity = activity;
         this.stackType = stackType;
         this.lifecycleListeners.add(this);
         this.lifecycleListeners.addAll(listeners);
         this.pageJumpManager = pageJumpManager;
      }
   }

   @Override
   public IBaseStockInfo getStockInfo() {
      // Looks up stock info by the current page's id; with no manager or no current page the
      // result is null.
      return this.getCurrentPage() != null ? this.stockInfos.get(this.getCurrentPage().getId()) : null;
   }

   @Override
   public int getType() {
      // Returns the same value as getStackCount.
      return this.getStackCount();
   }

   // Takes the queued intents under the lock and opens them outside of it
   @Override
   public void reset() {
      // The whole queue is detached under the lock, so intents posted while it is replayed start a
      // new list for the next reset instead of being lost or run twice. handleIntent runs after
      // the lock is released, so this monitor is not held while pages open.
      PendingIntentTask task;
      synchronized(this) {
         task = this.intentLinkedList;
         this.intentLinkedList = null;
      }

      for(; task != null; task = task.next) {
         task.runTask();
      }
   }

   /**
    * Skipped when an interceptor's interceptShow returns true, when no manager was built, or after
    * destroyManager.
    */
   public void pauseUi() {
      if (this.lifecycleInterceptor == null || !this.lifecycleInterceptor.interceptShow()) {
         if (this.uiManager != null && !this.destroyed) {
            this.uiManager.onPause();
         }

      }
   }

   /**
    * Skipped when an interceptor's interceptDestroy returns true or when no manager exists.
    */
   public void resumeUi() {
      if (this.lifecycleInterceptor == null || !this.lifecycleInterceptor.interceptDestroy()) {
         if (this.uiManager != null) {
            this.uiManager.onResume();
         }

      }
   }

   @Override
   public int getStackCount() {
      return HXUiManagerSpec.extractValue(this.stackType);
   }

   @Override
   public int getCurrentStackIndex() {
      // Counts the controllers in the manager's current stack, or gives 0 when there is no manager
      // or no current stack.
      return this.uiManager != null && this.uiManager.getCurrentStack() != null ? this.uiManager.getCurrentStack().getControllerCount() : 0;
   }

   @Override
   public void close() {
      if (this.hxUiHandler != null) {
         this.hxUiHandler.close();
      }

   }

   @Override
   public HXUIControllerStack getCurrentStack() {
      return this.uiManager != null ? this.uiManager.getCurrentStack() : null;
   }

   @Override
   public int getLevelCount() {
      return HXUiManagerSpec.extractType(this.stackType);
   }

   @Override
   public List<HXUIControllerStack> getStacks() {
      return this.uiManager != null ? this.uiManager.getControllerStacks() : null;
   }

   @Override
   public void onStackChanged(int oldIndex, int newIndex, int reason) {
      if (this.hxUiHandler != null) {
         this.hxUiHandler.onStackChanged(oldIndex, newIndex, reason);
      }

   }

   @Override
   public int getPageIndex(int pageId) {
      // Returns 0 both when the manager is missing and when it reports index 0.
      return this.uiManager != null ? this.uiManager.findStackIndex(pageId) : 0;
   }

   @Override
   public HXPage getCurrentPage() {
      return this.uiManager != null ? this.uiManager.getCurrentPage() : null;
   }

   @Override
   public void onControllerShow(HXUIController controller) {
   }

   @Override
   public void onControllerHide(HXUIController controller) {
   }

   @Override
   public void onControllerPause(HXUIController controller) {
   }

   @Override
   public void onControllerResume(HXUIController controller) {
   }

   @Override
   public void onControllerRestart(HXUIController controller) {
      // Restarting a page discards its stored stock info, so getStockInfo returns null for it
      // until new info is put.
      if (controller instanceof HXPage) {
         this.stockInfos.remove(controller.getId());
      }

   }

   @Override
   public void onControllerStart(HXUIController controller) {
      if (controller instanceof HXPage) {
         // The lookup key comes from the node recorded by the last onControllerRemove, not from
         // the starting controller, and that node then becomes previousNode.
         int pageId = this.currentNode.getType();
         this.previousNode = this.currentNode;
         if (this.pageJumpManager != null) {
            this.pageJumpManager.notifyListeners(pageId, this.stockInfos.get(pageId));
         }

      }
   }

   @Override
   public void onControllerStartWithParam(HXUIController controller, EQParam param) {
   }

   @Override
   public void onControllerStop(HXUIController controller) {
   }

   @Override
   public void onControllerCreate(HXUIController controller) {
   }

   @Override
   public void onControllerCreateWithParam(HXUIController controller, EQParam param) {
      if (controller instanceof HXPage) {
         int valueType = param.getValueType();
         // Only params whose value type is 1 or 21 are stored, and their value is cast to
         // IBaseStockInfo.
         if (valueType == 1 || valueType == 21) {
            this.stockInfos.put(controller.getId(), (IBaseStockInfo)param.getValue());
         }

      }
   }

   @Override
   public void onControllerDestroy(HXUIController controller) {
   }

   @Override
   public void onLowMemory() {
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
   }

   @Override
   public HXUIController getCurrentController() {
      return this.uiManager != null ? this.uiManager.getCurrentController() : null;
   }

   @Override
   public int getStackDepth() {
      // Returns the index the manager reports for its current stack, or 0 without a manager.
      return this.uiManager != null ? this.uiManager.getCurrentStackIndex() : 0;
   }

   public void destroyManager() {
      // The flag is raised before onDestroy so pauseUi is blocked even if destruction fails
      // partway.
      this.destroyed = true;
      if (this.uiManager != null) {
         this.uiManager.onDestroy();
         // Dropping the reference makes later forwards no-ops, and runnables already posted to
         // mainHandler see null and skip their work.
         this.uiManager = null;
      }

   }

   @Override
   public void applyConfiguration(HXConfiguration configuration) {
      if (this.uiManager != null) {
         this.uiManager.onConfigurationChanged(configuration);
      }

   }

   @Override
   public void removeUiControllerLifecycleListener(UIControllerLifecycleListener listener) {
      if (this.uiManager != null) {
         this.uiManager.removeLifecycleListener(listener);
      }

   }

   @Override
   public HXUIController getControllerAt(int index) {
      return this.uiManager != null ? this.uiManager.getController(index) : null;
   }

   @Override
   public HXUIController getTopControllerAt(int stackId) {
      return this.uiManager != null ? this.uiManager.findControllerByStackId(stackId) : null;
   }

   @Override
   public Activity getActivity() {
      if (this.activity != null) {
         return this.activity;
      } else {
         return this.hostFragment != null ? this.hostFragment.getActivity() : null;
      }
   }

   @Override
   public void switchPage(int stackIndex, int state) {
      if (this.uiManager != null) {
         this.uiManager.setStackState(stackIndex, state);
      }

   }

   @Override
   public HXUIController getController(int stackIndex, int index) {
      return this.uiManager != null ? this.uiManager.findController(stackIndex, index) : null;
   }

   @Override
   public void release() {
      if (this.uiManager != null) {
         // The processor clears its stack first, and only then does the manager navigate back. Off
         // the main thread the navigation is posted, and uiManager is checked again in case
         // destroyManager ran in between.
         if (this.stackProcessor != null) {
            this.stackProcessor.clearStack();
         }

         if (Looper.getMainLooper() == Looper.myLooper()) {
            this.uiManager.navigateBack();
         } else {
            this.mainHandler.post(() -> {
                if (uiManager != null) {
                    uiManager.navigateBack();
                }
            });
         }

      }
   }

   @Override
   public void updateStockInfo(int pageId, IBaseStockInfo stockInfo) {
      this.stockInfos.put(pageId, stockInfo);
   }

   @Override
   public boolean isPageInStack(int pageId) {
      // With no stack processor every page counts as being in the stack.
      return this.stackProcessor != null ? this.stackProcessor.hasStack(pageId) : true;
   }

   // Appends the intent to the queue that reset() opens
   @Override
   public synchronized void postIntent(HXIntent intent) {
      // Walks to the tail so intents run in posting order; each post costs time proportional to
      // the queue length.
      PendingIntentTask task = new PendingIntentTask(intent);
      if (this.intentLinkedList == null) {
         this.intentLinkedList = task;
      } else {
         PendingIntentTask last;
         for(last = this.intentLinkedList; last.next != null; last = last.next) {
         }

         last.next = task;
      }

   }

   @Override
   public void setCurrentStackIndex(final int index) {
      if (this.uiManager != null) {
         // On the main thread the switch happens at once; otherwise it is posted and skipped if
         // the manager is gone by the time it runs.
         if (Looper.getMainLooper() == Looper.myLooper()) {
            this.uiManager.switchStack(index);
         } else {
            this.mainHandler.post(() -> {
                if (uiManager != null) {
                    uiManager.switchStack(index);
                }
            });
         }

      }
   }

   @Override
   public void addUiControllerLifecycleListener(UIControllerLifecycleListener listener) {
      if (this.uiManager != null) {
         this.uiManager.addLifecycleListener(listener);
      }

   }

   @Override
   public void onControllerRemove(HXUIController controller) {
      if (controller instanceof HXPage) {
         this.currentNode = controller.getNode();
         if (this.hxUiHandler != null) {
            this.hxUiHandler.generateTitleBar((HXPage)controller);
            this.hxUiHandler.generateBottomBar((HXPage)controller);
         }

      }
   }

   @Override
   public void handleIntent(final HXIntent intent) {
      if (intent != null && this.uiManager != null) {
         // The processor sees the intent first on the caller's thread and may add flags to it
         // (MenuStackProcessor does) before the intent is opened here or on the main thread.
         if (this.stackProcessor != null) {
            this.stackProcessor.handleIntent(intent);
         }

         if (Looper.getMainLooper() == Looper.myLooper()) {
            this.uiManager.openIntent(intent);
         } else {
            this.mainHandler.post(() -> {
                if (uiManager != null) {
                    uiManager.openIntent(intent);
                }
            });
         }

      }
   }

   @Override
   public void removeControllerAt(final int keyCode) {
      // Only KeyEvent.KEYCODE_BACK is handled; any other key code is ignored.
      if (keyCode == KeyEvent.KEYCODE_BACK && this.uiManager != null) {
         // The stack is cleared first, then a synthetic ACTION_DOWN back key is sent to the
         // manager as if the user had pressed it.
         if (this.stackProcessor != null) {
            this.stackProcessor.clearStack();
         }

         if (Looper.getMainLooper() == Looper.myLooper()) {
            this.uiManager.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
         } else {
            this.mainHandler.post(() -> {
                if (uiManager != null) {
                    uiManager.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                }
            });
         }

      }
   }

   @Override
   public boolean hasFlag(String key) {
      Boolean value = this.booleanFlags.get(key);
      return value != null ? value : false;
   }

   @Override
   public void setFlag(String key, boolean value) {
      this.booleanFlags.put(key, value);
   }

   /**
    * Inner node of the pending-intent queue; next links to the intent posted after this one.
    */
   public final class PendingIntentTask {
      public PendingIntentTask next;
      public final HXIntent intent;

      public PendingIntentTask(HXIntent intent) {
         this.intent = intent;
      }

      public void runTask() {
         // Replays through the outer handleIntent, so a queued intent is dropped if no manager
         // exists at replay time.
         BaseUiManager.this.handleIntent(this.intent);
      }
   }

   public void setupUi(IHXViewHandler handler, HXUIManager.IViewFactory viewFactory, HXUIManager.IUIControllerFactory controllerFactory, IHolder holder, HXParam param) {
      if (handler == null) {
         throw new IllegalArgumentException("UiContainerCreated error, hxUiHandler is null");
      } else if (this.lifecycleInterceptor == null || !this.lifecycleInterceptor.interceptHide()) {
         this.hxUiHandler = handler;
         this.viewFactory = viewFactory;
         this.uiControllerFactory = controllerFactory;

         // The two type checks come before the value checks, so a matching type decides the
         // processor whatever the value part holds.
         if (HXUiManagerSpec.extractType(stackType) == Integer.MIN_VALUE) {
            this.stackProcessor = new MenuStackProcessor(this);
         } else if (HXUiManagerSpec.extractType(stackType) == 1073741824) {
            this.stackProcessor = new ScreenChangeHandler(this);
         } else if (HXUiManagerSpec.extractValue(stackType) == 2) {
            this.stackProcessor = new MenuStackProcessor(this);
         } else if (HXUiManagerSpec.extractValue(stackType) == 1 || HXUiManagerSpec.extractValue(stackType) == 0) {
            this.stackProcessor = new ScreenChangeHandler(this);
         }

         // Any stackType that matches none of the four cases throws here instead of leaving the
         // manager without a stack processor.
         if (this.stackProcessor == null) {
            throw new IllegalArgumentException("UiContainerCreated error, check HXUiManagerType value");
         } else {
            this.uiManager = this.stackProcessor.createUiManager(holder, param, this.lifecycleListeners, this.navigationInterceptor);
         }
      }
   }

   @Override
   public void switchStack(int state) {
      // Only records the state for getActivityState; no stack is switched here.
      this.activityState = state;
   }

   @Override
   public HXParam getHXParam() {
      return this.uiParam;
   }

   @Override
   public void setHXParam(HXParam param) {
      this.uiParam = param;
   }

   @Override
   public int getActivityState() {
      return this.activityState;
   }

   public void setActivityState(int state) {
      this.activityState = state;
   }

   @Override
   public EQPageNode getPageNode() {
      return this.previousNode;
   }

   @Override
   public Fragment getFragment() {
      return this.hostFragment;
   }

   @Override
   public IHXViewHandler getViewHandler() {
      return this.hxUiHandler;
   }

   @Override
   public void addLifecycleInterceptor(ILifecycleInterceptor interceptor) {
      this.lifecycleInterceptor = interceptor;
   }

   public void setHostFragment(Fragment fragment) {
      this.hostFragment = fragment;
   }

   @Override
   public HXUIManager.IUIControllerFactory getUIControllerFactory() {
      return this.uiControllerFactory;
   }

   @Override
   public HXUIManager.IViewFactory getViewFactory() {
      return this.viewFactory;
   }
}
