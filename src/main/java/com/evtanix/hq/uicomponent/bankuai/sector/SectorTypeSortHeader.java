/*
 * Shows a three-tab sort header whose tabs (the ll_zhangfu, ll_zhangsu and ll_liangbi containers)
 * pick the sort field and flip its direction. A click maps the view id to a Header, and
 * setSortContent updates the shared tabHeader and sortOrder state. The reset methods then repaint
 * backgrounds, arrows, label weight and divider lines from that state, and last the listener
 * receives the tab id and order. Each child view is looked up the first time its reset method
 * runs, so all of them must exist in the inflated layout. Inflation ends by selecting the first
 * tab.
 */
package com.evtanix.hq.uicomponent.bankuai.sector;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

/**
 * 板块类型 tab sort header
 */
public class SectorTypeSortHeader extends HXUILinearLayout implements View.OnClickListener {

    /**
     * Sort directions reported to the listener; SORT_DESC is what any newly chosen tab starts
     * with.
     */
    public static final int SORT_DESC = 0;
    public static final int SORT_ASC = 1;
    private static final Header ZHANGFU = Header.TAB_ZHANGFU;
    private static final Header ZHANGSU = Header.TAB_ZHANGSU;
    private static final Header LIANGBI = Header.TAB_LIANGBI;

    private TextView tvZhangfu;
    private TextView tvZhangsu;
    private TextView tvLiangbi;
    private ImageView ivZhangfu;
    private ImageView ivZhangsu;
    private ImageView ivLiangbi;
    private LinearLayout llZhangfu;
    private LinearLayout llZhangsu;
    private LinearLayout llLiangbi;
    private View lineBefore;
    private View lineAfter;

    /**
     * Starts on the first tab with SORT_ASC so that the onItemSelect(ZHANGFU) call from
     * onFinishInflate counts as a click on the current tab and toggles it to SORT_DESC.
     */
    private Header tabHeader = ZHANGFU;
    private int sortOrder = SORT_ASC;
    private OnSortHeaderClickListener listener;

    public SectorTypeSortHeader(Context context) {
        super(context);
    }

    public SectorTypeSortHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectorTypeSortHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Receives the selected Header's getTabId() value and SORT_DESC or SORT_ASC after every
     * selection, including the one made at inflation if a listener is already set by then.
     */
    public interface OnSortHeaderClickListener {
        void sortHeaderClick(int sortId, int sortOrder);
    }

    /**
     * State must change before the repaint because every reset method reads tabHeader and
     * sortOrder; the callback comes last so the view already matches what is reported.
     */
    private void onItemSelect(Header header) {
        setSortContent(header);

        resetBgColor();
        resetSortImg();
        resetText();
        resetLine();
        if (listener != null) {
            listener.sortHeaderClick(header.getTabId(), sortOrder);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_zhangfu) {
            onItemSelect(ZHANGFU);
        } else if (id == R.id.ll_zhangsu) {
            onItemSelect(ZHANGSU);
        } else if (id == R.id.ll_liangbi) {
            onItemSelect(LIANGBI);
        }
    }

    /**
     * Clicking the current tab flips the order, while any other tab becomes current and resets to
     * descending; e.g. with ZHANGSU on SORT_DESC, clicking ZHANGSU gives SORT_ASC, and clicking
     * LIANGBI next gives LIANGBI on SORT_DESC.
     */
    private void setSortContent(Header header) {
        if (header == tabHeader) {
            sortOrder = sortOrder == SORT_DESC ? SORT_ASC : SORT_DESC;
        } else {
            tabHeader = header;
            sortOrder = SORT_DESC;
        }
    }

    public void setListener(OnSortHeaderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Click listeners are attached only once the children exist; the forced selection then paints
     * the default state, the first tab descending.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.ll_zhangfu).setOnClickListener(this);
        findViewById(R.id.ll_zhangsu).setOnClickListener(this);
        findViewById(R.id.ll_liangbi).setOnClickListener(this);

