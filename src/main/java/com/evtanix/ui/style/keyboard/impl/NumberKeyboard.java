/*
 * A numeric keyboard whose hide and point keys use replaceable binders; by default the hide key
 * hides the keyboard and the point key types ".". All other binders come from the base class, and
 * backspace and confirm get double height.
 */
package com.evtanix.ui.style.keyboard.impl;

import android.view.View;

import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.plat.android.R;
import com.evtanix.ui.style.keyboard.key.HideKeyBinder;
import com.evtanix.ui.style.keyboard.key.TextKeyBinder;
import com.evtanix.ui.style.keyboard.keyboard.impl.INumberKeyboard;

/**
 * 123键盘实现类
 */
public class NumberKeyboard extends BaseHeightRenderDialogKeyboard implements INumberKeyboard {

    /**
     * Replaced by setHideKeyBinder; getKeyBinderByView returns whatever binder is stored at that
     * moment.
     */
    private IKeyBinder hideKeyBinder = new HideKeyBinder();

    private IKeyBinder pointKeyBinder = new TextKeyBinder(".");

    public NumberKeyboard() {
        this(R.layout.hxui_style_keyboard_123);
    }

    public NumberKeyboard(int layoutRes) {
        super(layoutRes);
    }

    public NumberKeyboard(View customizedView) {
        super(customizedView);
    }

    @Override
    public IKeyBinder getKeyBinderByView(View keyView) {
        if (keyView.getId() == R.id.key_id_hide) {
            return hideKeyBinder;
        } else if (keyView.getId() == R.id.key_id_point) {
            return pointKeyBinder;
        }
        return super.getKeyBinderByView(keyView);
    }

    @Override
    public Float getKeyHeightFactorByView(View keyView) {
        if (keyView.getId() == R.id.key_id_backspace || keyView.getId() == R.id.key_id_confirm) {
            // Every other key gets 1, so this method never consults the base class's height
            // factors.
            return 2f;
        }
        return 1f;
    }

    @Override
    public void setHideKeyBinder(IKeyBinder hideKeyBinder) {
        if (this.hideKeyBinder != hideKeyBinder) {
            this.hideKeyBinder = hideKeyBinder;
            // When the keyboard is not attached, only the field changes; when it is attached, the
            // hide key is rebound at once. Unlike setPointKeyBinder, this method stores a null
            // binder.
            if (isAttached()) {
                View hideKeyView = findView(R.id.key_id_hide);
                bindKey(hideKeyView, hideKeyBinder);
            }
        }
    }

    @Override
    public void setPointKeyBinder(IKeyBinder pointKeyBinder) {
        // A null binder is ignored and the current one is kept.
        if (pointKeyBinder != null && this.pointKeyBinder != pointKeyBinder) {
            this.pointKeyBinder = pointKeyBinder;
            if (isAttached()) {
                View pointKeyView = findView(R.id.key_id_point);
                bindKey(pointKeyView, this.pointKeyBinder);
            }
        }
    }

}
