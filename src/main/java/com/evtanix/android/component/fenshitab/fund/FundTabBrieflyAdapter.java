/*
 * RecyclerView adapter that lays out fund beans as rows: a fixed-width name cell followed by three
 * value columns. A trailing "more" row is added only when the list is not empty. Data rows use
 * tabType as their view type. onCreateViewHolder turns type 2 into an outer row, any other nonzero
 * type into an inner row, and 0 into the more row. Tapping a data row opens frame 2205 for that
 * bean's stock. Tapping the more row opens the frame chosen by businessType, passing sortId,
 * sortOrder, tabType and stockInfo. setFunds and the other setters do not notify, so the caller
 * must refresh the adapter after changing data.
 */
package com.evtanix.android.component.fenshitab.fund;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.fenshitab.fund.request.RequestHelperKt;
import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.TagTextViewHelper;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView2;
import com.evtanix.lib.utils.ScreenFoldUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 持仓个股的简略模式标签列表适配器
 */
public class FundTabBrieflyAdapter extends RecyclerView.Adapter {

    /**
     * The bean list behind the data rows. setFunds stores the caller's list itself, so clearFunds
     * empties that same list.
     */
    public List<? extends AbsFundTabFundBean> funds = new ArrayList<>();
    public EQBasicStockInfo stockInfo;
    public int sortId;
    public int sortOrder;
    /**
     * Shares the value 0 with the view-type space, so tabType must not be 0, or data rows would be
     * inflated and bound as more rows.
     */
    public static final int VIEW_TYPE_MORE = 0;
    /**
     * Used both as the view type of every data row and as part of the more-row jump model.
     */
    public int tabType;
    public Context context;
    public int fundNameWidth;
    /**
     * Width in pixels of each of the COLUMN_COUNT value columns, computed in initDimens.
     */
    public int columnWidth;
    public int edgePadding;//边缘padding，尺寸为16
    /**
     * Each bean's getColumnTexts must hold at least this many items, or createColumnView fails on
     * data.get.
     */
    public static final int COLUMN_COUNT = 3;
    public int businessType;

    /**
     * Dimensions are computed once from the current activity's width. If the display width
     * changes, for example when a foldable opens, initDimens must be called again and the rows
     * rebound.
     */
    public FundTabBrieflyAdapter(Context context, int businessType) {
        this.context = context;
        this.businessType = businessType;
        initDimens();
    }

    /**
     * Splits the width left after the right edge and the name cell evenly into three, using
     * integer division. An expanded foldable also reserves 150dp. At a density where 16dp is 48px
     * and 92dp is 276px, a 1080px screen gives (1080 - 48 - 276) / 3 = 252px per column.
     */
    public final void initDimens() {
        fundNameWidth = HXUISystemDimensHelper.getDimenSize(Utils.getContext(), R.dimen.hxui_dp_92);
        int screenWidth = ScreenUtils.getDisplayWidth(HqCoreUtils.getCurActivity());
        int rightEdge = HXUISystemDimensHelper.getDimenSize(Utils.getContext(), R.dimen.hxui_dp_16);
        if (ScreenFoldUtils.isFoldScreenExpanded(HqCoreUtils.getCurActivity())) {
            columnWidth = (screenWidth - rightEdge - HXUISystemDimensHelper.getDimenSize(Utils.getContext(), R.dimen.hxui_dp_150) - fundNameWidth) / COLUMN_COUNT;
        } else {
            columnWidth = (screenWidth - rightEdge - fundNameWidth) / COLUMN_COUNT;
        }

        edgePadding = HXUISystemDimensHelper.getDimenSize(Utils.getContext(), R.dimen.hxui_dp_16);
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the more row. Five funds give six rows, with the
        // more row at position 5.
        return funds.size() == 0 ? 0 : funds.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot right after the last bean is the more row.
        if (position == funds.size()) {
            return VIEW_TYPE_MORE;
        }
        return tabType;
    }

