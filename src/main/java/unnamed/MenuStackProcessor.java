/*
 * Stack processor whose stacks are the items of the menu node fetched with 3998; each item matches
 * a range of page ids, and the last item is the top stack. hasStack and handleIntent consult that
 * menu, and clearStack runs popIfTop on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQMenuNode;

public final class MenuStackProcessor extends BaseUiEventHandler {
   public static final int TYPE_STACK = 2;
   public final Handler mainHandler;

   public MenuStackProcessor(IHXUiManager manager) {
      super(manager, 1);
      this.mainHandler = new Handler(Looper.getMainLooper());
   }

   @Override
   public boolean hasStack(int pageId) {
      EQMenuNode menuNode = HXUIManager.getNodeManager().getMenu(3998);
      int itemCount = menuNode.getItemCount();
      int index = this.uiManager.getCurrentStackIndex();
      // False when the reported index lies outside the menu's items, so an empty menu always
      // yields false.
      return index < itemCount && index >= 0 && menuNode.getItem(index).matchesRange(pageId);
   }

   @Override
   public void handleIntent(HXIntent intent) {
      int topIndex = this.getTopIndex();
      if (this.uiManager.getCurrentStackIndex() != topIndex) {
         EQMenuNode menuNode = HXUIManager.getNodeManager().getMenu(3998);
         // Only intents for pages in the top item's range get both flags, and only while the
         // manager is on another stack.
         if (menuNode.getItem(topIndex).matchesRange(intent.getPageId())) {
            intent.addFlags(HXIntent.FLAG_BIT_24);
            intent.addFlags(HXIntent.FLAG_BIT_25);
         }
      }

   }

   public final void popIfTop() {
      int topIndex = this.getTopIndex();
      // The top stack is switched with state 0 only when it is current and holds exactly two
      // controllers.
      if (this.uiManager.getCurrentStackIndex() == topIndex && this.uiManager.getCurrentStack().getControllerCount() == 2) {
         this.uiManager.switchPage(topIndex, 0);
      }

   }

   public final int getTopIndex() {
      EQMenuNode menuNode = HXUIManager.getNodeManager().getMenu(3998);
      // With five menu items the top index is 4; an empty menu yields -1.
      return menuNode.getItemCount() - 1;
   }

   @Override
   public void clearStack() {
      if (Looper.getMainLooper() == Looper.myLooper()) {
         this.popIfTop();
      } else {
         this.mainHandler.post(this::popIfTop);
      }

   }
}
