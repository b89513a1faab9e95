/*
 * Shows a scrollable list of concept stock rows whose count, index mapping, tag data and data
 * loading all come from a ComponentStockMoreTable attached through setmStockTable. Once inflated,
 * the layout sets margins on its header, collapse controls and recycler, then installs a
 * LinearLayoutManager and a ConceptAnalysisAdapter. When a scroll settles, it asks the table to
 * load data for the visible range. A tap on the collapse area asks the table to show its full
 * table at the first visible row. refreshView pushes new rows into the adapter. The Component
 * lifecycle callbacks do no work here.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.fenshitab.component.newCfg.data.ComponentStockInfo;
import com.evtanix.android.component.fenshitab.component.newCfg.data.StockTagData;
import com.evtanix.android.component.fenshitab.component.newCfg.widget.recycler.CFGStockAdapter;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

import java.util.HashMap;
import java.util.List;

public class ConceptAnalysisLayout extends LinearLayout implements View.OnClickListener, Component {

    public RecyclerView recyclerView;
    public ConceptAnalysisAdapter adapter;

    /**
     * Shared with the inner adapter through getStockTable. It stays null until setmStockTable is
     * called. While it is null the adapter reports zero rows, has no tag map, and the scroll and
     * click handlers skip their work.
     */
    public ComponentStockMoreTable stockTable;

    public ConceptAnalysisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setupViews();
    }

    /**
     * Runs from onFinishInflate because every findViewById here needs the inflated children. The
     * casts assume those children carry MarginLayoutParams.
     */
    private void setupViews() {
        ViewGroup collapseLayout = findViewById(R.id.layout_analysis_collapse);
        MarginLayoutParams paramsSortHeader = (MarginLayoutParams) findViewById(R.id.sort_header).getLayoutParams();
        MarginLayoutParams paramsAnalysisCollapseIcon = (MarginLayoutParams) findViewById(R.id.analysis_collapse_icon).getLayoutParams();
        MarginLayoutParams paramsAnalysisCollapseText = (MarginLayoutParams) findViewById(R.id.analysis_collapse_text).getLayoutParams();
        if (paramsSortHeader != null) {
            paramsSortHeader.rightMargin = HXUISystemDimensHelper.getDimensionPixelSize(this.getContext(), R.dimen.hxui_dp_14);
            paramsSortHeader.leftMargin = HXUISystemDimensHelper.getDimensionPixelSize(this.getContext(), R.dimen.hxui_dp_14);
        }
        if (paramsAnalysisCollapseIcon != null) {
            paramsAnalysisCollapseIcon.leftMargin = HXUISystemDimensHelper.getDimensionPixelSize(this.getContext(), R.dimen.hxui_dp_6);
        }
        if (paramsAnalysisCollapseText != null) {
            paramsAnalysisCollapseText.leftMargin = HXUISystemDimensHelper.getDimensionPixelSize(this.getContext(), R.dimen.hxui_dp_6);
        }
        // Taps on the collapse row go to onClick, which checks the id of this layout.
        collapseLayout.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_concept_analysis);
        if(recyclerView.getLayoutParams() != null) {
            // The cast expects the recycler's parent to give it LinearLayout.LayoutParams.
            LayoutParams params = (LayoutParams) recyclerView.getLayoutParams();
            params.leftMargin = HXUISystemDimensHelper.getDimensionPixelSize(this.getContext(), R.dimen.hxui_dp_12);
            params.rightMargin = HXUISystemDimensHelper.getDimensionPixelSize(this.getContext(), R.dimen.hxui_dp_12);
        }
        adapter = new ConceptAnalysisAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Data is requested only when scrolling stops, not on every frame, so a fling ends
                // in one request for the rows left on screen.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                        // On an empty list both positions are RecyclerView.NO_POSITION (-1), and
                        // they are passed on unchanged.
                        int firstIndex = layoutManager.findFirstVisibleItemPosition();
                        int lastIndex = layoutManager.findLastVisibleItemPosition();
                        if(getStockTable(ConceptAnalysisLayout.this) != null) {
                            getStockTable(ConceptAnalysisLayout.this).requestStockData(firstIndex, lastIndex);
                        }
                    }
                }
            }
        });
    }

    /**
     * Reapplies theme colors and the collapse icon through ThemeManager. It looks views up by id,
     * so it must run after inflation.
     */
    public void initTheme() {
        TextView analysisCollapse = findViewById(R.id.analysis_collapse_text);
        ImageView imageCollapse = findViewById(R.id.analysis_collapse_icon);
        imageCollapse.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.analysis_collapse));
        analysisCollapse.setTextColor(ThemeManager.getColor(getContext(),R.color.gray_666666));

        TextView currentPrice = findViewById(R.id.analysis_header_current_price);
        TextView increase = findViewById(R.id.txt_analysis_header_increase);
        TextView liutongshizhi = findViewById(R.id.txt_analysis_header_liutongshizhi);
        currentPrice.setTextColor(ThemeManager.getColor(getContext(),R.color.gray_999999));
        increase.setTextColor(ThemeManager.getColor(getContext(),R.color.gray_999999));
        liutongshizhi.setTextColor(ThemeManager.getColor(getContext(),R.color.gray_999999));

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.layout_analysis_collapse){
            // Both the table and a LinearLayoutManager must be present. Otherwise the tap does
            // nothing.
            if(stockTable != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                // The first visible position lets the table open at the row the user was looking
                // at.
                int index = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                stockTable.showTable(index);
            }
        }
    }

    public void setmStockTable(ComponentStockMoreTable mStockTable) {
        stockTable = mStockTable;
    }

    /**
     * A null or empty list keeps the adapter's current rows. notifyDataSetChanged still runs, so
     * the rows are rebound, for example after the table's model count changes.
     */
    public void refreshView(List<ComponentStockInfo> stockList) {
        if(stockList != null && stockList.size() > 0){
            adapter.setStockList(stockList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Offset 0 puts the item at the top edge of the list instead of scrolling only until it
     * becomes visible.
     */
    public void scrollToPosition(int index){
        if (recyclerView.getLayoutManager() instanceof  LinearLayoutManager){
            ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        }
    }

    /**
     * Before inflation the adapter is null and the stock info is dropped.
     */
    public void setStockInfo(EQHQStockInfo stockInfo) {
        if (adapter != null) {
            adapter.setStockInfo2(stockInfo);
        }
    }

    /**
     * Reads its sizes and tag data from the enclosing layout's stockTable at call time, so
     * setmStockTable must run before the list is shown.
     */
    public class ConceptAnalysisAdapter extends CFGStockAdapter {
        public ConceptAnalysisAdapter(Context context) {
            super(context);
        }

        @Override
        public int getStockIndex(int position) {
            // Leading dragon-head rows shift the list positions. For example, with a count of 3,
            // position 5 maps to stock index 2. With a count of 0 the position is used as is.
            int dragonHeadCount = getStockTable(ConceptAnalysisLayout.this).getModel().getDragonHeadCount();
            return dragonHeadCount > 0 ? (position - dragonHeadCount) : position;
        }

        @Override
        public boolean isCollapsed() {
            // Rows in this list are always treated as collapsed.
            return true;
        }

        @Override
        public HashMap<String, StockTagData> getTagDataMap() {
            if(getStockTable(ConceptAnalysisLayout.this) != null) {
                return getStockTable(ConceptAnalysisLayout.this).getConceptAnalysisMap();
            }
            // Null means there is no tag data until a table is attached.
            return null;
        }
        @Override
        public int getItemCount() {
            if(getStockTable(ConceptAnalysisLayout.this) != null) {
                if(getStockTable(ConceptAnalysisLayout.this).getModel() == null){
                    return 0;
                }
                // A positive displayCount caps the rows. For example, displayCount 10 with
                // totalSize 25 gives 10 rows, and displayCount 0 gives all 25.
                return getStockTable(ConceptAnalysisLayout.this).getModel().displayCount <= 0 ? getStockTable(ConceptAnalysisLayout.this).getModel().totalSize : getStockTable(ConceptAnalysisLayout.this).getModel().displayCount;
            }
            return 0;
        }
    }

    /**
     * Static accessor used by the inner adapter and the scroll listener to read the current
     * stockTable.
     */
    public static ComponentStockMoreTable getStockTable(ConceptAnalysisLayout view) {
        return view.stockTable;
    }

    /**
     * The Component callbacks below have nothing to do for this layout. OnNotifyProcess always
     * returns 0.
     */
    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public int OnNotifyProcess(String url) {
        return 0;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }
}
