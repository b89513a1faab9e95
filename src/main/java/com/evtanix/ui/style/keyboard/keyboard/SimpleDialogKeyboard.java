/*
 * Dialog keyboard that maps key views to binders by id. Backspace, hide, space, capital and
 * confirm get their own binders, any other TextView gets a label-committing TextKeyBinder, and
 * other views get none. It inherits the ACTION_DOWN flag and background handling from
 * SafeDialogKeyboard.
 */
package com.evtanix.ui.style.keyboard.keyboard;

import android.view.View;
import android.widget.TextView;

import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.plat.android.R;
import com.evtanix.ui.style.keyboard.key.BackspaceKeyBinder;
import com.evtanix.ui.style.keyboard.key.CapitalKeyBinder;
import com.evtanix.ui.style.keyboard.key.HideKeyBinder;
import com.evtanix.ui.style.keyboard.key.SpaceKeyBinder;
import com.evtanix.ui.style.keyboard.key.TextKeyBinder;

public class SimpleDialogKeyboard extends SafeDialogKeyboard {

    public SimpleDialogKeyboard(int layoutId) {
        super(layoutId);
    }

    public SimpleDialogKeyboard(View rootView) {
        super(rootView);
    }


    @Override
    public IKeyBinder getKeyBinderByView(View v) {

        // Id checks run before the TextView check, so a special key that is itself a TextView
        // still gets its own binder; each call returns a new instance.
        if (v.getId() == R.id.key_id_backspace) {
            return new BackspaceKeyBinder();
        } else if (v.getId() == R.id.key_id_hide) {
            return new HideKeyBinder();
        } else if (v.getId() == R.id.key_id_space) {
            return new SpaceKeyBinder();
        } else if (v.getId() == R.id.key_id_capital) {
            return new CapitalKeyBinder();
        } else if (v.getId() == R.id.key_id_confirm) {
            return getConfirmKeyBinder();
        } else if (v instanceof TextView) {
            return new TextKeyBinder();
        }

        // Views that are neither a known id nor a TextView, such as image-only keys, get no binder
        // here.
        return null;
    }
}
