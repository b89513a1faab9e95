/*
 * Base RecyclerView adapter for the stock list. It creates a RankStockItem row for NORMAL_TYPE and
 * an empty-state view for any other type, and leaves binding of normal rows to subclasses.
 * onRecycleViewClick turns a tap's y coordinate into the visible row under it. It then hands that
 * row, its top edge and its adapter position to the subclass's onItemClick. The layout manager is
 * taken from the presenter's sliding list.
 */
package com.evtanix.android.component.listview.stockList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.plat.android.R;

/**
 * 股票数据公共adapter
 */

public abstract class AbsStockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final static int DEFAULT_COLUMN = 15;
    /**
     * 正常的布局类型
     */
    protected static final int NORMAL_TYPE = 0;
    /**
     * 空布局
     */
    protected static final int EMPTY_TYPE = 2;
    public static final String DEFAULT_VALUE = "--";
    public static final String EMPTY_VALUE = "";
    protected Context mContext;
    public int mCustomLayoutId = 0;
    public int maxColumns = 4;
    protected RankStockContract.StockPresenter stockPresenter;

    /**
     * 绑定正常的ViewHolder
     *
     * @param position 所处索引位置
     */
    public abstract void bindNormalView(StockViewHolder holder, int position);

    /**
     * 构造字符串
     *
     * @param textView 显示的textView
     * @param value    显示的值
     * @param icon     后面的图标
     */
    public abstract void buildTagTextView(TextView textView, String value, String icon);

    /**
     * 清除adapter的数据
     */
    public abstract void clearData();

    /**
     * 加载布局
     *
     * @param parent   容器
     * @param viewType 布局类型
     * @return RecyclerView.ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView's default getItemViewType returns 0, which is NORMAL_TYPE, so every row is
        // a stock row unless a subclass overrides it.
        if (viewType == NORMAL_TYPE) {
            // The root of hx_hangqing_stocklist_item must be a RankStockItem, or this cast fails.
            RankStockItem item = (RankStockItem) LayoutInflater.from(mContext)
                    .inflate(R.layout.hx_hangqing_stocklist_item, parent, false);
            // Column count and custom layout are copied when the holder is created, so later
            // changes to these fields reach only newly created rows.
            item.maxColumns = maxColumns;//设置当前列数
            item.mCustomLayoutId = mCustomLayoutId;
            return new StockViewHolder(item);
        } else {
            // The root of hx_hangqing_no_stock must be a LinearLayout, because EmptyViewHolder
            // casts it.
            View view = LayoutInflater.from(mContext).inflate(R.layout.hx_hangqing_no_stock, parent, false);
            return new EmptyViewHolder(view);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Non-normal holders are not bound; the empty view shows its inflated content.
        switch (getItemViewType(position)) {
            case NORMAL_TYPE:
                bindNormalView((StockViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    public static class StockViewHolder extends RecyclerView.ViewHolder {

        public RankStockItem item;

        public StockViewHolder(View itemView) {
            super(itemView);
            this.item = (RankStockItem) itemView;
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            ((LinearLayout) itemView).setVisibility(View.VISIBLE);
        }
    }


    public void setStockPresenter(RankStockContract.StockPresenter stockPresenter) {
        this.stockPresenter = stockPresenter;
    }


    public abstract void onItemClick(RankStockItem item, float y, int top, int position);

    /**
     * Does nothing when the presenter has no sliding list or the list has no layout manager; a
     * manager that is not a LinearLayoutManager fails the cast.
     */
    public void onRecycleViewClick(float x, float y) {
        if (stockPresenter.getSlidingRecyclerView() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = stockPresenter.getSlidingRecyclerView().getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        final LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int start = manager.findFirstVisibleItemPosition();
        int end = manager.findLastVisibleItemPosition();
        for (int i = start; i <= end; i++) {
            // Child index i - start assumes the layout manager's children are in the same order as
            // adapter positions, starting at the first visible one. For example, with start 5 and
            // 50-pixel rows from top 0, y 130 falls in child 2, which is position 7.
            View child = manager.getChildAt(i - start);
            if (child != null) {
                int top = child.getTop();
                int bottom = child.getBottom();
                // Both edges are inclusive, so a y value on a shared border hits the upper row
                // first.
                if (top <= y && y <= bottom) {
                    if (child instanceof RankStockItem) {
                        onItemClick((RankStockItem) child, y, top, i);
                    }
                    // Stops at the first row that contains y, even when that row is not a
                    // RankStockItem; in that case no click is reported.
                    return;
                }
            }
        }

    }
}
