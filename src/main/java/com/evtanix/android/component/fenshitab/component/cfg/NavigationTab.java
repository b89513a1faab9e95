/*
 * Draws a row of segmented tabs from three parallel arrays (titles, sort ids, sort orders), which
 * fall back to the three default arrays. rebuildTabs creates one TextView per title, tagged with
 * its index. setThemeBackground then gives each tab a bordered drawable, rounds only the outer
 * corners of the first and last tab, and highlights currentTab. A click goes to the OnTabClick
 * listener, then to relatedTab.onTabChange, then to this bar's own onTabChange, which notifies
 * present, stores the new index and repaints. The corner radius comes from XML during
 * construction, before tabContainer exists, so the tabs are first built in onFinishInflate.
 */
package com.evtanix.android.component.fenshitab.component.cfg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.component.ui.resources.hqres.CompatibleRoundedColorDrawable;
import com.evtanix.plat.android.R;

/**
 * 导航标签栏
 *
 */
public class NavigationTab extends RelativeLayout implements View.OnClickListener{
    public static final float[] zeroCorner = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    public static final String[] DEFAULT_TITLES = {"涨幅榜", "跌幅榜", "换手率榜"};
    /**
     * Index-aligned with DEFAULT_TITLES and DEFAULT_ORDERS; the first two tabs share a sort id and
     * differ only in order (0 and 1).
     */
    public static final int[] DEFAULT_SORTIDS = {34818, 34818, 34312};
    public static final int[] DEFAULT_ORDERS = {0, 1, 0};
    public static final int INITIAL_TAB = 1;
    public EQHQStockInfo stockInfo;
    /**
     * A second bar that is moved to the same index whenever this one changes through a click or
     * setTabIndex.
     */
    public NavigationTab relatedTab;
    public int currentTab = 0;
    public INaviTabPresent present;
    public int selectedBgColor;
    public int normalBgColor;
    public int textColor;
    public int selectedTextColor;
    public int borderColor;
    public int dividerColor;
    public LinearLayout tabContainer;
    public View bottomDivider;
    public float[] firstTabCorners;
    public float[] lastTabCorners;
    /**
     * tabNames, tabSortIds and tabSortOrders are read by the same index, so they must be kept the
     * same length; getSortOrder bounds-checks only against tabSortIds.
     */
    public String[] tabNames;
    public int[] tabSortIds;
    public int[] tabSortOrders;

    public OnTabClick tabClickListener;

    /**
     * This constructor skips initAttributes, so tabNames stays null and rebuildTabs builds nothing
     * until resetView or setStockInfo assigns the defaults.
     */
    public NavigationTab(Context context) {
        super(context);
    }

    public NavigationTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public NavigationTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {

        if (context != null && attrs != null) {
            // The corner_radius attribute falls back to the hxui_dp_2 dimension, and the
            // TypedArray is recycled once it has been read.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompositeTabNavi);
            int corner = a.getDimensionPixelOffset(R.styleable.CompositeTabNavi_corner_radius, getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2));
            // The rebuildTabs call inside setCorner returns early here, because tabNames is still
            // null and tabContainer is not yet inflated.
            setCorner(corner);
            a.recycle();
        }

