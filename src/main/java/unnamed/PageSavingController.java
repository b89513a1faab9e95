/*
 * Adds two services to the base UI manager: saving the state of page components that support it,
 * and requesting orientation changes. An orientation change goes to the main handler as a message
 * whose Bundle carries the orientation. The message is sent at once or after 1000 ms. Subclasses
 * must supply releaseResources.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;

import com.evtanix.android.framework.provider.ui.ISavePageState;
import com.evtanix.android.framework.ui.PageJumpManager;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.UIControllerLifecycleListener;
import com.evtanix.lib.uiframework.component.IComponent;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import java.util.List;
import java.util.Vector;

public abstract class PageSavingController extends BaseUiManager {
   /**
    * Static, so one value is shared by every instance; it starts as null.
    */
   public static EQParam eqParam = null;
   public static final String KEY_REQUEST_CODE = "hx_request_code";

   public PageSavingController(Activity activity, List<UIControllerLifecycleListener> listeners, PageJumpManager manager, int id) {
      super(activity, listeners, manager, id);
   }

   public abstract void releaseResources();

   public void saveAllPageStates(HXUIController controller) {
      Vector<IComponent> components = controller.getComponents();
      int size = components.size();

      // The size is read once before the loop; only components implementing ISavePageState are
      // asked to save, and others are skipped.
      for(int i = 0; i < size; ++i) {
         IComponent component = components.elementAt(i);
         if (component instanceof ISavePageState) {
            ((ISavePageState)component).savePageState();
         }
      }

   }

   @Override
   public void setPageEnabled(int orientation, boolean delayed) {
      // Skip when the requested orientation is already in effect
      if (this.getStackCount() != 2 || orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
         if (this.getStackCount() != 1 || orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Dropping pending MSG_SET_ORIENTATION messages first means only the latest request is
            // delivered.
            this.mainHandler.removeMessages(MSG_SET_ORIENTATION);
            Message message = Message.obtain();
            message.what = MSG_SET_ORIENTATION;
            Bundle bundle = new Bundle();
            bundle.putInt(SCREEN_ORIENTATION_KEY, orientation);
            message.setData(bundle);
            if (delayed) {
               this.mainHandler.sendMessageDelayed(message, 1000L);
            } else {
               this.mainHandler.sendMessage(message);
            }

         }
      }
   }
}
