/*
 * Header area of the contribution tab, holding the label bar, the sortable column header and a
 * divider, plus the constants that define each label's columns. It only forwards: proxies supplied
 * by its owner go to the label bar and header, and onLableChange and onHeadClick push the chosen
 * label or sort state back into them. Each id array holds three displayed column ids, matching the
 * three header names, then four more at positions 3 to 6, which line up with the STOCK_* index
 * constants. Every child is null-checked, so a missing child is skipped.
 */
package com.evtanix.android.component.fenshitab.component.contribution;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public class FenshiContributionTitleContainer extends HXUILinearLayout {

    /**
     * These label values match the label bar's tab positions, 0 and 1.
     */
    public static final int BANKUAI_INDEX = 0;
    public static final int GEGU_INDEX = 1;
    public static final int FIRST_COLUMN_INDEX = 0;
    public static final int SECOND_COLUMN_INDEX = 1;
    public static final int THIRD_COLUMN_INDEX = 2;
    public static final int STOCK_NAME_INDEX = 3;
    public static final int STOCK_CODE_INDEX = 4;
    public static final int STOCK_FLAG_INDEX = 5;
    public static final int STOCK_MKRKET_INDEX = 6;
    /**
     * Three columns, one for each entry in BANKUAI_HEADERS and GEGU_HEADERS.
     */
    public static final int MAX_COLUMN = 3;

    public static final String[] BANKUAI_HEADERS = {"贡献数量", "上涨贡献", "下跌贡献"};
    /**
     * Seven ids: three column ids, then four that are the same in GEGU_IDS.
     */
    public static final int[] BANKUAI_IDS = {37, 34831, 34832, 55, 4, 34393, 34338};


    public static final String[] GEGU_HEADERS = {"最新价", "涨幅", "贡献度"};
    public static final int[] GEGU_IDS = {10, 34818, 34830, 55, 4, 34393, 34338};

    /**
     * Passed to the table's setMaxRows when the matching label is chosen.
     */
    public static final int MAX_ROWS_BANKUAI = 30;
    public static final int MAX_ROWS_GEGU = 20;
    /**
     * The first sector column cannot be sorted; the gegu label passes null, so all its columns can
     * be sorted.
     */
    public static final int[] BANKUAI_UNSORTABLE_INDEXS = {FIRST_COLUMN_INDEX};


    public FenshiContributionLableBar lableBar;
    public ContributionTableSortableHeader sortableHeader;
    public View divider;


    public FenshiContributionTitleContainer(Context context) {
        super(context);
    }

    public FenshiContributionTitleContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiContributionTitleContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.lableBar = findViewById(R.id.contribution_lable);
        this.sortableHeader = findViewById(R.id.contribution_header);
        this.divider = findViewById(R.id.divide);
        // Setting a null listener still makes the container clickable, so taps on empty parts of
        // it are consumed here instead of reaching views behind it.
        this.setOnClickListener(null);
    }


    /**
     * 添加对标签条切换的监听
     */
    public void setContributionLableBarActionProxy(@Nullable FenshiContributionLableBar.ILableBarActionProxy proxy) {
        // The proxy is handed to the label bar, which passes it tab selections and
        // explanation-close taps.
        if (this.lableBar != null) this.lableBar.setLableBarActionProxy(proxy);
    }

    /**
     * 添加对表头的监听
     */
    public void setTableHeaderActionProxy(@Nullable ContributionTableSortableHeader.ITableHeaderActionProxy proxy) {
        if (this.sortableHeader != null) this.sortableHeader.setTableHeaderActionProxy(proxy);
    }

    /**
     * 主动关闭解释语句
     */
    public void closeExplainText() {
        if (this.lableBar != null) this.lableBar.closeExplainText();
    }

    /**
     * 同步表头的排序列和排序方向
     */
    public void onHeadClick(int index, boolean isDesc) {
        // Updates the header's sort indicator only; requesting data in the new order is left to
        // the caller.
        if (this.sortableHeader != null)
            this.sortableHeader.setSortIndexAndOrder(index, isDesc);
    }

    /**
     * 切换标签时对应 添加 表头切换 内容填充设置
     */
    public void onLableChange(int label) {
        // Only BANKUAI_INDEX gets the sector headers and the unsortable first column; any other
        // value, not just GEGU_INDEX, gets the gegu headers with every column sortable.
        if (this.lableBar != null) this.lableBar.setSelectLable(label);
        if (this.sortableHeader != null) {
            if (label == BANKUAI_INDEX) {
                this.sortableHeader.setUnSortableIndex(BANKUAI_UNSORTABLE_INDEXS);
                this.sortableHeader.setHeadNames(BANKUAI_HEADERS);
            } else {
                this.sortableHeader.setUnSortableIndex(null);
                this.sortableHeader.setHeadNames(GEGU_HEADERS);
            }
        }

    }

    /**
     * The label bar restyles itself, including its stored tab highlight, before the header and
     * divider are themed.
     */
    public void initTheme() {
        if (this.lableBar != null) this.lableBar.initTheme();
        if (this.sortableHeader != null) this.sortableHeader.initTheme();
        if (this.divider != null) {
            this.divider.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.fenshi_tab_border_color));
        }
    }


}