        onItemSelect(ZHANGFU);
    }

    /**
     * Only the current tab gets the highlight drawable; the other two get a transparent color
     * resource.
     */
    private void resetBgColor() {
        if (llZhangfu == null) {
            llZhangfu = findViewById(R.id.ll_zhangfu);
        }
        if (llZhangsu == null) {
            llZhangsu = findViewById(R.id.ll_zhangsu);
        }
        if (llLiangbi == null) {
            llLiangbi = findViewById(R.id.ll_liangbi);
        }

        int selectedId = R.drawable.hx_hangqing_bankuai_sector_header_item_selected_bg;
        int unselectId = R.color.hx_hangqing_transparent;

        llZhangfu.setBackgroundResource(tabHeader == ZHANGFU ? selectedId : unselectId);
        llZhangsu.setBackgroundResource(tabHeader == ZHANGSU ? selectedId : unselectId);
        llLiangbi.setBackgroundResource(tabHeader == LIANGBI ? selectedId : unselectId);
    }

    private void resetLine() {
        if (lineBefore == null) {
            lineBefore = findViewById(R.id.line_before);
        }
        // lineBefore shows only for the third tab and lineAfter only for the first, so with the
        // middle tab current neither divider is visible.
        lineBefore.setVisibility(tabHeader == LIANGBI ? View.VISIBLE : View.GONE);
        if (lineAfter == null) {
            lineAfter = findViewById(R.id.line_after);
        }
        lineAfter.setVisibility(tabHeader == ZHANGFU ? View.VISIBLE : View.GONE);
    }

    private void resetSortImg() {
        if (ivZhangfu == null) {
            ivZhangfu = findViewById(R.id.iv_zhangfu);
        }
        if (ivZhangsu == null) {
            ivZhangsu = findViewById(R.id.iv_zhangsu);
        }
        if (ivLiangbi == null) {
            ivLiangbi = findViewById(R.id.iv_liangbi);
        }

        // Despite its name, upImg holds the down arrow when descending and the up arrow when
        // ascending; all icons are resolved through ThemeManager.getDrawableRes, and tabs that are
        // not current show the neutral icon.
        int upImg = sortOrder == SORT_DESC ? ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_sort_down)
                : ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_sort_up);
        int noneImg = ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_sort_none);

        ivZhangfu.setImageResource(tabHeader == ZHANGFU ? upImg : noneImg);
        ivZhangsu.setImageResource(tabHeader == ZHANGSU ? upImg : noneImg);
        ivLiangbi.setImageResource(tabHeader == LIANGBI ? upImg : noneImg);
    }

    private void resetText() {
        if (tvZhangfu == null) {
            tvZhangfu = findViewById(R.id.tv_zhangfu);
        }
        if (tvZhangsu == null) {
            tvZhangsu = findViewById(R.id.tv_zhangsu);
        }
        if (tvLiangbi == null) {
            tvLiangbi = findViewById(R.id.tv_liangbi);
        }

        // The current tab's label is bold and in selected state; the other two are normal weight
        // and not selected.
        tvZhangfu.setTypeface(Typeface.defaultFromStyle(tabHeader == Header.TAB_ZHANGFU ? Typeface.BOLD : Typeface.NORMAL));
        tvZhangfu.setSelected(tabHeader == Header.TAB_ZHANGFU);
        tvZhangsu.setTypeface(Typeface.defaultFromStyle(tabHeader == Header.TAB_ZHANGSU ? Typeface.BOLD : Typeface.NORMAL));
        tvZhangsu.setSelected(tabHeader == Header.TAB_ZHANGSU);
        tvLiangbi.setTypeface(Typeface.defaultFromStyle(tabHeader == Header.TAB_LIANGBI ? Typeface.BOLD : Typeface.NORMAL));
        tvLiangbi.setSelected(tabHeader == Header.TAB_LIANGBI);
    }

}
