/*
 * Builds one row from a fixed layout in which every column is a TextView held in a single array.
 * Cell 0 holds the name and cell 1 the code, stacked in a left column, and each id in ids gets one
 * right cell after them. The data factory decides the mode. In plate mode the first two data cells
 * use plate formatters, the others show plain text, and a tap opens a plate page. In stock mode
 * the cells are formatted by the stock's state and column id, with the price change computed from
 * the price column. bindViewHolder keeps the bean, and the row's click listener reads it.
 */
package com.obdatro.imaster.quotation.holders;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.basics.uikit.style.CenterAlignImageSpan;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.utils.CalculateUtils;
import com.obdatro.imaster.quotation.utils.IDataFactory;
import com.obdatro.imaster.quotation.utils.PlateDataFactory;
import com.obdatro.imaster.quotation.utils.StockTextViewFormat;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.StockCategoryIconUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class MultiTypeSimpleHolder extends BaseViewHolder<MultiTypeListBean> {

    private TextView[] textViews;
    private final int[] ids;
    private MultiTypeListBean listBean;
    /**
     * Cells below this index are the name and the code, so data index p is always the cell index
     * minus 2.
     */
    private final int contentStart = 2;
    private int pricePosition = -1; //价格所在位置，默认为-1
    /**
     * Only whether this is a PlateDataFactory is checked. That choice sets both the formatting and
     * the click target.
     */
    private final IDataFactory mDataFactory;

    public MultiTypeSimpleHolder(ViewGroup parent, int[] ids, IDataFactory dataFactory) {
        super(R.layout.item_multi_type_simple_layout, parent);
        this.ids = ids;
        this.mDataFactory = dataFactory;
        for (int i = 0; ids != null && i < ids.length; i++) {
            if (ids[i] == 2) {//价格
                pricePosition = i;
                break;
            }
        }
        initViews();
    }

    private void initViews() {
        // The cell width is computed from the number of data columns.
        int width = CalculateUtils.getMultiContentAloneWidth(itemView.getContext(), ids.length);
        int titleWidth = CalculateUtils.getMultiTitleWidth(itemView.getContext());
        LinearLayout rootView = (LinearLayout) itemView.findViewById(R.id.root_layout);
        // Example: 3 ids give 5 cells, the name, the code and three data cells.
        textViews = new TextView[ids.length + contentStart];
        {
            LinearLayout time = new LinearLayout(itemView.getContext());
            time.setOrientation(LinearLayout.VERTICAL);
            // The left column takes the shared title width, and the data cells follow it in
            // rootView.
            rootView.addView(time, new LinearLayout.LayoutParams(titleWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            time.setPadding(CalculateUtils.dp(itemView.getContext(), 12), 0, 0, 0);
            for (int i = 0; i < textViews.length; i++) {
                if (i != 1) { //the code line is a plain, non auto-sizing TextView
                    textViews[i] = new AutofitTextView(itemView.getContext());
                } else {
                    textViews[i] = new TextView(itemView.getContext());
                }
                final TextView textView = textViews[i];
                if (i > 0) {
                    if (i != 1) {
                        // ids[i - contentStart] maps a data cell to its column id. Only the five
                        // ids listed get a bold face, and every other data cell uses the normal
                        // one.
                        if (ids[i - contentStart] == 2
                                || ids[i - contentStart] == 1
                                || ids[i - contentStart] == 3
                                || ids[i - contentStart] == 63
                                || ids[i - contentStart] == 14) {
                            textView.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                            textView.setTypeface(Typeface.DEFAULT);
                        }
                    } else {
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                } else {
                    textView.setTypeface(Typeface.DEFAULT);
                }
                if (i == 0){
                    // Only the name cell gets a 24dp minimum height.
                    textView.setMinHeight(CalculateUtils.dp(itemView.getContext(), 24));
                }
                textView.setTextSize(i == 1 ? 12 : 16);
                textView.setMaxLines(1);
                // The code cell is smaller and a lighter gray, and every other cell uses the
                // darker text color.
                textView.setTextColor(ContextCompat.getColor(time.getContext(), i != 1 ? R.color.text_color_gray_3 : R.color.color_999999));
                if (i < contentStart) {
                    time.addView(textViews[i]);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    // Data cells sit in rootView at a fixed width with their text aligned right
                    // and 12dp of end padding.
                    textView.setWidth(width);
                    rootView.addView(textView);
                    textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    textView.setPadding(0, 0, CalculateUtils.dp(itemView.getContext(), 12), 0);
                }
            }
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is null until the first bind, so earlier taps do nothing.
                if (listBean == null) {
                    return;
                }
                if (mDataFactory instanceof PlateDataFactory) {
                    // A plate code containing "BK" has every "BK" removed and is opened under the
                    // "BK" market with type "71". For example, "BK0475" opens as code "0475".
                    if (listBean.getCode().contains("BK")) {
                        String code = listBean.getCode().replace("BK", "");
                        SecuritiesMarketInfoActivity.open(v.getContext(), listBean.getName(), "BK", code, "71");
                    } else {
                        // Other plate codes are opened with the market, code and type taken from
                        // the bean.
                        SecuritiesMarketInfoActivity.open(v.getContext(), listBean.getName(), listBean.getMarket(), listBean.getCode(),
                                String.valueOf(listBean.getType()));
                    }
                } else {
                    // In stock mode the whole bean is passed to the page.
                    SecuritiesMarketInfoActivity.open(itemView.getContext(), listBean);
                }
            }
        });
    }

    @Override
    protected void bindViewHolder(int position, MultiTypeListBean bean) {
        this.listBean = bean;
        String str;
        double priceChange = 0; //涨跌额
        // Plate rows skip the price change, so it stays 0 for them.
        if (pricePosition > -1 && !(mDataFactory instanceof PlateDataFactory)) {
            // getData is read with no null check, so every bean bound here must carry a data list.
            if (pricePosition < bean.getData().size()) {
                str = String.valueOf(bean.getData().get(pricePosition));
            } else {
                str = "";
            }
            if (!TextUtils.isEmpty(str)) {
                priceChange = NumberUtils.getDoubleValue(str) - NumberUtils.getDoubleValue(bean.getYesterdayPrice());
            }
        }
        for (int j = 0; j < textViews.length; j++) {
            if (j < contentStart) {
                if (j == 0) {//title
                    textViews[j].setText(bean.getName());
                } else {//code
                    if (StockCategoryIconUtils.getIconResId(bean) > 0) {
                        SpannableString spannable = new SpannableString("  " + bean.getCode());
                        spannable.setSpan(new CenterAlignImageSpan(textViews[j].getContext(), StockCategoryIconUtils.getIconResId(bean)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        textViews[j].setText(spannable);
                    } else {
                        textViews[j].setText(bean.getCode());
                    }
                }
            } else {//right data
                final List<String> header1 = bean.getData();
                int p = j - contentStart;
                // There is no bounds check, so the data list must have at least ids.length
                // entries.
                str = String.valueOf(header1.get(p));
                if (mDataFactory instanceof PlateDataFactory) {
                    // In plate mode the formatter is chosen by cell position, and the column ids
                    // are not checked. Cell 2 is the first data column and cell 3 the second.
                    if (j == 2) {
                        StockTextViewFormat.plateLimitPriceFormatTv(textViews[j], str);
                    } else if (j == 3) {
                        StockTextViewFormat.plateInFlowFormatTv(textViews[j], str);
                    } else {
                        textViews[j].setText(str);
                        // These plate cells are set to 14sp, smaller than the 16sp they were built
                        // with.
                        textViews[j].setTextSize(14);
                        textViews[j].setTextColor(ContextCompat.getColor(textViews[j].getContext(), R.color.text_color_gray_3));
                    }
                } else {
                    // The exited and suspended checks run only in stock mode. Exited comes first,
                    // so a state matching both shows "--".
                    if (StockTypeHelper.isExitStock(bean.getIssuspend())) {
                        textViews[j].setText("--");
                        textViews[j].setTextColor(ContextCompat.getColor(textViews[j].getContext(), R.color.text_color_gray_3));
                    } else if (StockTypeHelper.isSuspendStock(bean.getIssuspend())) {
                        StockTextViewFormat.stockStopFormatTv(ids[p], textViews[j], str, bean.getType());
                    } else if (p == pricePosition) {
                        StockTextViewFormat.stockPriceFormatTv(textViews[j], str, priceChange, bean.getType());
                    } else {
                        StockTextViewFormat.stockFormatTvByType(textViews[j], str, priceChange, ids[p], bean.getType());
                    }
                }
            }
        }
    }

    @Override
    protected void initView() {

    }

    public TextView[] getTextViews() {
        return textViews;
    }
}
