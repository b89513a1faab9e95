/*
 * Search button for the title bar. After inflation it finds the new_title_search image, applies a
 * themed background and icon, and sets its width from titlebar_right_width. On tap it records a
 * click for two page ids and then goes to frame 2299.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class ViewSearch extends HXUILinearLayout {
    public ImageView searchButton;

    public ViewSearch(Context context) {
        super(context);
    }

    public ViewSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reloads both drawables through ThemeManager. It needs only searchButton to be bound, so it
     * can run again after a theme change.
     */
    public void changeBackground() {
        searchButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.title_bar_search));
        searchButton.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.title_bar_search_normal));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        searchButton = findViewById(R.id.new_title_search);

        changeBackground();

        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current page id chooses the tracking key: 2201 and 2214 each log their own
                // key, and any other page logs nothing. Navigation happens in every case.
                if (HqCoreUtils.getCurPageId() == 2201) {
                    HqCollectUtils.INSTANCE.trackClick("self_1_1_1_5");
                } else if (HqCoreUtils.getCurPageId() == 2214) {
                    HqCollectUtils.INSTANCE.trackClick("hq_3_1_4_17");
                }
                HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 2299));
            }
        });

        // The width is changed in place on the existing params. The cast needs the button's params
        // to be LinearLayout params.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) searchButton.getLayoutParams();
        // Reads the dimension through the context from Utils rather than this view's context.
        lp.width = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.titlebar_right_width);
    }
}
