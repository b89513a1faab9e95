/*
 * A GangGuTongPage variant that keeps all of the parent's layout and lifecycle and only replaces
 * the title bar. Its bar holds just a search view instead of delegating to the pinned table.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.base.TitleBarViewBuilder;

public class GangGuTongGmgPage extends GangGuTongPage {
    public GangGuTongGmgPage(Context context) {
        super(context);
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct ts = new TitleBarStruct();
        ts.setRightView(TitleBarViewBuilder.createSearchTitleView(getContext()));
        return ts;
    }

    public GangGuTongGmgPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GangGuTongGmgPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
