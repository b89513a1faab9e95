/*
 * Lists InfoBean items with stock name, code, title, media and publish time, and starts
 * InfoListDetailsActivity when a row is tapped. Rows are inflated from
 * fragment_optional_info_list_item only when no recycled view is offered, with their TextViews
 * cached in a ViewHolder as the view's tag. The list is replaced through setList and read back
 * through getList as the same object. The service type from setServiceType is read when a row is
 * clicked, not when it is bound.
 */
package com.jalvirex.android.quotation.adapters;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.info.beans.InfoBean;

import java.util.ArrayList;

public class InfoListAdapter extends BaseAdapter {
    private Context        mContext;
    private ArrayList<InfoBean> mList = new ArrayList<InfoBean>();
    private LayoutInflater mInflater;

    private int serviceType;

    public InfoListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A list set to null through setList yields zero rows instead of an exception.
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return (mList == null) ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.fragment_optional_info_list_item, null);
           
            holder.stockName = (TextView) convertView.findViewById(R.id.tv_stock_name);
            holder.stockCode = (TextView) convertView.findViewById(R.id.tv_stock_code);
            holder.title = (TextView) convertView.findViewById(R.id.info_list_title_tv);
            holder.media = (TextView) convertView.findViewById(R.id.info_list_media_tv);
            holder.time = (TextView) convertView.findViewById(R.id.info_list_publdate_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every element must be non-null, since its getters are called directly.
        final InfoBean bean = (InfoBean) getItem(position);
        holder.stockName.setText(bean.getName());
        holder.stockCode.setText(bean.getCode());
        holder.title.setText(bean.getTitle());
        holder.media.setText(bean.getMedia());
        // The info publish date wins when present and non-empty; otherwise publdate is shown, even
        // if it is null.
        String time ="";
        if(bean.getInfopubldate()!=null&&!bean.getInfopubldate().equals("")){
            time = bean.getInfopubldate();
        }else {
            time = bean.getPubldate();
        }
        holder.time.setText(time);
        convertView.setBackgroundResource(R.drawable.theme_blue_selector_list_item_gray);
        final String updateTime = time;
        // A new listener is attached on each bind so the click uses this call's bean and time, not
        // those of the item the recycled row showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The target activity is named by a class string in the app's own package, so
                // renaming that class breaks this click without a compile error.
                ComponentName component = new ComponentName(mContext.getPackageName(), 
                        "com.jalvirex.android.quotation.info.activities.InfoListDetailsActivity");
                intent.setComponent(component);
                intent.putExtra("id",bean.getId());
                intent.putExtra("title",bean.getTitle());
                intent.putExtra("media",bean.getMedia());
                intent.putExtra("updateTime",updateTime);
                // 列表类型映射为详情页类型
                if(serviceType == 1){
                    intent.putExtra("serviceType",2);
                }else if(serviceType == 3){
                    intent.putExtra("serviceType",4);
                }else if(serviceType == 5){
                    intent.putExtra("serviceType",6);
                }
                mContext.startActivity(intent);
                
            }
        });
        return convertView;
    }
    public ArrayList<InfoBean> getList() {
        return mList;
    }

    public void setList(ArrayList<InfoBean> list) {
        mList = list;
    }
    public class ViewHolder {
        public TextView stockName;
        public TextView stockCode;
        public TextView title;
        public TextView media;
        public TextView time;
    }
    public void setServiceType(int type){
        serviceType = type;
    }
}
