/*
 * Supplies the classic keyboard style resource as the theme id for any keyboard that uses this
 * holder.
 */
package com.evtanix.ui.style.keyboard.impl;

import com.evtanix.android.inputmanager.IKeyboardThemeHolder;
import com.evtanix.plat.android.R;

public class ClassicThemeHolder implements IKeyboardThemeHolder{
    @Override
    public int getThemeResId() {
        return R.style.HXKeyboard_ClassicStyle;
    }
}
