/*
 * Builds and fills one row of a scrolling quote table. The left title shows the name and the code,
 * with a category icon before the code when one exists, and the right side has one auto-sizing
 * cell per column id. The constructor finds the price column among the ids before building the
 * views. bindViewHolder keeps the bean for the click handlers and derives the price change from
 * the price cell and yesterday's price. It then formats each cell by the stock's state: exited,
 * suspended or trading. Taps on the row or on the right cells open the market info page for the
 * bound bean.
 */
package com.obdatro.imaster.quotation.holders;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.basics.uikit.adapter.MultiTypeViewHolder;
import com.obdatro.basics.uikit.style.CenterAlignImageSpan;
import com.obdatro.basics.uikit.widget.ScrollerTableLayout;
import com.obdatro.basics.uikit.widget.SimpleAutoSizeTextView;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.utils.CalculateUtils;
import com.obdatro.imaster.quotation.utils.StockTextViewFormat;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.StockCategoryIconUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;

import java.util.List;

public class MultiTypeContentViewHolder extends MultiTypeViewHolder<MultiTypeListBean> {

    private TextView tvName;
    private TextView tvCode;
    private TextView[] textViews;
    /**
     * Index in ids of the first column whose id is 2, or -1 when there is none. It is also used as
     * an index into the data list, so the data must be in the same order as ids.
     */
    private int pricePosition = -1;
    /**
     * The last bound bean, read by the click listeners. Taps before the first bind do nothing.
     */
    private MultiTypeListBean bean;
    private final int[] ids;

    public MultiTypeContentViewHolder(ViewGroup parent, ScrollerTableLayout.ScrollerHelper scrollerHelper, int[] ids) {
        super(parent, scrollerHelper);
        this.ids = ids;
        for (int i = 0; ids != null && i < ids.length; i++) {
            if (ids[i] == 2) {//价格
                pricePosition = i;
                break;
            }
        }
        initViews();
    }

    private void initViews() {
        int width = CalculateUtils.getMultiContentAloneWidth(itemView.getContext());
        View itemTitle = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_multi_type_simple_title_layout, null);
        tvName = (TextView) itemTitle.findViewById(R.id.tv_name);
        tvCode = (TextView) itemTitle.findViewById(R.id.tv_code);
        leftLayout.addView(itemTitle);
        ViewGroup.LayoutParams layoutParams = itemTitle.getLayoutParams();
        // The title was inflated without a parent, so its layout params exist only after
        // leftLayout.addView.
        layoutParams.width = CalculateUtils.getMultiTitleWidth(itemView.getContext());
        itemTitle.setLayoutParams(layoutParams);
        tvName.setMaxLines(1);
        // The name is kept 12dp narrower than the title column and limited to one line.
        tvName.setWidth(CalculateUtils.getMultiTitleWidth(tvName.getContext()) - CalculateUtils.dp(tvName.getContext(), 12));
        tvName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_color_gray_3));
        tvName.setGravity(Gravity.START | Gravity.BOTTOM);
        tvName.setFocusable(false);
        tvCode.setFocusable(false);
        tvCode.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_color_gray_9));
        tvCode.setTypeface(Typeface.DEFAULT_BOLD);
        // One cell per id in the same order, so cell i shows data entry i under column ids[i].
        textViews = new TextView[ids.length];

        for (int i = 0; i < ids.length; i++) {
            textViews[i] = new SimpleAutoSizeTextView(itemView.getContext());
            final TextView textView = textViews[i];
            rightLayout.addView(textView);
            textView.setWidth(width);
            textView.setFocusable(false);
            textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            textView.setMaxLines(1);
            textView.setPadding(0, 0, CalculateUtils.dp(itemView.getContext(), 12), 0);
            textView.setTextSize(16);
            textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_color_gray_3));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        rootView.setOnClickListener(v -> {
            if (bean != null) {
                SecuritiesMarketInfoActivity.open(itemView.getContext(), bean);
            }
        });
        // The same action is set on rightLayout, so taps on the right cells also open the page.
        rightLayout.setOnClickListener(v -> {
            if (bean != null) {
                SecuritiesMarketInfoActivity.open(itemView.getContext(), bean);
            }
        });
    }

    @Override
    protected void bindViewHolder(int position, MultiTypeListBean bean) {
        super.bindViewHolder(position, bean);
        this.bean = bean;
        tvName.setText(bean.getName());
        if (StockCategoryIconUtils.getIconResId(bean) > 0) {
            // Two leading spaces are added, and the icon span replaces only the first one. The
            // second space is left as the gap before the code: "600000" becomes icon, space,
            // "600000".
            SpannableString spannable = new SpannableString("  " + bean.getCode());
            spannable.setSpan(new CenterAlignImageSpan(tvCode.getContext(), StockCategoryIconUtils.getIconResId(bean)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCode.setText(spannable);
        } else {
            tvCode.setText(bean.getCode());
        }

        final List<String> listData = bean.getData();
        String str;
        // Stays 0 when there is no price column or its entry is empty, and the formatters then
        // receive 0.
        double priceChange = 0;
        if (pricePosition > -1) {
            // listData is read with no null check, so a bean bound here must carry a data list.
            if (pricePosition < listData.size()) {
                str = String.valueOf(listData.get(pricePosition));
            } else {
                str = "";
            }
            if (!TextUtils.isEmpty(str)) {
                // The entry minus yesterday's price: "10.50" against "10.00" gives 0.5. This same
                // value is passed to every cell's formatter.
                priceChange = NumberUtils.getDoubleValue(str) - NumberUtils.getDoubleValue(bean.getYesterdayPrice());//涨跌额
            }
        }
        for (int i = 0; i < textViews.length; i++) {
            // The exited check comes first, so a state matching both exited and suspended shows
            // "--".
            if (StockTypeHelper.isExitStock(bean.getIssuspend())) {
                textViews[i].setText("--");
                textViews[i].setTextColor(ContextCompat.getColor(textViews[i].getContext(), R.color.text_color_gray_3));
            } else if (StockTypeHelper.isSuspendStock(bean.getIssuspend())) {
                // For suspended rows every column reads its data entry directly; columns past the
                // end of the data list show "--".
                if (i < listData.size()) {
                    // The suspended formatter is given the column id, so each column can show its
                    // own suspended text.
                    StockTextViewFormat.stockStopFormatTv(ids[i], textViews[i], String.valueOf(listData.get(i)), bean.getType());
                } else {
                    textViews[i].setText("--");
                    textViews[i].setTextColor(ContextCompat.getColor(textViews[i].getContext(), R.color.text_color_gray_6));
                }
            } else {
                if (i < listData.size()) {
                    str = String.valueOf(listData.get(i));
                } else {
                    str = "";
                }
                if (!TextUtils.isEmpty(str)) {
                    // The price cell goes through the price formatter. The other cells are
                    // formatted by their id.
                    if (i == pricePosition) {
                        StockTextViewFormat.stockPriceFormatTv(textViews[i], str, priceChange, bean.getType());
                    } else {
                        StockTextViewFormat.stockFormatTvByType(textViews[i], str, priceChange, ids[i], bean.getType());
                    }
                } else {
                    textViews[i].setText("--");
                    textViews[i].setTextColor(ContextCompat.getColor(textViews[i].getContext(), R.color.text_color_gray_6));
                }
            }
        }
    }

    public TextView[] getTextViews() {
        return textViews;
    }

    public TextView getTvCode() {
        return tvCode;
    }

    public TextView getTvName() {
        return tvName;
    }

}
