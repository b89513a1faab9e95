/*
 * Dialog keyboard that tracks whether key input should fire on ACTION_DOWN. The flag has three
 * states: null means unset, which reads as true but leaves key backgrounds alone. Once the flag is
 * set, each rendered key binder is wrapped in a KeyBackgroundDecorator whose background comes from
 * a theme attribute chosen by the flag. Changing the flag rebinds attached keys so the new
 * backgrounds take effect.
 */
package com.evtanix.ui.style.keyboard.keyboard;

import android.view.View;

import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.android.inputmanager.base.HXBaseDialogKeyboard;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;
import com.evtanix.ui.style.keyboard.deracotor.KeyBackgroundDecorator;

public abstract class SafeDialogKeyboard extends HXBaseDialogKeyboard implements ISafeKeyboard {


    /**
     * Boxed so that null means never set, which is distinct from an explicit true.
     */
    private Boolean isActionDownObservable = null;


    public SafeDialogKeyboard(int layoutId) {
        super(layoutId);
    }

    public SafeDialogKeyboard(View rootView) {
        super(rootView);
    }

    @Override
    public final boolean isActionDownObservable() {
        // Unset reads as true, so input fires on ACTION_DOWN by default.
        return isActionDownObservable == null || isActionDownObservable;
    }


    @Override
    public void setActionDownObservable(boolean actionDownObservable) {

        // Null counts as a change, so the first call rebinds even when it passes true; repeating
        // the same value does nothing.
        if (isActionDownObservable == null || isActionDownObservable != actionDownObservable) {
            isActionDownObservable = actionDownObservable;

            if (isAttached()) {
                rebindKeys();
            }
        }
    }


    @Override
    public IKeyBinder renderKeyBinder(View keyView, IKeyBinder oldKeyBinder) {

        // 已设置时，按是否在 ACTION_DOWN 触发选择按键背景
        if (isActionDownObservable != null) {
            int keyBackgroundAttrId = isActionDownObservable() ? R.attr.hxui_keyboard_key_background : R.attr.hxui_keyboard_key_background_no_action;

            // Resolved through the key view's own context, so that view's theme decides the
            // drawable.
            int bg = HXUIResHelper.getResourceIdByAttr(keyView.getContext(), keyBackgroundAttrId);

            KeyBackgroundDecorator backgroundDecorator = new KeyBackgroundDecorator(bg);

            oldKeyBinder = backgroundDecorator.setKeyBinder(oldKeyBinder);
        }

        return super.renderKeyBinder(keyView, oldKeyBinder);
    }
}
