// Stand-in for jfeinstein10 SlidingMenu (not served by any registry): only the members this app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/** A content view above a menu view behind it. */
public class SlidingMenu extends RelativeLayout {

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isMenuShowing() {
        return false;
    }

    public void showMenu() {
    }

    public void showContent() {
    }

    public View getAboveView() {
        return null;
    }

    public View getBehindView() {
        return null;
    }

    public void setBehindOffset(int offset) {
    }
}
