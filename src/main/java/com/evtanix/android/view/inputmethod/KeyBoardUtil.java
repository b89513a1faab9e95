/*
 * Static helpers for the soft keyboard: showing or hiding it for an EditText, scrolling a
 * container so a view clears the keyboard, and setting or reading the soft input mode of the top
 * activity's window. setSoftInputMode and getSoftInputMode share the static softInputModeSet flag,
 * so the read reports the window's actual mode only after a nonzero mode has been set.
 */
package com.evtanix.android.view.inputmethod;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class KeyBoardUtil {

    /**
     * Records whether the last setSoftInputMode call that reached a window passed a nonzero mode.
     * Calls made when there is no top activity or window leave it unchanged.
     */
    public static boolean softInputModeSet;

    /**
     * The show path asks the input method to show the keyboard for editText, so calling it with
     * show true while the keyboard is already up leaves it up.
     */
    public static void toggleKeyboard(EditText editText, boolean show) {
        InputMethodManager imm = (InputMethodManager) Utils.e().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // Focus is requested first because showSoftInput acts on the view that currently has
            // focus.
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    public static void scrollViewBy(View view, int height) {
        view.scrollBy(0, height);
    }

    public static void scrollViewTo(View view, int height) {
        view.scrollTo(0, height);
    }

    public static int scrollToShowView(View container, View triger, int keyboardHeight, int margin) {
        // A zero keyboardHeight means the height is unknown. It is then estimated as four
        // key_height rows plus 10 px; for example, a key_height of 120 gives 4 × 120 + 10 = 490
        // px.
        if (keyboardHeight == 0) {
            int paddingDistance = triger.getContext().getResources().getDimensionPixelSize(R.dimen.key_height);
            paddingDistance = paddingDistance * 4;
            keyboardHeight = 10 + paddingDistance;
        }
        int[] triggerLocation = new int[2];
        triger.getLocationOnScreen(triggerLocation);
        int screenHeight = ScreenUtils.r();
        int scrollHeight = 0;
        // Scrolls only when the trigger's bottom plus margin falls below the keyboard's top. With
        // screenHeight 2000, keyboardHeight 800, a trigger top of 1100, height 100 and margin 20,
        // the limit is 1200, so the scroll is 1220 - 1200 = 20.
        if (screenHeight - keyboardHeight < triggerLocation[1] + triger.getHeight() + margin) {
            scrollHeight = (triggerLocation[1] + triger.getHeight() - (screenHeight - keyboardHeight)) + margin;
        }
        container.scrollBy(0, scrollHeight);
        // Returns 0 when nothing moved. Passing the negated result to scrollViewBy scrolls the
        // container back.
        return scrollHeight;
    }

    /**
     * 设置顶层窗口的软键盘方式
     * 
     * @param mode 软键盘方式值
     */
    public static void setSoftInputMode(int mode) {
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity != null) {
            Window window = currentActivity.getWindow();
            if (window != null) {
                softInputModeSet = mode != 0;
                window.setSoftInputMode(mode);
            }
        }
    }

    /**
     * 获取顶层窗口的softInputMode，未通过setSoftInputMode设置过非0值时返回0
     * 
     * @return 软键盘方式值
     */
    public static int getSoftInputMode() {
        if (softInputModeSet) {
            // The mode is read from whichever activity is on top now, which may not be the one
            // setSoftInputMode changed.
            Activity currentActivity = ActivityUtils.getTopActivity();
            if (currentActivity != null) {
                Window window = currentActivity.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    return params.softInputMode;
                }
            }
        }
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
    }
}