        if (tabNames == null || tabNames.length == 0) {
            tabNames = DEFAULT_TITLES;
            tabSortIds = DEFAULT_SORTIDS;
            tabSortOrders = DEFAULT_ORDERS;
        }

    }

    /**
     * Needs bottomDivider to be set already, which is why onFinishInflate looks it up first;
     * selectedTextColor is read from resources directly rather than through ThemeManager.
     */
    public final void applyThemeColors() {
        selectedBgColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_common_red);
        normalBgColor = ThemeManager.getColor(getContext(), R.color.global_bg);
        textColor = ThemeManager.getColor(getContext(), R.color.cas_content_font_color);
        selectedTextColor = getResources().getColor(R.color.fund_first_page_guide_text_color);
        borderColor = ThemeManager.getColor(getContext(), R.color.input_key_bg_color);
        dividerColor = ThemeManager.getColor(getContext(), R.color.input_key_bg_color);
        bottomDivider.setBackgroundColor(dividerColor);
    }

    private void setThemeBackground(int index) {
        //这里判断第一个item和最后一个item，时,加上圆角
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        // Each child is cast to TextView, so tabContainer must hold only the views that
        // rebuildTabs adds.
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView tv = (TextView) tabContainer.getChildAt(i);
            //非默认选择置为不带加粗
            setBold(tv, false);
            // With a single tab, i is both 0 and childCount - 1, and that tab takes
            // firstTabCorners.
            if (i == 0 || i == childCount - 1) {
                CompatibleRoundedColorDrawable cbg = new CompatibleRoundedColorDrawable(i != index ? normalBgColor : selectedBgColor);
                cbg.setBorder(borderColor, 1);
                cbg.setCornerRadii(i == 0 ? firstTabCorners : lastTabCorners);
                tv.setBackground(cbg);
                tv.setTextColor(textColor);
            } else {
                CompatibleRoundedColorDrawable cbg = new CompatibleRoundedColorDrawable(i != index ? normalBgColor : selectedBgColor);
                cbg.setBorder(borderColor, 1);
                cbg.setCornerRadii(zeroCorner);
                tv.setBackground(cbg);
                tv.setTextColor(textColor);
            }
            // The selected tab's colour and bold are applied after the common styling so they
            // override it; an index outside 0..childCount-1 leaves every tab unselected.
            if (i == index) {
                tv.setTextColor(selectedTextColor);
                setBold(tv, true);
            }
        }
        bottomDivider.setBackgroundColor(dividerColor);
    }

    public final void setBold(TextView tv, boolean status) {
        if (tv != null) {
            Paint paint = tv.getPaint();
            paint.setFakeBoldText(status);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tabContainer = (LinearLayout) findViewById(R.id.content);
        bottomDivider = findViewById(R.id.bottom_divider);
        applyThemeColors();
        rebuildTabs();
    }


    /**
     * Does nothing when pre equals now. present is called before currentTab is updated, so it
     * receives the old currentTab and the new index.
     */
    public void onTabChange(int pre, int now) {
        if (pre != now) {
            if (present != null) {
                present.onTabChange(currentTab, now);
            }
            currentTab = now;
            setThemeBackground(now);
        }
    }

    public void setRelativedTab(NavigationTab rTab) {
        this.relatedTab = rTab;
    }

    public void setPresent(INaviTabPresent present) {
        this.present = present;
    }

    public void initTheme() {
        applyThemeColors();
        setThemeBackground(currentTab);
    }

    /**
     * An index out of range falls back to 0: with three tabs, setTabIndex(5) selects tab 0 and
     * returns 0. The related bar is passed this bar's currentTab as pre, so whether it updates
     * depends on this bar's selection.
     */
    public int setTabIndex(int index) {
        if (index < 0 || index >= tabNames.length) {
            if (relatedTab != null) {
                relatedTab.onTabChange(currentTab, 0);
            }
            onTabChange(currentTab, 0);
            return 0;
        } else {
            if (relatedTab != null) {
                relatedTab.onTabChange(currentTab, index);
            }
            onTabChange(currentTab, index);
            return index;
        }
    }

    public void setOnTabClick(OnTabClick listener) {
        this.tabClickListener = listener;
    }

    public void setCorner(int corner) {
        float radius = corner;
        // The radius fills array slots 0, 1, 6 and 7 for the first tab and slots 2 to 5 for the
        // last, so only the outer ends of the row are rounded.
        this.firstTabCorners = new float[]{radius, radius, 0f, 0f, 0f, 0f, radius, radius};
        this.lastTabCorners = new float[]{0f, 0f, radius, radius, radius, radius, 0f, 0f};
        rebuildTabs();
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer index that rebuildTabs set.
        int index = (Integer) v.getTag();
        // Tapping the selected tab does nothing. The listener runs before any state changes, so
        // currentTab is still the old index inside the callback.
        if (index != currentTab) {
            if (tabClickListener != null)
                tabClickListener.onTabClick(index);

            if (relatedTab != null) {
                relatedTab.onTabChange(currentTab, index);
            }
            onTabChange(currentTab, index);
        }
    }


    /**
     * 设置股票信息
     */
    public void setStockInfo(EQHQStockInfo stockInfo) {
        this.stockInfo = stockInfo;
        // Acts only after inflation. It resets to the defaults but rebuilds and jumps to tab 0
        // only when the child count differs from three, so an existing three-tab bar keeps its
        // selection.
        if (stockInfo != null && tabContainer != null) {
            tabNames = DEFAULT_TITLES;
            tabSortIds = DEFAULT_SORTIDS;
            tabSortOrders = DEFAULT_ORDERS;
            if (tabContainer.getChildCount() != tabNames.length) {
                rebuildTabs();
                setTabIndex(0);
            }
        }
    }

    /**
     * 刷新tab信息
     */
    public final void rebuildTabs() {
        if (tabNames == null || tabNames.length == 0) {
            return;
        }
        int tabSum = tabNames.length;

        if (tabContainer == null) {
            return;
        }
        // All tabs are recreated, but currentTab is not reset, so the rebuilt row still highlights
        // the previous index.
        tabContainer.removeAllViews();
        LinearLayout.LayoutParams params = null;
        TextView tab = null;
        for (int i = 0; i < tabSum; i++) {
            tab = new TextView(getContext());
            tab.setText(tabNames[i]);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));
            tab.setTag(i);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(this);

            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // These fixed dimensions replace the WRAP_CONTENT size given to the constructor.
            params.width = getResources().getDimensionPixelOffset(R.dimen.stockforum_tab_width);
            params.height = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_28);
            tabContainer.addView(tab, params);
        }

        setThemeBackground(currentTab);
    }

    /**
     * An index out of range, or no array, returns 0; with the defaults, getTabSortid(2) returns
     * 34312.
     */
    public int getTabSortid(int index) {
        if (tabSortIds == null || index < 0 || index >= tabSortIds.length)
            return 0;
        return tabSortIds[index];
    }

    public int getSortOrder(int index) {
        if (tabSortIds == null || tabSortOrders == null || index < 0 || index >= tabSortIds.length)
            return 0;
        return tabSortOrders[index];
    }

    /**
     * Restores the default arrays and rebuilds, keeping currentTab.
     */
    public void resetView() {
        tabNames = DEFAULT_TITLES;
        tabSortIds = DEFAULT_SORTIDS;
        tabSortOrders = DEFAULT_ORDERS;
        rebuildTabs();
    }

    public NavigationTab copy() {
        return null;
    }

    /**
     * Once present is cleared, onTabChange still updates and repaints but notifies no one.
     */
    public void removePresent() {
        if (present != null) {
            present = null;
        }
    }
    /**
     * 当点击tab时的回调接口
     */
    public interface OnTabClick {
        /**
         * position is the clicked tab's index, delivered before the selection changes.
         */
        void onTabClick(int position);
    }

}
