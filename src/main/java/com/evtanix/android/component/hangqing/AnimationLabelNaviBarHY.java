/*
 * Navigation bar that takes its background from the app title bar and uses themed icons for its
 * back and search buttons. onFinishInflate looks up the search, back and refresh image views by
 * id. updateButtonTheme then styles the back and search views that were found.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evtanix.android.component.AnimationLabelNaviBar;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class AnimationLabelNaviBarHY extends AnimationLabelNaviBar {

    public ImageView searchButton;
    public ImageView backButton2;
    public ImageView refreshButton2;

    public AnimationLabelNaviBarHY(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnimationLabelNaviBarHY(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationLabelNaviBarHY(Context context) {
        super(context);
    }

    @Override
    public void updateButtonTheme() {
        // Copies the title bar's background drawable only when a title bar and its view both
        // exist; otherwise the bar keeps its current background.
        if (HqCoreUtils.getTitleBar() != null && HqCoreUtils.getTitleBar().getView() != null) {
            setBackgroundDrawable(HqCoreUtils.getTitleBar().getView().getBackground());
        }
        // These fields are null until onFinishInflate runs, or when the layout lacks the id, so
        // each one is checked before use.
        if (backButton2 != null) {
            backButton2.setImageResource(
                    ThemeManager.getDrawableRes(getContext(), R.drawable.titlebar_back_normal_img));
        }
        if (searchButton != null) {
            searchButton.setImageResource(
                    ThemeManager.getDrawableRes(getContext(), R.drawable.title_bar_black_search));
        }
    }

    @Override
    public void onFinishInflate() {
        // Lookups by id work here because the child views of the inflated layout exist once
        // inflation has finished.
        super.onFinishInflate();
        searchButton = (ImageView) findViewById(R.id.navi_title_right);
        backButton2 = (ImageView) findViewById(R.id.backButton);
        refreshButton2 = (ImageView) findViewById(R.id.refreshButton);
    }
}
