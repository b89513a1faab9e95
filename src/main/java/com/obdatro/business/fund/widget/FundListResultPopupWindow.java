/*
 * Shows a stock result list in a full-width popup whose height the caller passes in. setStockList
 * fills or refreshes one lazily created StockAdapter and switches between the list and an empty
 * placeholder. Tapping a row hands its StockBean to the OnStockSelected listener and dismisses the
 * popup. Rows are built in code rather than inflated, with striped backgrounds, the name on the
 * left and the code on the right. If no listener is set, a tap does nothing and the popup stays
 * open.
 */
package com.obdatro.business.fund.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.business.fund.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.ListUtils;

import java.util.ArrayList;

public class FundListResultPopupWindow extends PopupWindow {
    private StockAdapter stockAdapter;
    private ListView listView;
    private Context context;
    private ImageView closeIv;
    private LinearLayout emptyLl;
    private OnStockSelected listener;
    private int height;

    public FundListResultPopupWindow(Context context, int height) {
        super(context);
        this.height = height;
        View view = LayoutInflater.from(context).inflate(R.layout.fund_pop_window_reits_result_layout, null);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置键盘弹出模式
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        closeIv = view.findViewById(R.id.close_iv);
        emptyLl = view.findViewById(R.id.empty_ll);
        listView = view.findViewById(R.id.data_list_view);
        listView.setDividerHeight(0);
        // Only a non-null item with a registered listener triggers the callback and the dismiss. A
        // null adapter list yields a null item, and the tap is ignored.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            if (stockAdapter != null) {
                StockBean stockBean = stockAdapter.getItem(position);
                if (stockBean != null && listener != null) {
                    listener.onStockSelected(stockBean);
                    this.dismiss();
                }
            }

        });
        closeIv.setOnClickListener(v -> dismiss());
        this.context = context;
        this.setContentView(view);
        // A transparent background means only the inflated layout's own drawing is visible.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height comes from the constructor argument, so the caller decides how much of the
        // screen the list covers.
        this.setHeight(height);
        this.setTouchable(true);
        this.setFocusable(true);
    }

    /**
     * Both branches hand the same list to the adapter, creating and attaching it on the first call
     * only, and then refresh it. They differ only in which of the list and emptyLl is shown. When
     * ListUtils.isNotEmpty rejects the list, the placeholder is visible and the ListView is
     * hidden.
     */
    public void setStockList(ArrayList<StockBean> stockBeans) {
        if (ListUtils.isNotEmpty(stockBeans)) {
            if (stockAdapter == null) {
                stockAdapter = new StockAdapter(stockBeans);
                listView.setAdapter(stockAdapter);
            } else {
                stockAdapter.setStockList(stockBeans);
            }
            stockAdapter.notifyDataSetChanged();
            emptyLl.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            if (stockAdapter == null) {
                stockAdapter = new StockAdapter(stockBeans);
                listView.setAdapter(stockAdapter);
            } else {
                stockAdapter.setStockList(stockBeans);
            }
            stockAdapter.notifyDataSetChanged();
            emptyLl.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    public void setOnStockSelectedListener(OnStockSelected listener) {
        this.listener = listener;
    }

    public interface OnStockSelected {
        void onStockSelected(StockBean stockCode);
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list appear
     * after notifyDataSetChanged.
     */
    public class StockAdapter extends BaseAdapter {
        private ArrayList<StockBean> stockBeans;

        public StockAdapter(ArrayList<StockBean> stockBeans) {
            this.stockBeans = stockBeans;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView can render before any data is
            // supplied.
            if (stockBeans != null) {
                return stockBeans.size();
            }
            return 0;
        }

        @Override
        public StockBean getItem(int position) {
            if (stockBeans != null) {
                return stockBeans.get(position);
            }
            return null;
        }

        /**
         * The position doubles as the id, so rows have no stable identity across data changes.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setStockList(ArrayList<StockBean> stockBeans) {
            this.stockBeans = stockBeans;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // A new row is a plain LinearLayout with a ViewHolder that builds its two TextViews. A
            // recycled row reuses the holder stored in its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = new LinearLayout(context);
                convertView.setTag(viewHolder);
                viewHolder.init(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            StockBean stockBean = getItem(position);
            viewHolder.stkName.setText(stockBean.stkName);
            viewHolder.stkCode.setText(stockBean.stkCode);
            // Parity picks the stripe colour: positions 0, 2 and 4 get color_f5f5f7, while 1, 3
            // and 5 get white. The colour is set on every bind because a recycled row still
            // carries the colour of its old position.
            if (position % 2 == 0) {
                convertView.setBackgroundResource(R.color.color_f5f5f7);
            } else {
                convertView.setBackgroundResource(R.color.color_white);
            }
            // Padding is reapplied on each bind, using DisplayUtils.dip2px(context, 12) on all
            // four sides of both texts.
            int padding = DisplayUtils.dip2px(context, 12);
            viewHolder.stkName.setPadding(padding, padding, padding, padding);
            viewHolder.stkCode.setPadding(padding, padding, padding, padding);
            return convertView;
        }

        class ViewHolder {
            public TextView stkName;
            public TextView stkCode;

            /**
             * root must be a LinearLayout, which is what getView creates.
             */
            public void init(View root) {
                LinearLayout linear = (LinearLayout) root;
                linear.setOrientation(LinearLayout.HORIZONTAL);
                linear.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linear.setGravity(Gravity.CENTER);

                stkName = new TextView(context);
                stkCode = new TextView(context);
                stkName.setTextSize(17);
                stkCode.setTextSize(17);
                stkCode.setTextAppearance(context, R.style.din_medium);
                stkName.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                stkCode.setTextColor(ContextCompat.getColor(context, R.color.color_333333));

                linear.addView(stkName);
                linear.addView(stkCode);

                // Layout params are read after addView, because addView gives the child default
                // LinearLayout params. Before that, getLayoutParams is null and the cast would
                // fail. Zero width with weight 1 lets the name fill whatever space the code's
                // wrapped width leaves.
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) stkName.getLayoutParams();
                p.weight = 1;
                p.width = 0;
                p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                stkName.setLayoutParams(p);

                stkName.setGravity(Gravity.START);
                stkCode.setGravity(Gravity.END);
            }
        }
    }
}
