/*
 * Static factories that build the left side of a browser page's title bar and adjust its centre
 * area. A Browser decides whether the back-plus-close pair is shown. That pair is a horizontal
 * layout of a back image, a thin divider and a close text button, and one shared click listener
 * tells them apart by the ids set when they are built. The standalone back icon falls back to a
 * router back request when the browser does not handle the back action itself. Sizes come from
 * dimension resources, and colours and drawables come from the theme.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar;
import com.evtanix.lib.hxui.widget.titlebar.builder.HXUITitleBarIconBuilder;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 浏览器页面标题栏构造
 *
 */
public class BrowserTitleBarViewHelper {
    /**
     * Marker meaning no image; createTitleBarImage returns null when it receives this value.
     */
    public static final int INVALID_RES_ID = -1;

    /**
     * 需要在标题栏显示关闭键时，返回返回与关闭组合控件，否则返回null
     */
    public static View createCloseButton(final Browser browser) {
        // Returns null when the browser does not ask for a close button, so callers must handle a
        // missing view.
        if (browser.isShowCloseOnTitleBar()) {
            return createBackCloseView(browser);
        }

        return null;
    }

    /**
     * 标题栏同时显示关闭和返回键
     */
    public static View createBackCloseView(final Browser browser) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These ids are the ones assigned by createTitleBarImage and
                // createBackCloseLayout, so changing either id breaks the dispatch. Clicks on any
                // other view are ignored.
                if (v.getId() == R.id.title_bar_img) { // 返回事件
                    browser.onBackAction();
                } else if (v.getId() == R.id.title_bar_right2) { // 关闭事件
                    browser.onCloseAction();
                }
            }
        };
        return createBackCloseLayout(browser.getContext(), listener);
    }

    /**
     * 标题栏左侧返回按钮
     */
    public static View createBackIcon(final Browser browser) {
        Context context = browser.getContext();
        View backIcon = new HXUITitleBarIconBuilder(context)
                .setIconResId(HXUIResHelper.getAttrResId(context, R.attr.hxui_titlebar_icon_back))
                .setOnClickListener(v -> {
                    // onBackAction returning false means the browser did not consume the back
                    // action, so the router performs a back navigation instead.
                    if (!browser.onBackAction()) {
                        HXRouterHelper.newBackRequest(context).navigation();
                    }
                }).build();
        // Uses the same id as the back image in the combined layout.
        backIcon.setId(R.id.title_bar_img);
        return backIcon;
    }

    public static View createBackCloseLayout(Context context, View.OnClickListener listener) {
        LinearLayout leftLayout = new LinearLayout(context);
        leftLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        leftLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
        // The 63x48dp params that createTitleBarImage sets are replaced right after this with a
        // 48x48dp box.
        View backView = createTitleBarImage(context, R.drawable.titlebar_back_normal_img);
        backView.setLayoutParams(new LinearLayout.LayoutParams(
                HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_48),
                HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_48)));
        // Without a listener, the back image is not added at all and the close button stays
        // unclickable. Only the divider and the close text remain.
        if (listener != null) {
            backView.setOnClickListener(listener);
            backView.setPadding(HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_5), 0, 0, 0);
            leftLayout.addView(backView);
        }
        View fengeView = new ImageView(context);
        fengeView.setLayoutParams(new LinearLayout.LayoutParams(
                HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_1),
                HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_27)));
        fengeView.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.title_bar_fenline));
        leftLayout.addView(fengeView);
        fengeView.setId(R.id.title_bar_divider);
        TextView closeButton = new TextView(context);
        closeButton.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_48)));
        int padding = HXUISystemDimensHelper.getDimensionInt(context, R.dimen.hxui_dp_10);
        closeButton.setText(context.getResources().getString(R.string.button_close));
        closeButton.setId(R.id.title_bar_right2);
        closeButton.setTextColor(ThemeManager.getColor(context, R.color.titlebar_title_color));
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_14));
        closeButton.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.titlebar_item_bg));
        closeButton.setPadding(padding, 0, padding, 0);
        leftLayout.addView(closeButton);
        closeButton.setGravity(Gravity.CENTER);
        if (listener != null) {
            closeButton.setOnClickListener(listener);
        }
        return leftLayout;
    }

    /**
     * 创建带图标的按钮
     */
    public static View createTitleBarImage(Context context, int resId) {
        // Only INVALID_RES_ID yields null. Any other value produces an ImageView.
        if (resId == INVALID_RES_ID) {
            return null;
        }
        ImageView image = new ImageView(context);
        image.setLayoutParams(new LinearLayout.LayoutParams(
                HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_63),
                HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_48)));
        image.setId(R.id.title_bar_img);
        image.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.titlebar_item_bg));
        // The bitmap is themed per current page id. With no current page, the image keeps only its
        // background and shows no icon.
        if (HqCoreUtils.getCurPage() != null) {
            image.setImageBitmap(ThemeManager.getBitmap(context, HqCoreUtils.getCurPage().getId(), resId));
        }
        return image;
    }

    /**
     * 调整标题栏中间容器：水平居中、左右留出边距，并限制标题文字的最大宽度
     */
    public static void adjustCenterContainer(HXUITitleBar bar) {
        // A null bar is ignored.
        if (bar != null) {
            LinearLayout centerContainer = bar.getCenterContainer();
            RelativeLayout.LayoutParams containerParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            // The container is centred horizontally with 63dp kept free on each side, the same
            // width createTitleBarImage gives a side image. Its first child, only if that child is
            // a TextView, is limited to 15 ems, so a long title is kept within the space between
            // the side areas.
            containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            containerParams.leftMargin =
                    Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_63);
            containerParams.rightMargin =
                    Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_63);
            if (centerContainer.getChildCount() > 0) {
                View child = centerContainer.getChildAt(0);
                if (child instanceof TextView) {
                    ((TextView) child).setMaxEms(15);
                }
            }
            centerContainer.setLayoutParams(containerParams);
        }
    }

}
