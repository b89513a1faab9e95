/*
 * Supplies one fixed dialog style resource through IDialogThemeHolder, from a single shared
 * instance.
 */
package com.evtanix.android.dialogmanager.style;

import com.evtanix.android.dialogmanager.api.IDialogThemeHolder;
import com.evtanix.plat.android.R;

public class DefaultDialogThemeHolder implements IDialogThemeHolder {
    /**
     * Returned by getInstance; the field is public and not final, so reassigning it changes what
     * later callers receive.
     */
    public static DefaultDialogThemeHolder INSTANCE = new DefaultDialogThemeHolder();

    @Override
    public int getThemeRes() {
        return R.style.HxDialogStyle_DialogTheme;
    }

    public static DefaultDialogThemeHolder getInstance() {
        return INSTANCE;
    }
}
