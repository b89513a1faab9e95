/*
 * Builds title bar pieces in code: a bar with back, divider and close, plain and custom-sized
 * image buttons, and a marquee title text. Each builder returns a new View that carries a fixed id
 * from R.id, and callers rely on these ids to find or tell the pieces apart. Image buttons take
 * their bitmap from ThemeManager, keyed by the id of the page that HqCoreUtils reports as current.
 * When no page is current, the button gets only its background.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class TitleBarViewBuilder {

    /**
     * Lays out, left to right, an optional back icon, a divider line and a close text button in a
     * LinearLayout that wraps its width and fills its parent's height. One listener serves both
     * back and close, so it must tell them apart by view id: title_bar_img for back and
     * title_bar_right2 for close.
     */
    public static View createTitleBar(Context context, View.OnClickListener onClick) {
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        titleBar.setVerticalGravity(Gravity.CENTER_VERTICAL);

        // createImageButton returns null only for -1, which this drawable id is not, so backView
        // is non-null here.
        ImageView backView = (ImageView) createImageButton(context, R.drawable.titlebar_back_normal_img);
        // Replaces the params set by createImageButton with a square that is titlebar_left_height
        // on each side.
        backView.setLayoutParams(new LinearLayout.LayoutParams(HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.titlebar_left_height), HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.titlebar_left_height)));
        // Without a listener the back icon is built but never added, while the divider and close
        // button still are.
        if (onClick != null) {
            backView.setOnClickListener(onClick);
            backView.setPadding(HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_5), 0, 0, 0);
            titleBar.addView(backView);
        }

        View fenLineView = new ImageView(context);
        fenLineView.setLayoutParams(new LinearLayout.LayoutParams(HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.titlebar_line_width), HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.titlebar_line_height)));
        fenLineView.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.title_bar_fenline));
        titleBar.addView(fenLineView);
        fenLineView.setId(R.id.title_bar_divider);

        TextView closeBtn = new TextView(context);
        closeBtn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.titlebar_left_height)));
        // The close text gets this value as equal left and right padding, so its width is the text
        // plus both sides.
        int left_padding = HXUISystemDimensHelper.getDimensionInt(context, R.dimen.hxui_dp_10);
        closeBtn.setText(context.getResources().getString(R.string.button_close));
        closeBtn.setId(R.id.title_bar_right2);
        closeBtn.setTextColor(ThemeManager.getColor(context, R.color.titlebar_title_color));
        closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.button_text_size));
        closeBtn.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.titlebar_item_bg));
        closeBtn.setPadding(left_padding, 0, left_padding, 0);
        titleBar.addView(closeBtn);
        closeBtn.setGravity(Gravity.CENTER);
        // Without a listener the close button is still shown but does nothing on tap.
        if (onClick != null) {
            closeBtn.setOnClickListener(onClick);
        }

        return titleBar;
    }

    /**
     * Passing -1 yields no button. Any other id yields an ImageView sized titlebar_left_width by
     * titlebar_left_height, with the id title_bar_img and a themed item background.
     */
    public static View createImageButton(Context context, int ResId) {
        if (ResId == -1) {
            return null;
        }
        ImageView button = new ImageView(context);
        button.setLayoutParams(new LinearLayout.LayoutParams(HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.titlebar_left_width), HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.titlebar_left_height)));
        button.setId(R.id.title_bar_img);
        button.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.titlebar_item_bg));
        // The bitmap lookup needs the current page id; if there is no UI manager or no current
        // page, the icon is left empty.
        if (!(HqCoreUtils.getCurUiManager2() == null || HqCoreUtils.getCurUiManager2().getCurrentPage() == null)) {
            button.setImageBitmap(ThemeManager.getBitmap(context, HqCoreUtils.getCurUiManager2().getCurrentPage().getId(), ResId));
        }
        return button;
    }

    /**
     * Back button of the title bar: the themed back icon from createImageButton with the given
     * click listener.
     */
    public static View createBackButton(Context context, View.OnClickListener onClick) {
        View backButton = createImageButton(context, R.drawable.titlebar_back_normal_img);
        backButton.setOnClickListener(onClick);
        return backButton;
    }

    /**
     * Works like createImageButton, except that the caller supplies the layout params and the
     * background is title_bar_search instead of titlebar_item_bg.
     */
    public static View createImageButtonWithParams(Context context, int ResId, LinearLayout.LayoutParams params) {
        if (ResId == -1) {
            return null;
        }
        ImageView button = new ImageView(context);
        button.setLayoutParams(params);
        button.setId(R.id.title_bar_img);
        button.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.title_bar_search));
        if (!(HqCoreUtils.getCurUiManager2() == null || HqCoreUtils.getCurUiManager2().getCurrentPage() == null)) {
            button.setImageBitmap(ThemeManager.getBitmap(context, HqCoreUtils.getCurUiManager2().getCurrentPage().getId(), ResId));
        }
        return button;
    }

    public static View createTitleText(Context context, String title) {
        // TextView runs its marquee only while it is focused. The two overrides pass only
        // focus-gained events to super and drop focus-loss events, so TextView never stops the
        // marquee when focus moves elsewhere.
        TextView titleView = new TextView(context) {
            @Override
            public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
                if (focused) {
                    super.onFocusChanged(focused, direction, previouslyFocusedRect);
                }
            }

            @Override
            public void onWindowFocusChanged(boolean hasWindowFocus) {
                if (hasWindowFocus) {
                    super.onWindowFocusChanged(hasWindowFocus);
                }
            }

            // always report focus so the title keeps marquee scrolling
            @Override
            public boolean isFocused() {
                return true;
            }
        };
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setId(R.id.title_bar_middle);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.titlebar_title_size));
        titleView.setTextColor(ThemeManager.getColor(context, R.color.titlebar_text_color));
        // Resource 0 clears any background.
        titleView.setBackgroundResource(0);
        // A clickable view consumes the touches it receives, so taps on the title do not reach
        // views behind it.
        titleView.setClickable(true);
        titleView.setText(title);
        return titleView;
    }
}
