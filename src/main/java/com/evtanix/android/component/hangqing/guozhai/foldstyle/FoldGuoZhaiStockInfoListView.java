/*
 * A LinearLayout that shows bond rows in a list that folds to at most PREVIEW_COUNT rows and
 * unfolds to show them all, with the "more" TextView switching between the two states.
 * onFinishInflate calls initView, which binds the list view, adapter and button. iniViewData
 * stores the title, and initData stores the rows and fills the adapter according to foldStatus.
 * Each fold or unfold hands the adapter a new list, then posts the button label change and the
 * adapter refresh to the view's message queue. onClick switches the state and flips foldStatus,
 * which initTheme and later initData calls read.
 */
package com.evtanix.android.component.hangqing.guozhai.foldstyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.hangqing.guozhai.GuoZhaiListDataModel;
import com.evtanix.android.component.hangqing.guozhai.GuozhaiNoScrollListView;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示个股信息
 */
public class FoldGuoZhaiStockInfoListView extends LinearLayout implements View.OnClickListener {

    public GuozhaiNoScrollListView stockListView;//个股列表
    public StockListAdapter stockAdapter;
    public TextView moreButton;//更多按钮
    public String[] cbasData = new String[2];
    /**
     * Full row set. Only the first PREVIEW_COUNT entries reach the adapter while folded. initData
     * may assign the caller's own list object here.
     */
    public List<GuoZhaiListDataModel> models = new ArrayList<>();

    public String title;
    public boolean foldStatus = true;//true:折叠，false:未折叠
    /**
     * 折叠后显示个数
     */
    public static final int PREVIEW_COUNT = 5;

    public FoldGuoZhaiStockInfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoldGuoZhaiStockInfoListView(Context context) {
        super(context);
    }

    public FoldGuoZhaiStockInfoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Looks up the title TextView by id on each call and shows the title stored by iniViewData;
     * null shows empty text.
     */
    public final void refreshTitle() {
        TextView tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText(title);
    }

    public void iniViewData(String[] cbasObj, String listTitle) {
        cbasData = cbasObj;
        this.title = listTitle;
    }

    /**
     * Called from onFinishInflate, so it runs before any other method that uses stockAdapter or
     * moreButton.
     */
    public void initView() {
        stockListView = (GuozhaiNoScrollListView) findViewById(R.id.stock_list);
        stockAdapter = new StockListAdapter();
        stockListView.setAdapter(stockAdapter);

        moreButton = (TextView) findViewById(R.id.more);
        moreButton.setOnClickListener(this);
    }

    /**
     * A null or empty argument leaves models as it was. The adapter is still refilled from models
     * according to the current fold state.
     */
    public void initData(List<GuoZhaiListDataModel> guozhaiHushiDataModels) {

        if (guozhaiHushiDataModels != null && guozhaiHushiDataModels.size() > 0) {
            this.models = guozhaiHushiDataModels;
        }

        if (foldStatus) {
            collapseList(models, stockAdapter, moreButton);
        } else {
            expandList(models, stockAdapter, moreButton);
        }
    }

