/*
 * Renders a list header with a toggle for concept-analysis mode and three sortable column
 * headings, and can keep a linked twin header in step. Clicking the toggle sets the same new mode
 * on both headers. Each header then updates its text and icon, asks its CFGPresent to load concept
 * analysis, and notifies its listener. Sort changes reported by the HeaderSelector re-sort through
 * the presenter and are copied to the twin through onHeaderClick. That method does not forward
 * again, so the two headers never call each other in a loop. Views are looked up in
 * onFinishInflate, so the other methods need inflation to have happened first.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.component.newCfg.CFGPresent;
import com.evtanix.android.component.fenshitab.component.newCfg.CFGUtils;
import com.evtanix.android.component.fenshitab.component.newCfg.HeaderSelector;
import com.evtanix.android.component.fenshitab.component.newCfg.OnHeaderChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public class ComponentStockHeader extends HXUILinearLayout implements View.OnClickListener, OnHeaderChangeListener {

    public ViewGroup collapseLayout;
    public ImageView collapseIcon;
    public TextView collapseText;
    public HeaderSelector mHeaderSelector;
    /**
     * Kept equal to the mode held by mHeaderSelector; within this class only notifyCAStatusChange
     * and reset change both together.
     */
    public boolean isConceptAnalysis = false;
    public CFGPresent presenter;
    /**
     * Twin header that receives mode and sort changes; when null, changes stay local.
     */
    public ComponentStockHeader mRelativeHeader;
    public OnConceptAnalysisChangeListener listener;

    public ComponentStockHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from onFinishInflate once children exist; the HeaderSelector gets the three column
     * containers and this header as its OnHeaderChangeListener.
     */
    private void initView() {
        collapseText = (TextView) findViewById(R.id.analysis_collapse_text);
        collapseIcon = (ImageView) findViewById(R.id.analysis_collapse_icon);
        collapseLayout = (ViewGroup) findViewById(R.id.layout_analysis_collapse);
        collapseLayout.setOnClickListener(this);
        mHeaderSelector =
                new HeaderSelector((ViewGroup) findViewById(R.id.ll_analysis_header_current_price),
                        (ViewGroup) findViewById(R.id.analysis_header_increase),
                        (ViewGroup) findViewById(R.id.analysis_header_liutongshizhi),
                        this);
    }

    public int getSortId() {
        return mHeaderSelector.getSortId();
    }

    public int getSortOrder() {
        return mHeaderSelector.getSortOrder();
    }

    @Override
    public EQBasicStockInfo getStockInfo() {
        // Returns null when no presenter has been set, so callers must handle a missing stock.
        return presenter == null ? null : presenter.getStockInfo();
    }

    public void initTheme() {
        // The icon follows the current mode, so re-theming does not change the toggle's apparent
        // state.
        collapseIcon.setImageResource(
                isConceptAnalysis ? ThemeManager.getDrawableRes(getContext(), R.drawable.analysis_collapse) : ThemeManager.getDrawableRes(
                        getContext(), R.drawable.analysis_expand));//折叠or展开的icon
        collapseText.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_666666));//折叠or展开的TextView

        TextView header_current_price = (TextView) findViewById(R.id.analysis_header_current_price);
        TextView header_increase = (TextView) findViewById(R.id.txt_analysis_header_increase);
        TextView header_liutongshizhi = (TextView) findViewById(R.id.txt_analysis_header_liutongshizhi);
        header_current_price.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        header_increase.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        header_liutongshizhi.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));

        mHeaderSelector.updateSortIcon();
    }

    public void notifyCAStatusChange(boolean isConceptAnalysis) {
        // The field must be set before the listener fires at the end, because the layout's
        // onHeaderChange reads header.isConceptAnalysis instead of its argument.
        mHeaderSelector.setConceptAnalysisMode(isConceptAnalysis);
        this.isConceptAnalysis = isConceptAnalysis;
        collapseText.setText(
                isConceptAnalysis ? getResources().getString(R.string.kcb_list_title_text_close) : getResources().getString(
                        R.string.kcb_list_title_text_open));
        collapseIcon.setImageResource(
                isConceptAnalysis ? ThemeManager.getDrawableRes(getContext(), R.drawable.analysis_collapse) : ThemeManager.getDrawableRes(
                        getContext(), R.drawable.analysis_expand));
        if (presenter != null) {
            presenter.loadConceptAnalysis(isConceptAnalysis);
        }
        if (listener != null) {
            listener.onHeaderChange(isConceptAnalysis);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    /**
     * Takes sort changes coming from the linked header. It updates this selector and re-sorts, but
     * does not forward to mRelativeHeader, which stops the change from bouncing back and forth.
     */
    public void onHeaderClick(int sortId, int sortOrder) {
        mHeaderSelector.setSort(sortId, sortOrder);
        if (presenter != null) {
            presenter.sortStocks(sortId, sortOrder, false);
        }
    }

    @Override
    public void onClick(View v) {
        // The new value is computed once from this header and given to both. The twin therefore
        // ends in the same mode even if its flag differed; for example, this=false and twin=true
        // gives both true.
        boolean isAnalysis = !isConceptAnalysis;
        notifyCAStatusChange(isAnalysis);
        if (mRelativeHeader != null) {
            mRelativeHeader.notifyCAStatusChange(isAnalysis);
        }
    }

    @Override
    public void onHeaderChange(int sortId, int sortOrder) {
        if (presenter != null) {
            presenter.sortStocks(sortId, sortOrder, false);
        }
        if (mRelativeHeader != null) {
            mRelativeHeader.onHeaderClick(sortId, sortOrder);
        }
    }

    /**
     * Restores state silently: unlike notifyCAStatusChange, it neither asks the presenter for data
     * nor notifies the listener. For industry stocks the toggle row is hidden, so the restored
     * mode shows but cannot be switched.
     */
    public void reset(boolean isConceptAnalysis, int sortId, int sortOrder, boolean isIndustryStock) {
        this.isConceptAnalysis = isConceptAnalysis;
        collapseText.setText(
                isConceptAnalysis ? getResources().getString(R.string.kcb_list_title_text_close) : getResources().getString(
                        R.string.kcb_list_title_text_open));
        collapseIcon.setImageResource(
                isConceptAnalysis ? ThemeManager.getDrawableRes(getContext(), R.drawable.analysis_collapse) : ThemeManager.getDrawableRes(
                        getContext(), R.drawable.analysis_expand));
        mHeaderSelector.setConceptAnalysisMode(isConceptAnalysis);
        mHeaderSelector.setSort(sortId, sortOrder);
        CFGUtils.setVisibilityIfChanged(collapseLayout, isIndustryStock ? View.GONE : View.VISIBLE);
    }

    public void setListener(OnConceptAnalysisChangeListener listener) {
        this.listener = listener;
    }

    public void setPresenter(CFGPresent presenter) {
        this.presenter = presenter;
    }

    public void setRelativeHeader(ComponentStockHeader relativeHeader) {
        mRelativeHeader = relativeHeader;
    }
}
