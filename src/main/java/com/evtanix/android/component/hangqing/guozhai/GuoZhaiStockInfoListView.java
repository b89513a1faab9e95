/*
 * A LinearLayout that shows bond repurchase quotes in a non-scrolling list. When inflation
 * finishes, onFinishInflate runs initView, which finds the stock_list child and attaches a fresh
 * GuoZhaiStockListAdapter. initData keeps the last non-empty list it was given and hands it to
 * refreshList. refreshList copies the list and, on the view's message queue, gives the copy to the
 * adapter and notifies it. The adapter binds each row through a ViewHolder and reads colours from
 * ThemeManager on every bind, so initTheme only has to ask for a rebind.
 */
package com.evtanix.android.component.hangqing.guozhai;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class GuoZhaiStockInfoListView extends LinearLayout {

    /**
     * refreshList ignores lists shorter than this. With 4 entries it returns at once and the rows
     * from the last accepted list stay on screen; with 5 entries the list is posted.
     */
    public static final int MIN_ITEM_COUNT = 5;

    /**
     * Holds the last list passed to initData that had at least one entry. It is kept by reference,
     * not copied.
     */
    public List<GuoZhaiListDataModel> dataModels = new ArrayList<>();
    /**
     * Created in initView, so it is null until inflation has finished.
     */
    public GuoZhaiStockListAdapter adapter;

    public GuozhaiNoScrollListView listView;

    public GuoZhaiStockInfoListView(Context context) {
        super(context);
    }

    public GuoZhaiStockInfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuoZhaiStockInfoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void refreshList(List<GuoZhaiListDataModel> guozhaiDataModels,
                             final GuoZhaiStockListAdapter guozhaiStockListAdapter){
        if(guozhaiDataModels == null || guozhaiDataModels.size() < MIN_ITEM_COUNT
                || guozhaiStockListAdapter == null){
            return ;
        }
        // The adapter gets a snapshot of the list. A caller that later clears and refills its own
        // list does not change the rows on screen until it calls again.
        List<GuoZhaiListDataModel> guoZhaiDataModelsTmp = new ArrayList<GuoZhaiListDataModel>();
        guoZhaiDataModelsTmp.addAll(guozhaiDataModels);
        // The models are set and the notification sent together in one post to the view's
        // queue, so the list never sees a changed count before it is notified.
        post(() -> {
            guozhaiStockListAdapter.setModels(guoZhaiDataModelsTmp);
            guozhaiStockListAdapter.notifyDataSetChanged();

        });
    }

    /**
     * A null or empty argument keeps the previous dataModels, so the last data is sent again. That
     * data still has to pass the size check in refreshList.
     */
    public void initData(List<GuoZhaiListDataModel> guozhaiHushiDataModels){
        if(guozhaiHushiDataModels != null && guozhaiHushiDataModels.size() > 0){
            dataModels = guozhaiHushiDataModels;
        }
        refreshList(dataModels,adapter);
    }

    /**
     * A rebind makes getView read the text colours and the row background from ThemeManager again.
     * It relies on the adapter created in initView.
     */
    public void initTheme(){
        adapter.notifyDataSetChanged();
    }

    public void initView(){
        // The cast needs the layout's stock_list child to be a GuozhaiNoScrollListView. Any other
        // type throws a ClassCastException during inflation.
        listView = (GuozhaiNoScrollListView) findViewById(R.id.stock_list);
        adapter = new GuoZhaiStockListAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        // A listener set before inflation finishes is dropped, because listView is still null
        // then.
        if (null != listView) {
            listView.setOnItemClickListener(onItemClickListener);
        }
    }

    public class GuoZhaiStockListAdapter extends BaseAdapter{
        public List<GuoZhaiListDataModel> models;

        @Override
        public int getCount() {
            // The count is zero until the first posted setModels, so an empty list is drawn before
            // then.
            return (models == null) ? 0 : models.size();
        }

        @Override
        public Object getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so click handlers must work from the position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Only rows created here are inflated and looked up. Recycled rows get their cached
            // views back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.hangqing_guozhai_list_item, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.stockName);
                holder.codeView = (TextView) convertView.findViewById(R.id.stockCode);
                holder.annualYieldView = (HXUIDigitalTextView) convertView.findViewById(R.id.nianhuayilv);
                holder.dailyProfitView = (HXUIDigitalTextView) convertView.findViewById(R.id.rishouyi);
                holder.daysView = (HXUIDigitalTextView) convertView.findViewById(R.id.zhankuandays);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final GuoZhaiListDataModel model = models.get(position);
            // A null entry skips every setText call, so a recycled row keeps the text it last
            // showed.
            if (model != null) {
                holder.nameView.setText(model.stockName);
                holder.nameView.setTextColor(
                        ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
                holder.codeView.setText(model.stockCode);
                holder.codeView.setTextColor(
                        ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
                // Adds a percent sign, so "3.25" is shown as "3.25%".
                holder.annualYieldView.setText(String.format("%s%s", model.annualYield, "%"));
                holder.annualYieldView.setTextColor(
                        ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
                holder.dailyProfitView.setText(model.dailyProfit);
                holder.dailyProfitView.setTextColor(
                        ThemeManager.getColor(getContext(), R.color.wt_dryk_red_color));
                // Adds the day suffix, so "7" is shown as "7天".
                holder.daysView.setText(model.days + "天");
                holder.daysView.setTextColor(
                        ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
            }
            // The background is applied outside the null check, so every row gets the current
            // theme's drawable.
            convertView.setBackgroundResource(
                    ThemeManager.getDrawableRes(getContext(), R.drawable.guozhai_item_bg));
            return convertView;
        }

        public void setModels(List<GuoZhaiListDataModel> guozhaiDataModelList) {
            this.models = guozhaiDataModelList;
        }

    }

    public class ViewHolder {
        public TextView nameView;
        public TextView codeView;
        public HXUIDigitalTextView annualYieldView;
        public HXUIDigitalTextView dailyProfitView;
        public HXUIDigitalTextView daysView;
    }
}