    /**
     * Needs initView to have run first, because stockAdapter and moreButton must be non-null. The
     * button label is set to match the fold state.
     */
    public void initTheme() {
        refreshTitle();
        stockAdapter.notifyDataSetChanged();
        moreButton.setText(getResources().getString(foldStatus ? R.string.more_txt : R.string.hx_hangqing_pack_up));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.more) {
            // toggleFold must get the state from before the click: true (folded) makes it expand.
            // The state is flipped only afterwards, so swapping these two lines would redo the
            // current state instead of switching it.
            toggleFold(models, stockAdapter, moreButton, foldStatus);
            foldStatus = !foldStatus;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    /**
     * Has no effect if called before initView has found the list view.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        if (stockListView != null) {
            stockListView.setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * 折叠展开列表
     *
     * @param models                折叠前后的数据集
     * @param guozhaiStockListAdapter 适配器
     */
    public final void toggleFold(List<GuoZhaiListDataModel> models,
                            final StockListAdapter guozhaiStockListAdapter, final TextView moreText, boolean status) {

        // status is the state before the switch: true expands to all rows, false collapses to the
        // preview.
        if (status) {
            expandList(models, guozhaiStockListAdapter, moreText);
        } else {
            collapseList(models, guozhaiStockListAdapter, moreText);
        }
    }

    /**
     * 展开列表
     *
     * @param models                折叠前后的数据集
     * @param guozhaiStockListAdapter 适配器
     */
    public final void expandList(List<GuoZhaiListDataModel> models, final StockListAdapter guozhaiStockListAdapter, final TextView moreText) {

        // Returns without changing anything if the adapter is null, for example when called before
        // initView.
        if (models == null || guozhaiStockListAdapter ==null) {
            return;
        }

        // The adapter gets its own copy, so it holds a different list object from the one passed
        // in.
        List<GuoZhaiListDataModel> data = new ArrayList<>();
        data.addAll(models);

        guozhaiStockListAdapter.setModels(data);

        // The label change and adapter refresh run later on the view's message queue, after
        // setModels has already swapped the data.
        post(new Runnable() {
            @Override
            public void run() {
                moreText.setText(getResources().getString(R.string.hx_hangqing_pack_up));
                guozhaiStockListAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 收起列表
     *
     * @param models                折叠前后的数据集
     * @param guozhaiStockListAdapter 适配器
     */
    public final void collapseList(List<GuoZhaiListDataModel> models, final StockListAdapter guozhaiStockListAdapter, final TextView moreText) {

        if (models == null || guozhaiStockListAdapter == null) {
            return;
        }

        List<GuoZhaiListDataModel> data = new ArrayList<>();
        // Takes the first min(PREVIEW_COUNT, size) rows: 8 rows give 5, 3 rows give 3, and an
        // empty list gives an empty adapter.
        for (int i = 0; i < Math.min(FoldGuoZhaiStockInfoListView.PREVIEW_COUNT, models.size()); i++) {
            data.add(models.get(i));
        }
        guozhaiStockListAdapter.setModels(data);

        post(new Runnable() {
            @Override
            public void run() {
                moreText.setText(getResources().getString(R.string.more_txt));
                guozhaiStockListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows whatever list setModels last handed it; getCount treats a null list as zero rows.
     */
    public class StockListAdapter extends BaseAdapter {

        public List<GuoZhaiListDataModel> models;

        @Override
        public int getCount() {

            return models == null ? 0 : models.size();
        }

        @Override
        public Object getItem(int position) {

            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            StockItemHolder holder;
            // A new row view is inflated and its six TextViews are cached in a holder tag. A
            // recycled view reuses that holder, so the lookups run only once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.foldstyle_guozhai_list_item, null);
                holder = new StockItemHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.stockName);
                holder.codeView = (TextView) convertView.findViewById(R.id.stockCode);
                holder.annualRateView = (TextView) convertView.findViewById(R.id.nianhuayilv);
                holder.dailyGainView = (TextView) convertView.findViewById(R.id.rishouyi);
                holder.gainView = (TextView) convertView.findViewById(R.id.shouyi);
                holder.daysView = (TextView) convertView.findViewById(R.id.zhankuandays);
                convertView.setTag(holder);
            } else {
                holder = (StockItemHolder) convertView.getTag();
            }
            // The divider is looked up on every bind and made visible for each row, including
            // reused views.
            View dividerView = convertView.findViewById(R.id.guozhai_listitem_divider);
            if (dividerView != null) {
                dividerView.setVisibility(View.VISIBLE);
            }
            GuoZhaiListDataModel guozhaiDataModel = models.get(position);
            // A null model leaves a recycled row showing the texts of the row it last held.
            if (guozhaiDataModel != null) {
                holder.nameView.setText(guozhaiDataModel.stockName);
                holder.nameView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
                holder.codeView.setText(guozhaiDataModel.stockCode);
                holder.codeView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text3));
                // Appends a percent sign to the raw rate, so "2.35" shows as "2.35%".
                holder.annualRateView.setText(String.format("%s%s", guozhaiDataModel.annualRate, "%"));
                holder.annualRateView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
                holder.dailyGainView.setText(guozhaiDataModel.dailyIncome);
                holder.dailyGainView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_red));

                holder.gainView.setText(guozhaiDataModel.incomeDate);
                holder.gainView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text3));

                // occupyDays is shown with the 天 suffix, e.g. "7" becomes "7天".
                holder.daysView.setText(guozhaiDataModel.occupyDays + "天");
                holder.daysView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
            }

            return convertView;
        }

        /**
         * Keeps the given list object itself; expandList and collapseList always pass a new list.
         */
        public void setModels(List<GuoZhaiListDataModel> guozhaiDataModelList) {

            this.models = guozhaiDataModelList;
        }
    }

    /**
     * Caches the six row TextViews, filled once per inflated row in getView.
     */
    public class StockItemHolder {

        public TextView nameView;
        public TextView codeView;
        public TextView annualRateView;
        public TextView dailyGainView;
        public TextView gainView;
        public TextView daysView;

    }
}
