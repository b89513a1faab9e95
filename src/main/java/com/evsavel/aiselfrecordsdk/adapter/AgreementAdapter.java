/*
 * Feeds a list widget with one row per Agreement, showing its title in one of two colours
 * depending on whether that agreement has been read. Rows are inflated once and then recycled.
 * Each new row keeps a ViewHolder in its tag, so later calls reuse the cached TextView instead of
 * searching the layout again.
 */
package com.evsavel.aiselfrecordsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.model.Agreement;

import java.util.List;

public class AgreementAdapter extends BaseAdapter {
    private Context mContext;
    private List<Agreement> mLists;

    public AgreementAdapter(Context mContext, List<Agreement> mLists)
    {
        this.mContext=mContext;
        this.mLists=mLists;
    }



    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return mLists==null?0:mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow the list order rather than the agreements.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            // convertView is null only when no recycled row is offered, so the holder is created
            // and attached once per row view.
            convertView= LayoutInflater.from(mContext).inflate(R.layout.aiselfrecord_item_agreement,null);
            holder=new ViewHolder();
            holder.titleView= convertView.findViewById(R.id.titleView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        Agreement data=mLists.get(position);
        // The colour is set on every call, not only at creation, because a recycled row may still
        // carry the colour of the agreement it showed before.
        if(data.isIs_read()){
            holder.titleView.setTextColor(mContext.getResources().getColor(R.color.aiselfrecord_agreement_adapter_read));
        }else{
            holder.titleView.setTextColor(mContext.getResources().getColor(R.color.aiselfrecord_agreement_adapter));
        }
        holder.titleView.setText(data.getTitle());
        return convertView;
    }

    private class ViewHolder{
        private TextView titleView;
    }
}
