/*
 * Contract for a custom keyboard that connects to a TextView, shows and hides, and reports show,
 * hide and connect events to listeners. Because it also serves as the view's key and editor-action
 * listener, its default methods send hardware Back to dismissal. Enter, IME Done or IME_NULL go to
 * onConfirmKeyClick, which by default also dismisses.
 */
package com.evtanix.android.inputmanager;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.inputmanager.callback.OnConnectListener;
import com.evtanix.android.inputmanager.callback.OnHideListener;
import com.evtanix.android.inputmanager.callback.OnShowListener;

public interface IHXKeyboard extends View.OnKeyListener, TextView.OnEditorActionListener {

    void connect(TextView view, LifecycleOwner owner);

    void init(Context context);

    void show();

    /**
     * Returns true only when it actually hid the keyboard, so Back is consumed only then and
     * otherwise passes on to the system.
     */
    default boolean dismissIfShowing(View v) {
        if(isShowing()) {
            hide();
            return true;
        }
        return false;
    }

    void setShifted(boolean shifted);

    @Override
    default boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN counts, so the matching ACTION_UP of Back or Enter returns false.
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                return dismissIfShowing(v);
            } else if(keyCode == KeyEvent.KEYCODE_ENTER) {
                return onConfirmKeyClick(v);
            }
        }
        return false;
    }

    default boolean onConfirmKeyClick(View v) {
        return dismissIfShowing(v);
    }

    @Override
    default boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_NULL) {
            return onConfirmKeyClick(v);
        }
        return false;
    }

    void hide();

    void hideSilent();

    boolean isShowing();

    void addOnShowListener(OnShowListener listener);

    void removeOnShowListener(OnShowListener listener);

    void addOnHideListener(OnHideListener listener);

    void removeOnHideListener(OnHideListener listener);


    void addOnConnectListener(OnConnectListener listener);

    void removeOnConnectListener(OnConnectListener listener);

    Context getBaseContext();

}
