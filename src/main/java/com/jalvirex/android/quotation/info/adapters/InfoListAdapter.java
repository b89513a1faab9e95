/*
 * Lists news items, with each row showing an InfoBean's title, media name and a date. The backing
 * list starts empty and is replaced as a whole by setList. getList returns that same list object,
 * so callers can change it in place and then refresh the list view. For the date, infopubldate is
 * preferred, and publdate is used when infopubldate is null or empty.
 */
package com.jalvirex.android.quotation.info.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.info.beans.InfoBean;

import java.util.ArrayList;

public class InfoListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<InfoBean> mList = new ArrayList<InfoBean>();

    public InfoListAdapter( Context context ) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // This gives the same result as returning the size directly: an empty list yields zero
        // rows.
        if ( mList.size() > 0) {
            return mList.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if ( mList.size() > 0 ) {
            return mList.get(position);
        }else{
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.fragment_info_list_item, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.info_list_title_tv);
            viewHolder.media = (TextView) convertView.findViewById(R.id.info_list_media_tv);
            viewHolder.time = (TextView) convertView.findViewById(R.id.info_list_publdate_tv);
            convertView.setTag(viewHolder);
        }

        // Positions come from getCount, so the list is non-empty whenever this runs.
        InfoBean tempBean = (InfoBean) getItem(position);

        // 设置数据格式
        viewHolder.title.setText(tempBean.getTitle());
        viewHolder.media.setText(tempBean.getMedia());

        String timeStr;
        // If infopubldate is "" and publdate is set, publdate is shown. A non-empty infopubldate
        // is shown even when publdate also has a value.
        if (tempBean.getInfopubldate() != null && !tempBean.getInfopubldate().equals("")) {
            timeStr = tempBean.getInfopubldate();
        } else {
            timeStr = tempBean.getPubldate();
        }

        viewHolder.time.setText(timeStr);

        return convertView;
    }

    public class ViewHolder {
        public TextView title;
        public TextView media;
        public TextView time;
    }

    public ArrayList<InfoBean> getList() {
        return mList;
    }

    /**
     * Keeps the given list without copying it. Nothing here notifies the adapter, so callers must
     * refresh the view after replacing the list.
     */
    public void setList(ArrayList<InfoBean> list ) {
        mList = list;
    }

}
