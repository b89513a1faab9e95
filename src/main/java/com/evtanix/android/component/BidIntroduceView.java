/*
 * Builds a vertical, read-only introduction panel entirely in code: one outline paragraph at the
 * top, followed by five titled sections whose titles and bodies come from string resources. Every
 * constructor runs initLayout, so the children exist as soon as the view is created, whether it is
 * inflated from XML or built directly. Apart from the child views it adds, the view keeps no state
 * after construction.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class BidIntroduceView extends LinearLayout {
    public BidIntroduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BidIntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public BidIntroduceView(Context context) {
        super(context);
        initLayout();
    }

    /**
     * Order matters here. The outline is added before the items, so it sits first in the vertical
     * stack. The 44dp bottom padding leaves space below the last section.
     */
    public final void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        addOutlineView();
        addIntroduceItems();
        setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.hxui_dp_44));
    }

    public final void addOutlineView() {
        TextView outlineTv = new TextView(getContext());
        outlineTv.setTextColor(ThemeManager.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
        outlineTv.setText(getResources().getString(R.string.bid_introduce_outline));
        int padding = (int) getResources().getDimension(R.dimen.hxui_dp_16);
        outlineTv.setPadding(padding, 0, padding, 0);
        // The size is given in raw pixels, so the pixel value already resolved from the 16dp
        // dimension is used as it is and is not scaled again.
        outlineTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.hxui_dp_16));
        outlineTv.setLineSpacing(getResources().getDimension(R.dimen.hxui_dp_2), 1f);
        addView(outlineTv);
    }

    /**
     * Each entry is a two-element array holding the title and then the body. The loop turns every
     * pair into its own child view in list order, so reordering the adds reorders the sections on
     * screen.
     */
    public final void addIntroduceItems() {
        KBSIntroduceChildView itemView;
        List<String[]> itemsList = new ArrayList<>();
        itemsList.clear();
        itemsList.add(new String[]{getResources().getString(R.string.bid_introduce_illustration_name),
                getResources().getString(R.string.bid_introduce_illustration_content)});
        itemsList.add(new String[]{getResources().getString(R.string.bid_introduce_trading_principle_name),
                getResources().getString(R.string.bid_introduce_trading_principle_content)});
        itemsList.add(new String[]{getResources().getString(R.string.bid_introduce_declare_stipulate_name),
                getResources().getString(R.string.bid_introduce_declare_stipulate_content)});
        itemsList.add(new String[]{getResources().getString(R.string.bid_introduce_cancel_stipulate_name),
                getResources().getString(R.string.bid_introduce_cancel_stipulate_content)});
        itemsList.add(new String[]{getResources().getString(R.string.bid_introduce_patternl_name),
                getResources().getString(R.string.bid_introduce_patternl_content)});
        for (String[] strData : itemsList) {
            itemView = new KBSIntroduceChildView(getContext());
            itemView.setData(strData[0], strData[1]);
            addView(itemView);
        }
    }
}
