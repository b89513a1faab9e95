/*
 * Provides the common base for one tab in a tab strip, holding the tab's data, its layout key and
 * its red-dot state. Subclasses supply the views and appearance through the abstract methods, such
 * as selection backgrounds, tips and name text. setTabItemData is the single entry point that
 * pushes data into the view.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseTabItem extends LinearLayout {

    public TextView tabNameView;

    public TabItemData tabItemData;

    public int layoutKey;

    public boolean redDotShown;

    public BaseTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTabItem(Context context) {
        super(context);
    }

    public boolean isShowRedDot() {
        return redDotShown;
    }

    /**
     * The data must be non-null. The name goes to the subclass's setTabName first, then the layout
     * key is cached, so getLayoutKey reflects the last data set.
     */
    public void setTabItemData(TabItemData tabItemData) {
        this.tabItemData = tabItemData;
        setTabName(tabItemData.getTabName());
        this.layoutKey = tabItemData.getLayoutKey();
    }

    public int getLayoutKey() {
        return layoutKey;
    }

    public TabItemData getTabItemData() {
        return tabItemData;
    }

    public abstract void showRedTip(boolean show);

    public abstract void showNewTip(boolean show);

    public abstract void setSelectedBg();

    public abstract void setDefaultBg();

    public abstract void setTabName(String tabName);

    public abstract TextView getTextView();

    public abstract String getTabName();
}
