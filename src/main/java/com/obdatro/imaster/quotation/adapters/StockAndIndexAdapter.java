/*
 * A ListView adapter for stock and index rows, each with a horizontally scrollable block of
 * values. When a header HorScrollViewInListView is given, every row inflated here registers its
 * own scroll view as a scroll-change listener on that header. Every created holder is also kept in
 * mHolderList. setDataList swaps in a list of ListCacheBean and redraws. getView binds the name,
 * the code and cache columns 1 to 5, and colors all value columns by the sign of cache column 2.
 */
package com.obdatro.imaster.quotation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.widget.HorScrollViewInListView;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介: 股票指数列表适配器
 */
public class StockAndIndexAdapter extends BaseAdapter {

    /**
     * Caches one row's views so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        HorizontalScrollView scrollView;
        TextView stockNameTv;// 第一列的股票名称
        TextView stockCodeTv;// 股票代码
        TextView nowTv;// 现价
        TextView upPercentTv;// 涨跌百分比
        TextView upTv;// 涨
        TextView volumeTv;// 总量/手
        TextView amountTv;// 总额/金
    }

    /**
     * 可以横向滚动的view的集合
     */
    public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();
    /**
     * The layout is inflated for each new row; it must contain the view ids that getView looks up.
     */
    int id_row_layout;
    LayoutInflater mInflater;
    private List<ListCacheBean> datalist = null;
    /**
     * The header scroll view that the rows follow; it is null when the two-argument constructor is
     * used.
     */
    private HorScrollViewInListView mHead;
    private Context context;

    public StockAndIndexAdapter(Context c, int layoutResourceId, HorScrollViewInListView mHead) {
        context = c;
        this.mHead = mHead;
        id_row_layout = layoutResourceId;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Without a header, no scroll listeners are registered, and each row scrolls on its own.
     */
    public StockAndIndexAdapter(Context c, int layoutResourceId) {
        context = c;
        id_row_layout = layoutResourceId;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 简介: 刷新listview数据
     */
    public void setDataList(List<ListCacheBean> stockCodes) {
        // The list is held by reference, not copied. Later changes made through the caller's
        // reference show up on the next redraw.
        this.datalist = stockCodes;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public Object getItem(int i) {
        // An index at or past the end yields null instead of throwing.
        return (datalist == null || datalist.size() <= i) ? null : datalist.get(i);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // Only a freshly inflated row gets a holder, a scroll listener and a place in mHolderList.
        // A recycled row reuses the holder stored in its tag.
        if (row == null) {
            synchronized (this) {
                row = mInflater.inflate(id_row_layout, null);
                holder = new ViewHolder();
                // 第1行
                holder.scrollView = row.findViewById(R.id.horizontalScrollView1);
                holder.stockNameTv = row.findViewById(R.id.textView1);// 第一列的股票名称
                holder.stockCodeTv = row.findViewById(R.id.item_stock_code);// 股票代码
                holder.nowTv = row.findViewById(R.id.textView2);// 第1列的现价
                holder.upPercentTv = row.findViewById(R.id.textView3);// 第2列的涨跌幅
                // 第2行
                holder.upTv = row.findViewById(R.id.textView4);// 第1列的涨幅
                holder.volumeTv = row.findViewById(R.id.textView5);// 第2列的总量
                holder.amountTv = row.findViewById(R.id.textView6);// 第3列的总额

                if (null != mHead) {
                    // The cast requires horizontalScrollView1 in the row layout to be a
                    // HorScrollViewInListView. Each inflated row adds one more listener to the
                    // header.
                    mHead.AddOnScrollChangedListener(new OnScrollChangedListenerImp((HorScrollViewInListView) holder.scrollView));
                }
                row.setTag(holder);
                mHolderList.add(holder);
            }
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // 设置表格的数据
        ListCacheBean quotationStock = datalist.get(position);
        // datalist is read without a null check. getView is only called while getCount is
        // non-zero, which needs a list set through setDataList.
        holder.stockNameTv.setText(quotationStock.getName());
        holder.stockCodeTv.setText(quotationStock.getCode());
        int iStockType = quotationStock.getType();

        // Cache column 2 holds the change amount and column 3 the change as a fraction. Column 1
        // is the displayed price, formatted by stock type.
        double nowPrice = NumberUtils.parseDouble(quotationStock.getCacheCol2());
        double upPercent = NumberUtils.parseDouble(quotationStock.getCacheCol3());
        String nowStr = NumberUtils.format(quotationStock.getCacheCol1(), iStockType);
        String upStr = "";
        String upPercentStr = "";
        int color;
        // The sign of the change picks red, green or gray, and only a positive change gets a
        // leading "+". For example, col2 0.35 and col3 0.0123 give "+0.35" and "+1.23%" in red.
        if (nowPrice > 0) {
            upStr = "+" + NumberUtils.formatPriceByStockType(nowPrice, iStockType);
            upPercentStr = "+" + NumberUtils.format(upPercent * 100, 2, true) + "%";
            color = context.getResources().getColor(R.color.color_red_auxiliary);
        } else if (nowPrice < 0) {
            upStr = NumberUtils.formatPriceByStockType(nowPrice, iStockType);
            upPercentStr = NumberUtils.format(upPercent * 100, 2, true) + "%";
            color = context.getResources().getColor(R.color.color_green_auxiliary);
        } else {
            upStr = NumberUtils.formatPriceByStockType(nowPrice, iStockType);
            upPercentStr = NumberUtils.format(upPercent * 100, 2, true) + "%";
            color = context.getResources().getColor(R.color.text_color_gray_auxiliary);
        }
        String amountStr = NumberUtils.formatToChinese(quotationStock.getCacheCol5(), 2, true);
        holder.nowTv.setText(nowStr);
        holder.upPercentTv.setText(upPercentStr);
        holder.upTv.setText(upStr);
        holder.volumeTv.setText(NumberUtils.formatToChinese(quotationStock.getCacheCol4(), 2, true));
        // An empty or "--" formatted amount is shown as "--".
        if (StringUtils.isEmpty(amountStr) || "--".equals(amountStr)) {
            holder.amountTv.setText("--");
        } else {
            holder.amountTv.setText(amountStr);
        }
        // All five value cells share the one color, including volume and amount.
        holder.nowTv.setTextColor(color);
        holder.upPercentTv.setTextColor(color);
        holder.upTv.setTextColor(color);
        holder.volumeTv.setTextColor(color);
        holder.amountTv.setTextColor(color);
        return row;
    }
}
