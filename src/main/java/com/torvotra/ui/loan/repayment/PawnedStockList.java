/*
 * Compound view that shows a loan agreement's pledged stocks as rows inside an inflated container,
 * or an empty prompt when there are none. Every constructor runs initView, which inflates the
 * layout into this view and finds both children. setPawnedStockList then chooses which child is
 * visible and appends one row per bean built by createPawnedStockItem, showing stkname, stkcode
 * and matchqty.
 */
package com.torvotra.ui.loan.repayment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.ui.loan.bean.LoanContractPledgeDetailBean;

import java.util.List;

/**
 *  展示质押股票列表
 */

public class PawnedStockList extends LinearLayout {

    private LinearLayout listContainer;

    private LinearLayout emptyPrompt;

    private LayoutInflater lInflater;

    public PawnedStockList(Context context) {
        super(context);
        initView();
    }

    public PawnedStockList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PawnedStockList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        lInflater = LayoutInflater.from(getContext());
        // With this as the root, the layout is attached here and the returned view is this view,
        // so the lookups below search its new children.
        View content = lInflater.inflate(R.layout.view_pawned_stock_list, this);
        listContainer = (LinearLayout) content.findViewById(R.id.view_pawned_stock_list_container);
        emptyPrompt = (LinearLayout) content.findViewById(R.id.view_pawned_stock_list_empty);
    }

    /**
     * 设置质押股票列表
     * @param list
     */
    public void setPawnedStockList(List<LoanContractPledgeDetailBean> list) {

        // A null or empty list shows only the prompt and returns before the loop, adding no rows.
        if (list == null || list.isEmpty()) {
            listContainer.setVisibility(View.GONE);
            emptyPrompt.setVisibility(View.VISIBLE);
            return;
        } else {
            emptyPrompt.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        }

        // Rows are appended to listContainer in list order, one inflated item per bean.
        for (LoanContractPledgeDetailBean loanContractPledgeDetail: list) {
            View pawnedStockItem = createPawnedStockItem(loanContractPledgeDetail);
            listContainer.addView(pawnedStockItem);
        }
    }

    private View createPawnedStockItem(LoanContractPledgeDetailBean loanContractPledgeDetail) {

        // A null root leaves the item unattached and drops its root layout parameters; addView
        // then gives it the container's defaults.
        View item  = lInflater.inflate(R.layout.view_pawned_stock_list_item, null);

        TextView tvStockName = (TextView) item.findViewById(R.id.tv_item_pawned_stock_name);
        tvStockName.setText(loanContractPledgeDetail.stkname);
        TextView tvStockCode = (TextView) item.findViewById(R.id.tv_item_pawned_stock_code);
        tvStockCode.setText(loanContractPledgeDetail.stkcode);
        TextView tvStockCount = (TextView) item.findViewById(R.id.tv_item_pawned_stock_count);
        // Concatenating with "" turns matchqty into a String, so setText uses the CharSequence
        // overload and shows the value itself.
        tvStockCount.setText(loanContractPledgeDetail.matchqty + "");

        return item;
    }
}
