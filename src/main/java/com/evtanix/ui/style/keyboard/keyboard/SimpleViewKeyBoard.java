/*
 * Keyboard shown inside a layout rather than a dialog: show and hide switch the root view between
 * VISIBLE and GONE, and isShowing reads that visibility. Key mapping matches the dialog variant,
 * with fixed ids getting their own binders and other TextViews committing their label. Passing
 * false for bindView skips the base onBindView.
 */
package com.evtanix.ui.style.keyboard.keyboard;

import android.view.View;
import android.widget.TextView;

import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.android.inputmanager.base.HXBaseKeyboard;
import com.evtanix.plat.android.R;
import com.evtanix.ui.style.keyboard.key.BackspaceKeyBinder;
import com.evtanix.ui.style.keyboard.key.CapitalKeyBinder;
import com.evtanix.ui.style.keyboard.key.HideKeyBinder;
import com.evtanix.ui.style.keyboard.key.SpaceKeyBinder;
import com.evtanix.ui.style.keyboard.key.TextKeyBinder;

/**
 * 简单封装的键盘view
 */

public class SimpleViewKeyBoard extends HXBaseKeyboard {

    /**
     * Read at each onBindView call.
     */
    public boolean bindView;

    public SimpleViewKeyBoard(View rootView) {
        this(rootView, true);
    }

    public SimpleViewKeyBoard(View rootView, boolean bindView) {
        super(rootView);
        this.bindView = bindView;
    }


    @Override
    public IKeyBinder getKeyBinderByView(View v) {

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

        return null;
    }

    @Override
    public void onBindView(View rootView) {
        // When false, the base onBindView is not run for this root view.
        if (this.bindView) {
            super.onBindView(rootView);
        }
    }

    @Override
    public boolean isShowing() {
        View root = getRootView();
        // A missing root counts as not showing instead of throwing.
        if (root == null) {
            return false;
        }
        return getRootView().getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideImpl() {
        // GONE rather than INVISIBLE, so the hidden keyboard also gives up its layout space; this
        // needs a non-null root view.
        getRootView().setVisibility(View.GONE);
    }

    @Override
    public void showImpl() {
        // Like hideImpl, this needs a non-null root view.
        getRootView().setVisibility(View.VISIBLE);
    }
}
