/*
 * Binds one row of a market quote list whose columns follow the adapter's chosen sort fields.
 * onCreateViewHolder inflates the row and builds a NormalMarketViewHolder. The holder sizes the
 * name column and the three value columns once, when it is constructed. update then fills the row
 * from one MultiTypeListBean: name, code, category icon, and data indices 0 to 2 for tv1 to tv3.
 * How each value column is shown depends on whether the item is exited, suspended or trading
 * normally.
 */
package com.obdatro.imaster.quotation.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.obdatro.imaster.quotation.utils.CalculateUtils;
import com.obdatro.imaster.quotation.utils.StockTextViewFormat;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.StockCategoryIconUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;

public class SampleNormalMarketListAdapter extends BaseMarketListAdapter {
    @Override
    protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false lets the root layout params resolve against the
        // parent without adding the row to it; the holder then takes ownership of the view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_list_normal, parent, false);
        return new NormalMarketViewHolder(itemView, this);
    }

    /**
     * A non-static inner class, so update can read the adapter's fields array to learn which sort
     * field each value column shows.
     */
    private class NormalMarketViewHolder extends RecycleViewHolder<MultiTypeListBean> {
        //名称
        TextView tvName;
        //编码
        TextView tvCode;
        //第一个排序的TextView
        TextView tv1;
        //第二个排序的TextView
        TextView tv2;
        //第三个排序的TextView
        TextView tv3;
        //股票ICON
        ImageView imgIcon;

        public NormalMarketViewHolder(View itemView, RecycleBaseAdapter<MultiTypeListBean> adapter) {
            super(itemView, adapter);
            tvName = findView(R.id.name);
            tvCode = findView(R.id.code);
            tv1 = findView(R.id.tv1);
            tv2 = findView(R.id.tv2);
            tv3 = findView(R.id.tv3);
            imgIcon = findView(R.id.icon);
            tvName.setWidth(CalculateUtils.getMultiTitleWidth(tvName.getContext()));
            tvName.setMaxLines(1);
            // All three value columns get the same width, computed for three content columns, so
            // they line up from row to row.
            int textWidth = CalculateUtils.getMultiContentAloneWidth(tvName.getContext(), 3);
            // The casts need tv1 to tv3 to be direct children of a ConstraintLayout in
            // item_market_list_normal; otherwise this throws ClassCastException.
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) tv1.getLayoutParams();
            params1.width = textWidth;
            tv1.setLayoutParams(params1);
            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) tv2.getLayoutParams();
            params2.width = textWidth;
            tv2.setLayoutParams(params2);
            ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) tv3.getLayoutParams();
            params3.width = textWidth;
            tv3.setLayoutParams(params3);
            // 12dp of left padding on the name and 12dp of right padding on each value column keep
            // the text off the row edges.
            tvName.setPadding(CalculateUtils.dp(tvName.getContext(), 12F),0,0,0);
            tv1.setPadding(0,0,CalculateUtils.dp(tvName.getContext(), 12F),0);
            tv2.setPadding(0,0,CalculateUtils.dp(tvName.getContext(), 12F),0);
            tv3.setPadding(0,0,CalculateUtils.dp(tvName.getContext(), 12F),0);
        }
    
    
        @Override
        protected void update(MultiTypeListBean listBean, int position) {
            this.tvName.setText(listBean.getName());
            this.tvCode.setText(listBean.getCode());
            // A resource id above zero means the item has a category icon. Any other value hides
            // the view with GONE, so the name and code take up the freed space.
            int stockIcon = StockCategoryIconUtils.getIconResId(listBean);
            if (stockIcon > 0) {
                this.imgIcon.setImageResource(stockIcon);
                this.imgIcon.setVisibility(View.VISIBLE);
            } else {
                this.imgIcon.setImageResource(stockIcon);
                this.imgIcon.setVisibility(View.GONE);
            }
            // priceNow holds the change from the previous close, not the price. For example,
            // data[0] "10.50" with yesterday "10.00" gives 0.50. It stays 0 when the current price
            // string is empty.
            double priceNow = 0;
            String nowPrice = String.valueOf(listBean.getData().get(0));
            //获取涨跌
            if (!TextUtils.isEmpty(nowPrice)) {
                priceNow = NumberUtils.getDoubleValue(nowPrice) - NumberUtils.getDoubleValue(listBean.getYesterdayPrice());
            }
            // Exited items show "--" in gray in all three columns, whatever the sort fields are.
            if (StockTypeHelper.isExitStock(listBean.getIssuspend())) {
                tv1.setText("--");
                tv1.setTextColor(ContextCompat.getColor(tv1.getContext(), R.color.text_color_gray_3));
                tv2.setText("--");
                tv2.setTextColor(ContextCompat.getColor(tv2.getContext(), R.color.text_color_gray_3));
                tv3.setText("--");
                tv3.setTextColor(ContextCompat.getColor(tv3.getContext(), R.color.text_color_gray_3));
            } else if (StockTypeHelper.isSuspendStock(listBean.getIssuspend())) {
                // Suspended items still show their last price in tv1, formatted for the stock
                // type, but in gray, with a suspension label in tv2.
                String suspendPrice = NumberUtils.formatPriceByStockType(NumberUtils.getDoubleValue(String.valueOf(listBean.getData().get(0))), listBean.getType());
                tv1.setText(suspendPrice);
                tv1.setTextColor(ContextCompat.getColor(tv1.getContext(), R.color.text_color_gray_3));
                tv2.setText("停牌");
                tv2.setTextColor(ContextCompat.getColor(tv2.getContext(), R.color.text_color_gray_3));
                // 停牌时仅部分排序字段显示数值，其余显示为： --
                int sortField = fields[2];
                // Only sort fields 31, 27 and 6 keep a value for a suspended item. For those,
                // data[2] is shown with NumberUtils.formatToChinese; any other field in tv3 shows
                // "--".
                if (sortField == 31 || sortField == 27 || sortField == 6) {
                    String amount = NumberUtils.formatToChinese(NumberUtils.getDoubleValue(String.valueOf(listBean.getData().get(2))));
                    tv3.setText(amount);
                } else {
                    tv3.setText("--");
                }
                tv3.setTextColor(ContextCompat.getColor(tv3.getContext(), R.color.text_color_gray_3));
            } else {
                //重新设置文案颜色
                StockTextViewFormat.stockPriceFormatTv(tv1, String.valueOf(listBean.getData().get(0)), priceNow, listBean.getType());
                // For trading items, data index n is formatted with fields[n], so tv2 and tv3
                // follow the sort fields chosen for those columns. The change and the stock type
                // go to the format helpers along with each value.
                StockTextViewFormat.stockFormatTvByType(tv2, String.valueOf(listBean.getData().get(1)), priceNow, fields[1], listBean.getType());
                StockTextViewFormat.stockFormatTvByType(tv3, String.valueOf(listBean.getData().get(2)), priceNow, fields[2], listBean.getType());
            }
        }
    }
}
