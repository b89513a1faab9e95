/*
 * Sizes a TitleBar's center container inside its RelativeLayout parent and limits its title text.
 * setupTitleLayout keeps wrap-content width, with side margins taken from dimension resources.
 * setupMarqueeTitle gives it a fixed width, which is the screen width minus twice the wider side
 * container's first child, and makes the title scroll on a single line. Both change only the first
 * child, and only when it is a TextView.
 */
package com.evtanix.util;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.view.TitleBar;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class TitleBarLayoutUtil {

    public static void setupTitleLayout(TitleBar mTitleBar) {
        if (mTitleBar == null) {
            return;
        }
        //这里为linearlayout 重新定自己的左右边距
        LinearLayout mainLayout = mTitleBar.getCenterContainer();
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The margins keep the centered title clear of the left and right button areas.
        mLayoutParams.leftMargin = Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.titlebar_left_width);
        mLayoutParams.rightMargin = Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.titlebar_right_width);
        //重新设置textview可以显示的最大文字个数
        if (mainLayout.getChildCount() > 0 && mainLayout.getChildAt(0) instanceof TextView) {
            TextView child0 = (TextView) mainLayout.getChildAt(0);
            // Caps the title at 15 ems; wider text is limited by the TextView's own ellipsize
            // settings.
            child0.setMaxEms(15);
        }
        mainLayout.setLayoutParams(mLayoutParams);
    }

    public static void setupMarqueeTitle(TitleBar mTitleBar) {
        if (mTitleBar == null) {
            return;
        }
        LinearLayout mainLayout = mTitleBar.getCenterContainer();
        ViewGroup rightContainer = mTitleBar.getRightContainer();
        ViewGroup leftContainer = mTitleBar.getLeftContainer();

        // View.getWidth returns 0 before layout, so calling this before the side views are laid
        // out counts that side as 0.
        int leftWidth = leftContainer != null && leftContainer.getChildCount() > 0 ? leftContainer.getChildAt(0).getWidth() : 0;

        int rightWidth = rightContainer != null && rightContainer.getChildCount() > 0 ? rightContainer.getChildAt(0).getWidth() : 0;

        // 标题宽度为屏幕宽度减去两侧较宽一边的两倍，保证居中
        int maxSideWidth = Math.max(rightWidth, leftWidth);
        // Width example: screen 1080 px, left 120, right 200 gives 1080 − 2×200 = 680 px, an equal
        // gap on both sides so the title stays centered.
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth() - maxSideWidth * 2
                , ViewGroup.LayoutParams.MATCH_PARENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        //重新设置textview可以显示的最大文字个数
        if (mainLayout.getChildCount() > 0 && mainLayout.getChildAt(0) instanceof TextView) {
            TextView child0 = (TextView) mainLayout.getChildAt(0);
            child0.setMaxEms(9);
            child0.setSingleLine(true);
            // Marquee ellipsizing works only on a single line, so setSingleLine(true) is set just
            // before.
            child0.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
        mainLayout.setLayoutParams(mLayoutParams);
    }
}