    /**
     * Dispatches on the holder class rather than the view type. Data-row positions are checked
     * against funds so that a stale position fails with a clear message instead of a get error.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoreHolder) {
            MoreHolder moreHolder = (MoreHolder) holder;
            bindMoreItem(moreHolder);
        } else if (holder instanceof OuterItemHolder) {
            OuterItemHolder outerItemHolder = (OuterItemHolder) holder;
            if (position >= funds.size()) {
                throw new IllegalStateException("onBindViewHolder: position out of bounds");
            }
            final AbsFundTabFundBean fundBean = funds.get(position);
            bindOuterItem(outerItemHolder, fundBean, position);
        } else if (holder instanceof InnerItemHolder) {
            InnerItemHolder innerItemHolder = (InnerItemHolder) holder;
            if (position >= funds.size()) {
                throw new IllegalStateException("onBindViewHolder: position out of bounds");
            }
            final AbsFundTabFundBean fundBean = funds.get(position);
            bindInnerItem(innerItemHolder, fundBean, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_MORE: {
                View moreView = LayoutInflater.from(context).inflate(R.layout.hx_hangqing_fenshi_fund_tab_more, parent, false);
                return new MoreHolder(moreView);
            }
            // Type 2 is the only tabType that selects the outer layout.
            case 2: {
                View outerView = LayoutInflater.from(context).inflate(R.layout.hx_hangqing_column_fenshi_fund_tab_outer_item, parent, false);
                return new OuterItemHolder(outerView);
            }
            default:
                View innerView = LayoutInflater.from(context).inflate(R.layout.hx_hangqing_column_fenshi_fund_tab_inner_item, parent, false);
                return new InnerItemHolder(innerView);
        }
    }

    /**
     * The listener captures this row's bean, so rebinding a recycled holder replaces it with the
     * new bean. Unlike the inner row, this jump sets add-to-stack-direct and does not record a
     * stock list first.
     */
    public final void bindOuterItem(OuterItemHolder holder, final AbsFundTabFundBean fundBean, final int position) {
        TextView nameText = holder.fundName;
        bindFundName(nameText, fundBean.getSafeStockName());
        LinearLayout content = holder.content;
        bindColumns(content, fundBean);
        holder.outerItem.setOnClickListener(v -> {
            EQGotoUnknownFrameAction action = new EQGotoUnknownFrameAction(1, 2205, (byte) 1, fundBean.getStockMarket());
            EQGotoParam eqGotoParam = new EQGotoParam(1, new EQBasicStockInfo(fundBean.getStockName(), fundBean.getStockCode(), fundBean.getStockMarket()));
            eqGotoParam.dispatchToAll();
            action.setParam(eqGotoParam);
            action.setAddToStackDirect(true);
            HqCoreUtils.gotoAction(action);
        });
    }

    /**
     * Builds parallel name, code and market lists in input order and clamps index into 0..size-1.
     * For example, index -3 gives 0, and index 10 with four stocks gives 3. sameMarket is true
     * when StockUtils finds all adjacent markets equal. A null or empty list does nothing.
     */
    public static void jumpToStockList(List<EQBasicStockInfo> currentSelections, int index) {
        if (currentSelections != null) {
            if (currentSelections.size() > 0) {
                TitleLabelListStruct struct = new TitleLabelListStruct();
                com.evtanix.lib.utils.data.List stockNameList = new com.evtanix.lib.utils.data.List();
                com.evtanix.lib.utils.data.List stockCodeList = new com.evtanix.lib.utils.data.List();
                com.evtanix.lib.utils.data.List stockMarketList = new com.evtanix.lib.utils.data.List();
                int size = currentSelections.size();
                for (EQBasicStockInfo bean : currentSelections) {
                    stockNameList.add(bean.mStockName);
                    stockCodeList.add(bean.mStockCode);
                    stockMarketList.add(bean.mMarket);
                }
                int position = Math.max(index, 0);
                position = Math.min(position, size - 1);
                struct.setStockListIndex(position);
                struct.setStockNameList(stockNameList);
                struct.setStockCodeList(stockCodeList);
                struct.setStockMarketIdList(stockMarketList);
                struct.setSameMarket(StockUtils.isAllAdjacentEqual(stockMarketList));
                HqCoreUtils.refreshTitleLabelList();
                HqCoreUtils.saveTitleLabelList(struct);
            }
        }
    }

