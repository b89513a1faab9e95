package unnamed;

import android.view.View;

import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;

/**
 * Binds nothing, so key events from the keyboard never reach the input connection.
 */
public class EmptyKeyBinder2 implements IKeyBinder {
   /**
    * 将 {@link IHXKeyboard} 的按键事件响应绑定在 {@link IHXInputConnection} 上.
    *
    * @param hxKeyboard {@link IHXKeyboard} 响应按键事件的键盘控件
    */
   @Override
   public void bind(View view, IHXKeyboard hxKeyboard, IHXInputConnection inputConnection) {
      // do nothing
   }
}
