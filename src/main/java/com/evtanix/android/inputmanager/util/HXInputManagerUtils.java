/*
 * Static helpers for keyboard code: they fetch the input manager and keyboard factory services
 * from Router, stop an EditText from opening the soft keyboard on focus, and find the Activity
 * behind a Context.
 */
package com.evtanix.android.inputmanager.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.evtanix.android.inputmanager.IHXInputManager;
import com.evtanix.android.inputmanager.IKeyboardFactory;
import com.evtanix.android.inputmanager.IKeyboardThemeHolder;
import com.evtanix.router.Router;

/**
 * <pre>
 *     desc   : 键盘基础工具类
 * </pre>
 */
public class HXInputManagerUtils {
    public static IHXInputManager getInputManager() {
        return Router.getService(IHXInputManager.class);
    }

    public static IKeyboardFactory getKeyboardFactory() {
        return Router.getService(IKeyboardFactory.class);
    }

    /**
     * Returns the keyboard factory itself, so the factory service has to be an
     * IKeyboardThemeHolder as well.
     */
    public static IKeyboardThemeHolder getKeyboardThemeHolder() {
        return getKeyboardFactory();
    }

    /**
     * Any other view type is ignored. For an EditText this only stops the soft keyboard from
     * showing on later focus; a failure is logged through HXInputManagerLog when debug logging is
     * on.
     */
    public static void hideSoftKeyboardByView(View view) {
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            try {
                editText.setShowSoftInputOnFocus(false);
            } catch (Exception e) {
                HXInputManagerLog.logError("HXInputManager.hideWindowSoftkeyboardByView", e.getMessage() + "");
            }
        }
    }

    /**
     * Activity is checked first because an Activity is also a ContextWrapper. Otherwise wrappers
     * are unwrapped one base context at a time, and null is returned when the chain ends without
     * an Activity.
     */
    public static Activity getActivity(@NonNull Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
