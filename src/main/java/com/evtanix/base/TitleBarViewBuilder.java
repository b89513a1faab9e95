/*
 * Builds views for the title bar: a search icon view, a two-button radio group that switches
 * sub-pages of the current page queue, and left and right image buttons whose bitmaps are themed
 * for the current page. Each builder creates new views on every call and reads sizes from
 * dimension resources through HXUISystemDimensHelper with the application context; the
 * page-dependent parts find the current page through HqCoreUtils.getCurUiManager2().
 */
package com.evtanix.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.evtanix.android.component.TitleBarRadioGroup;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.uiframework.uicontroller.HXPageQueue;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 在titleBar上使用的View
 */
public class TitleBarViewBuilder {
    /**
     * Ids of the two radio buttons in hx_hangqing_button_bar_in_title; the change listener
     * compares against them to pick a sub-page.
     */
    public static final int LEFT_RADIO_ID = R.id.left_radio;
    public static final int RIGHT_RADIO_ID = R.id.right_radio;

    public static View createSearchTitleView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_title_search, null, false);
        ImageView ivSearch = view.findViewById(R.id.new_title_search);
        // The cast requires the search icon's parent in that layout to be a LinearLayout; with no
        // layout params the layout's own width is kept.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivSearch.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.titlebar_right_width);
        }
        return view;
    }

    public static View createTitleRadioGroup(final Context context, int checkBtnId) {
        TitleBarRadioGroup titleBarRadioGroup = (TitleBarRadioGroup) LayoutInflater.from(context).inflate(R.layout.hx_hangqing_button_bar_in_title, null, false);
        // The initial check is made before the listener is attached, so it does not trigger a
        // sub-page switch.
        titleBarRadioGroup.getRadioGroup().check(checkBtnId);
        titleBarRadioGroup.getRadioGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
                // Acts only when the current controller is an HXPageQueue: right selects sub-page
                // 1, left sub-page 0; other controllers ignore the change.
                HXUIController uIController = HqCoreUtils.getCurUiManager2().getCurrentController();
                if (uIController instanceof HXPageQueue) {
                    if (radioId == TitleBarViewBuilder.RIGHT_RADIO_ID) {
                        ((HXPageQueue) uIController).selectedSubPage(1);
                    } else if (radioId == TitleBarViewBuilder.LEFT_RADIO_ID) {
                        ((HXPageQueue) uIController).selectedSubPage(0);
                    }
                }
            }
        });
        return titleBarRadioGroup;
    }

    public static View createLeftTitleImage(Context context, int imageResId) {
        // -1 means no image, and the caller gets null instead of a view.
        if (imageResId == -1) {
            return null;
        }
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.titlebar_left_width),
                HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.titlebar_left_height)));
        imageView.setId(R.id.title_bar_img);
        imageView.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.titlebar_item_bg));

        // Bitmaps are resolved with the current page's id; with no UI manager or current page the
        // view keeps only its background.
        if (HqCoreUtils.getCurUiManager2() != null && HqCoreUtils.getCurUiManager2().getCurrentPage() != null) {
            imageView.setImageBitmap(ThemeManager.getBitmap(context, HqCoreUtils.getCurUiManager2().getCurrentPage().getId(),
                    imageResId));
        }
        return imageView;
    }

    public static View createRightTitleLayout(Context context, int imageResId, View.OnClickListener clickListener) {
        LinearLayout linearLayout = new LinearLayout(context);
        // Wraps its content in width, fills the title bar's height and centers children
        // vertically.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams paramsImg = new LinearLayout.LayoutParams(HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(),
                R.dimen.titlebar_left_width), HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.titlebar_left_height));
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.titlebar_item_bg));
        imageView.setLayoutParams(paramsImg);
        imageView.setId(R.id.title_bar_right1);
        if (HqCoreUtils.getCurUiManager2() != null && HqCoreUtils.getCurUiManager2().getCurrentPage() != null) {
            imageView.setImageBitmap(ThemeManager.getBitmap(context, HqCoreUtils.getCurUiManager2().getCurrentPage().getId(),
                    imageResId));
        }
        // The image is added before the search view, so it sits first; the click listener goes
        // only on the image, and a null listener leaves it without a handler here.
        linearLayout.addView(imageView);
        View search = createSearchTitleView(context);
        linearLayout.addView(search);
        if (clickListener != null) {
            imageView.setOnClickListener(clickListener);
        }
        return linearLayout;
    }
}
