package unnamed;

import com.evtanix.android.framework.provider.ui.HXParam;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.provider.ui.IStackProcessor;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.IHolder;
import com.evtanix.lib.uiframework.INavigationInterceptor;
import com.evtanix.lib.uiframework.UIControllerLifecycleListener;
import com.evtanix.lib.uiframework.event.HXIntent;

import java.util.List;

/**
 * Base of the stack processors BaseUiManager.setupUi() picks: builds the HXUIManager of the
 * container with the given stack type (HXUIManager.STACK_TYPE_SINGLE or STACK_TYPE_MULTI; the
 * multi-stack one takes its stacks from menu 3998). hasStack() and clearStack() go to the
 * accepts() / onReset() hooks unless a subclass overrides them.
 */
public abstract class BaseUiEventHandler implements IStackProcessor {
   public static final int STACK_MENU_ID = 3998;
   public final IHXUiManager uiManager;
   public final int stackType;

   public BaseUiEventHandler(IHXUiManager uiManager, int stackType) {
      this.uiManager = uiManager;
      this.stackType = stackType;
   }

   @Override
   public boolean hasStack(int pageId) {
      return this.accepts(pageId);
   }

   public boolean accepts(int startId) {
      return true;
   }

   @Override
   public void clearStack() {
      this.onReset();
   }

   public void onReset() {
   }

   /**
    * The HXParam gives the default stack index (its type) and the first page: its mode is the page
    * id, opened with its EQParam; a mode of 0 or less opens no default page.
    */
   @Override
   public HXUIManager createUiManager(IHolder holder, HXParam param, List<UIControllerLifecycleListener> listeners, INavigationInterceptor interceptor) {
      HXUIManager.Builder builder = new HXUIManager.Builder()
            .setStackType(this.stackType)
            .setHolderActivity(this.uiManager.getActivity())
            .setHolderFragment(this.uiManager.getFragment())
            .setHolder(holder)
            .setDisplayer(this.uiManager.getViewHandler())
            .setPopupDisplayer(this.uiManager.getViewHandler())
            .setViewFactory(this.uiManager.getViewFactory())
            .setControllerFactory(this.uiManager.getUIControllerFactory())
            .setLifecycleListeners(listeners)
            .addStackChangeListener(this.uiManager)
            .setNavigationInterceptor(interceptor);
      if (this.stackType == HXUIManager.STACK_TYPE_MULTI) {
         builder.setStackNodeId(STACK_MENU_ID);
      }
      if (param != null) {
         builder.setDefaultStackIndex(param.getType());
         if (param.getMode() > 0) {
            builder.setDefaultFlags(param.getMode());
            builder.setDefaultIntent(new HXIntent(param.getMode()).setParam(param.getParam()));
         }
      }
      return builder.build();
   }
}
