/*
 * Adds a root view, a theme context, a confirm-key binder and content-height listeners to the
 * keyboard contract.
 */
package com.evtanix.android.inputmanager;

import android.content.Context;
import android.view.View;

public interface IHXBaseKeyboard extends IHXKeyboard {

    View getRootView();

    Context getThemeContext();

    void setConfirmKeyBinder(IKeyBinder confirmKeyBinder);

    void addContentResizeListener(OnContentResizeListener listener);

    void notifyResize(int height);

    void removeContentResizeListener(OnContentResizeListener listener);

    interface OnContentResizeListener {
        void onContentResize(View v, int height);
    }

    /**
     * Yields null while there is no root view, and the cast is unchecked, so a wrong T fails only
     * at the caller.
     */
    default <T extends View> T findView(int id) {
        return getRootView() != null ? (T) getRootView().findViewById(id): null;
    }
}
