/*
 * On bind, hides the keyboard first. If the connection's base TextView has the IME action "next",
 * focus then moves downward to the next view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;

public class ImeSearchKeyBinder implements IKeyBinder {
   @Override
   public void bind(View view, IHXKeyboard keyboard, IHXInputConnection connection) {
      keyboard.hide();
      TextView textView;
      if (connection == null) {
         textView = null;
      } else {
         textView = connection.getBaseTextView();
      }

      if (textView != null) {
         // Focus moves only when the IME action is 'next'.
         if ((textView.getImeOptions() & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_NEXT) {
            // Move focus to the next view below the current one
            View next = textView.getParent().focusSearch(textView, 130);
            if (next != null) {
               next.requestFocus();
            }
         }

      }
   }

   /**
    * True only when every bit of flag is set in value: for value 6 and flag 2, 6 & 2 is 2, so the
    * result is true. A flag of 0 always gives true.
    */
   public final boolean hasFlag(int value, int flag) {
      boolean result;
      if ((value & flag) == flag) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
