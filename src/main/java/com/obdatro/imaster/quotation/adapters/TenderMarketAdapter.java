/*
 * Feeds a ListView with tender rows. setDataList stores the list and asks for a redraw, getCount
 * and getItem read it, and getView fills a row from the bean at a position. New rows are inflated
 * from the layout id given to the constructor, and their views are cached in a ViewHolder kept as
 * the row's tag. When a header scroll view was given, each new row is also hooked to it through a
 * scroll listener built around the row's own horizontal scroll view.
 */
package com.obdatro.imaster.quotation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.obdatro.imaster.beans.TenderMarketBean;
import com.obdatro.imaster.widget.HorScrollViewInListView;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public class TenderMarketAdapter extends BaseAdapter {

    LayoutInflater mInflater;
    private List<TenderMarketBean> datalist = null;
    private Context context;
    int id_row_layout;
    /**
     * Every holder created by getView is appended here, one per inflated row; recycled rows add
     * nothing.
     */
    public List<TenderMarketAdapter.ViewHolder> mHolderList = new ArrayList<TenderMarketAdapter.ViewHolder>();
    /**
     * Optional; with the two-argument constructor it stays null and rows get no scroll listener.
     */
    private HorScrollViewInListView mHead;

    public TenderMarketAdapter(Context context, int id_row_layout) {
        this.context = context;
        this.id_row_layout = id_row_layout;
        mInflater = LayoutInflater.from(context);
    }

    public TenderMarketAdapter(Context context, int id_row_layout, HorScrollViewInListView mHead) {
        this.context = context;
        this.mHead = mHead;
        this.id_row_layout = id_row_layout;
        mInflater = LayoutInflater.from(context);
    }

    public void setDataList(List<TenderMarketBean> datalist) {
        // The list itself is kept, not a copy, so later changes to it show after the next notify.
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (datalist == null)
            return 0;

        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null rather than an exception.
        if (datalist == null || datalist.size() <= position)
            return null;

        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a new row: inflate it, look up its views once and keep the
        // holder as the tag; otherwise the tag gives back those views.
        if (convertView == null) {
            synchronized (this) {
                convertView = mInflater.inflate(id_row_layout, null);
                viewHolder = new ViewHolder();
                HorScrollViewInListView scrollView = (HorScrollViewInListView) convertView.findViewById(R.id.horizontalScrollView);
                viewHolder.scrollView = scrollView;
                viewHolder.nameTv = (TextView) convertView.findViewById(R.id.textView_name);
                viewHolder.codeTv = (TextView) convertView.findViewById(R.id.textView_code);
                viewHolder.objectNameTv = (TextView) convertView.findViewById(R.id.text_object_name);
                viewHolder.objectCodeTv = (TextView) convertView.findViewById(R.id.text_object_code);
                viewHolder.statusTv = (TextView) convertView.findViewById(R.id.textView_status);
                viewHolder.priceTv = (TextView) convertView.findViewById(R.id.textView_price);
                viewHolder.sDateTv = (TextView) convertView.findViewById(R.id.textView_sdate);
                viewHolder.eDateTv = (TextView) convertView.findViewById(R.id.textView_edate);
                viewHolder.quantityTv = (TextView) convertView.findViewById(R.id.textView_quantity);

                if(mHead!=null){
                    // Registered only when a row is first inflated, so a recycled row is not
                    // registered again.
                    mHead.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView));
                }
                convertView.setTag(viewHolder);
                mHolderList.add(viewHolder);
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // No null check here; getCount returns 0 for a null list, so a ListView asks for no rows
        // then.
        TenderMarketBean marketBean = datalist.get(position);
        viewHolder.nameTv.setText(marketBean.getTenderName());
        viewHolder.codeTv.setText(marketBean.getTenderCode());
        viewHolder.objectNameTv.setText(marketBean.getTenderObjName());
        viewHolder.objectCodeTv.setText(marketBean.getTenderObjCode());
        viewHolder.statusTv.setText(marketBean.getTenderStatus());
        viewHolder.priceTv.setText(marketBean.getTenderPrice());
        viewHolder.sDateTv.setText(marketBean.getTenderSdate());
        viewHolder.eDateTv.setText(marketBean.getTenderEdate());
        // Quantity is the only field passed through Arith.formatNumZH2, with 2 as its second
        // argument; the other texts are set as the bean returns them.
        viewHolder.quantityTv.setText(Arith.formatNumZH2(marketBean.getTenderQuantity(), 2));

        return convertView;
    }

    class ViewHolder{
        HorizontalScrollView scrollView;
        TextView nameTv;
        TextView codeTv;
        TextView objectNameTv;
        TextView objectCodeTv;
        TextView statusTv;
        TextView priceTv;
        TextView sDateTv;
        TextView eDateTv;
        TextView quantityTv;
    }


}