    /**
     * Before jumping, it hands the whole funds list and this row's bind-time position to
     * openBeanStockList, so the next page can page through the same list.
     */
    public final void bindInnerItem(InnerItemHolder holder, final AbsFundTabFundBean fundBean, final int position) {
        bindInnerItemHeader(holder, fundBean.getSafeStockName(), fundBean.getSafeStockCode(), fundBean.getStockFlag());
        LinearLayout content = holder.content;
        bindColumns(content, fundBean);
        holder.innerItem.setOnClickListener(v -> {
            RequestHelperKt.openBeanStockList(funds, position);
            EQBasicStockInfo mEqStockInfo = new EQBasicStockInfo(fundBean.getStockName(), fundBean.getStockCode(), fundBean.getStockMarket());
            EQAction action = new EQGotoUnknownFrameAction(1, 2205, (byte) 1, mEqStockInfo.mMarket);
            EQGotoParam eqGotoParam = new EQGotoParam(1, mEqStockInfo);
            eqGotoParam.dispatchToAll();
            action.setParam(eqGotoParam);
            HqCoreUtils.gotoAction(action);
        });
    }

    /**
     * Uses fundNameWidth so outer-row names line up with the inner-row header cell sized in
     * bindInnerItemHeader.
     */
    public final void bindFundName(TextView des, String fundName) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fundNameWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        des.setLayoutParams(params);
        des.setTextColor(ThemeManager.getColor(context, R.color.hx_hangqing_text_dark_color));
        des.setText(fundName);
    }

    /**
     * Holders are recycled, so old column views are removed before three new ones are added. The
     * right padding is 8dp, except 16dp on the last column. On an expanded foldable, the last
     * column's padding is then replaced with 60 raw pixels.
     */
    public final void bindColumns(LinearLayout content, AbsFundTabFundBean fundBean) {
        content.removeAllViews();
        List<AbsFundTabFundBean.FundListItem> data = fundBean.getColumnTexts();
        for (int i = 0; i < COLUMN_COUNT; i++) {
            View columnView = createColumnView(data, i);
            columnView.setPadding(0, 0, i == COLUMN_COUNT - 1 ? HXUISystemDimensHelper.getDimenSize(Utils.getContext(), R.dimen.hxui_dp_16) : HXUISystemDimensHelper.getDimenSize(Utils.getContext(), R.dimen.hxui_dp_8), 0);
            content.addView(columnView);
            if (i == COLUMN_COUNT - 1 && ScreenFoldUtils.isFoldScreenExpanded(HqCoreUtils.getCurActivity())) {
                columnView.setPadding(0, 0, 60, 0);
            }
        }
    }

    /**
     * A new view is created on each bind, sized to columnWidth and right-aligned. Text and color
     * come straight from the item.
     */
    public final HXUIFontFitTextView2 createColumnView(List<AbsFundTabFundBean.FundListItem> data, int index) {
        AbsFundTabFundBean.FundListItem item = data.get(index);
        HXUIFontFitTextView2 textView = new HXUIFontFitTextView2(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        textView.setTextColor(item.textColor);
        textView.setText(item.text);
        return textView;
    }

    /**
     * The header cell gets the same fundNameWidth as the outer name cell. The stock flag is
     * converted to a mask before TagTextViewHelper sets the tag on marketLogo.
     */
    public final void bindInnerItemHeader(InnerItemHolder holder, String stockName, String stockCode, String stockFlag) {
        LinearLayout.LayoutParams dimenParams = new LinearLayout.LayoutParams(fundNameWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.fundNameLayout.setLayoutParams(dimenParams);

        holder.stockCode.setTextColor(ThemeManager.getColor(context, R.color.color_999999_8e8e8e));
        holder.stockName.setTextColor(ThemeManager.getColor(context, R.color.hx_hangqing_text_dark_color));

        holder.stockCode.setText(stockCode);
        holder.stockName.setText(stockName);
        int flag = HangQingBaseUtils.stockFlagToMask(stockFlag);
        TagTextViewHelper.setTagByFlag(context, holder.marketLogo, flag);

    }

    /**
     * The listener reads sortId, sortOrder, tabType and stockInfo at click time, so setters called
     * after binding still take effect. Until stockInfo is set, a tap does nothing.
     */
    public final void bindMoreItem(MoreHolder holder) {
        holder.moreText.setTextColor(ThemeManager.getColor(context, R.color.color_999999_8e8e8e));
        holder.moreLayout.setOnClickListener(v -> {
            if (stockInfo != null) {
                FundTabJumpModel model = new FundTabJumpModel(sortId, sortOrder, tabType, stockInfo);
                EQGotoFrameAction action = new EQGotoFrameAction(1, FundTableConfigHelperKt.getMoreFrameId(businessType), true);
                action.setParam(new EQGotoParam(0, model));
                action.setAddToStackDirect(true);
                HqCoreUtils.gotoAction(action);
            }
        });
    }

    /**
     * Empties the held list in place and notifies. Because the count drops to 0, the more row
     * disappears as well.
     */
    public void clearFunds() {
        this.funds.clear();
        notifyDataSetChanged();
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    /**
     * Only swaps the reference. The caller must notify the adapter for the new rows to appear.
     */
    public void setFunds(List<? extends AbsFundTabFundBean> funds) {
        this.funds = funds;
    }

    public void setSortOrder(int order) {
        this.sortOrder = order;
    }

    public void setTabType(int tab) {
        this.tabType = tab;
    }

    /**
     * Looks up the inner-row views once, at creation.
     */
    public static class InnerItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout innerItem;
        public LinearLayout fundNameLayout;
        public TextView stockName;
        public TextView stockCode;
        public TextView marketLogo;
        public LinearLayout content;

        public InnerItemHolder(View itemView) {
            super(itemView);
            innerItem = itemView.findViewById(R.id.inner_item);
            fundNameLayout = itemView.findViewById(R.id.inner_fund_name_layout);
            stockName = itemView.findViewById(R.id.stock_name);
            stockCode = itemView.findViewById(R.id.stock_code);
            marketLogo = itemView.findViewById(R.id.stock_market_logo);
            content = itemView.findViewById(R.id.content);
        }

    }

    public static class OuterItemHolder extends RecyclerView.ViewHolder {
        public TextView fundName;
        public LinearLayout content;
        public LinearLayout outerItem;

        public OuterItemHolder(View itemView) {
            super(itemView);
            fundName = itemView.findViewById(R.id.fund_name);
            content = itemView.findViewById(R.id.content);
            outerItem = itemView.findViewById(R.id.outer_item);
        }

    }

    /**
     * Sets the more row to a 43dp height and 13dp text, converted to pixels, when the holder is
     * created, not on each bind.
     */
    public static class MoreHolder extends RecyclerView.ViewHolder {
        public LinearLayout moreLayout;
        public TextView moreText;
        public ImageView arrow;

        public MoreHolder(View itemView) {
            super(itemView);
            moreLayout = itemView.findViewById(R.id.more_layout);
            ViewGroup.LayoutParams params = moreLayout.getLayoutParams();
            params.height = HXUISystemDimensHelper.getDimenSize(Utils.getContext(), R.dimen.hxui_dp_43);
            moreLayout.setLayoutParams(params);
            moreText = itemView.findViewById(R.id.more_text);
            moreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimenSize(Utils.getContext(), R.dimen.hxui_dp_13));
            arrow = itemView.findViewById(R.id.arrow);
        }

    }
}
