/*
 * Sends every instance through HXUIIgnoreFontSettingContextWrapper: all three constructors end in
 * the three-argument one, which wraps the context before passing it to the parent.
 */
package com.evtanix.hq.uicomponent.bankuai.prosperity;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.font.ignore.HXUIIgnoreFontSettingContextWrapper;

public class ProsperityListContainerElder extends ProsperityListContainer {

    public ProsperityListContainerElder(Context context) {
        this(context, null);
    }

    public ProsperityListContainerElder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProsperityListContainerElder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new HXUIIgnoreFontSettingContextWrapper(context), attrs, defStyleAttr);
    }
}
