/*
 * Turns each pushed quote into a twenty-row, three-column order-book table: ten sell rows first,
 * then ten buy rows, each with a side label, a price and a volume. Prices are coloured red above
 * the previous close, green below it, and black otherwise. onCreateView inflates the layout,
 * resolves the three colours, wires the L2 button and the remaining-days text, then calls the base
 * class. onPush rebuilds the whole row list on every quote and hands it to L2TenPriceView, which
 * is told where the sell/buy divider falls and is then refreshed.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateto.core.QuoteItem;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.L2TenPriceView;
import com.jalvirex.aqf.bean.ItemData;
import com.jalvirex.aqf.bean.RowItemData;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;

import java.util.ArrayList;

public class TenFragment extends BaseTenFragment {

    /**
     * Custom table view that receives the complete row list on every push; it is created in
     * onCreateView, so onPush must not run before that.
     */
    private L2TenPriceView tenPriceView;
    /**
     * These three colour ints are resolved once in onCreateView; until then they are 0, and every
     * cell built in onPush takes its colour from them.
     */
    int colorBlack;
    int colorRed;
    int colorGreen;
    private View btnMyL2;
    private TextView tvL2RemainDays;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_l2_stock_detail_ten_price, null);
        tenPriceView = view.findViewById(R.id.tem_price_view);
        colorBlack = getResources().getColor(R.color.text_color_4c555f);
        colorRed = getResources().getColor(R.color.btn_red_ff443c);
        colorGreen = getResources().getColor(R.color.btn_green_0aa858);
        btnMyL2 = view.findViewById(R.id.btn_my_l2);
        btnMyL2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.goMyL2(getContext());
            }
        });
        tvL2RemainDays = view.findViewById(R.id.tv_days);
        tvL2RemainDays.setText(Utils.getL2RemainDays(getContext()));
        // The base onCreateView runs only after this fragment's own views are wired, and its
        // return value is discarded; the layout inflated above is what gets returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onPush(QuoteItem quoteItem) {
        // Stays NaN when preClosePrice is null or unparseable (both throw and are swallowed). Then
        // no price compares above or below it and every price keeps black.
        double preClose = Double.NaN;
        try {
            preClose = Double.parseDouble(quoteItem.preClosePrice);
        } catch (Exception e) {}
        // Row order is the display order: indices 0 to 9 hold the sell side and 10 to 19 the buy
        // side.
        ArrayList<RowItemData> rowItemDataList = new ArrayList<>();
        // 卖盘显示
        //初始化每一行
        for (int i = 0; i < 10; i++) {
            RowItemData rowItemData = new RowItemData();
            rowItemData.setBitmap(null);
            ArrayList<ItemData> itemDataList = new ArrayList<>();

            //第一列
            ItemData itemData = new ItemData();
            // Labels count down, so row i=0 reads "卖10" and row i=9 reads "卖1".
            itemData.setContent("卖" + (10 - i));
            itemData.setTextColor(colorBlack);
            itemDataList.add(itemData);
            //第二列
            itemData = new ItemData();
            itemData.setTextColor(colorBlack);
            // The price lists put the best level at index 0, so index = 9 - i places the farthest
            // sell level at the top. For example, i=0 reads sellPrices[9] and i=9 reads
            // sellPrices[0], directly above the buy side.
            int index = 9 - i;
            // A missing or short list shows "--". With five sell levels, rows i=0 to 4 (indices 9
            // to 5) are dashes and rows 5 to 9 show real prices.
            if (quoteItem.sellPrices == null || index >= quoteItem.sellPrices.size()) {
                itemData.setContent("--");
            } else {
                String sellPrice = quoteItem.sellPrices.get(index);
                // Both placeholder strings are shown as "--" and keep the black colour set above.
                if ("--".equals(sellPrice) || "一".equals(sellPrice)) {
                    itemData.setContent("--");
                } else {
                    // If parsing fails, the value stays 0, and that 0 is formatted with mType and
                    // compared against preClose like any other price.
                    double fSellPrice = 0;
                    try {
                        fSellPrice = Double.parseDouble(sellPrice);
                    } catch (Exception e) {}
                    itemData.setContent(NumberUtils.format(String.valueOf(fSellPrice), mType, "--"));
                    // A price equal to preClose, or any comparison with a NaN preClose, matches
                    // neither branch and leaves the cell black.
                    if (fSellPrice > preClose) {
                        itemData.setTextColor(colorRed);
                    } else if (fSellPrice < preClose) {
                        itemData.setTextColor(colorGreen);
                    }
                }
            }
            itemDataList.add(itemData);
            //第三列
            itemData = new ItemData();
            if (quoteItem.sellVolumes == null || index >= quoteItem.sellVolumes.size()) {
                itemData.setContent("--");
            } else {
                double amount = NumberUtils.getDoubleValue(quoteItem.sellVolumes.get(index));
                String value = PankouUtil.getVolume(amount, "--");
                itemData.setContent(value);
                itemData.setTextColor(colorBlack);
            }
            // Whichever branch ran, the volume cell ends up black; volumes carry no up/down
            // colouring.
            itemData.setTextColor(colorBlack);
            itemDataList.add(itemData);

            rowItemData.setItemDataList(itemDataList);
            rowItemDataList.add(rowItemData);
        }

//          买盘显示
        for (int i = 0; i < 10; i++) {
            RowItemData rowItemData = new RowItemData();
            rowItemData.setBitmap(null);
            ArrayList<ItemData> itemDataList = new ArrayList<>();

            //第一列
            ItemData itemData = new ItemData();
            // The buy side counts up from "买1" with no index flipping, so buyPrices[0] sits right
            // under "卖1" and the best bid and ask meet at the divider.
            itemData.setContent("买" + (i + 1));
            itemData.setTextColor(colorBlack);
            itemDataList.add(itemData);
            //第二列
            itemData = new ItemData();
            if (quoteItem.buyPrices == null || i >= quoteItem.buyPrices.size()) {
                itemData.setContent("--");
            } else {
                String buyPrice = quoteItem.buyPrices.get(i);
                itemData.setTextColor(colorBlack);
                if ("--".equals(buyPrice) || "一".equals(buyPrice)) {
                    itemData.setContent("--");
                } else {
                    // Buy prices go through NumberUtils.getDoubleValue rather than the try/parse
                    // used on the sell side; the result is then formatted and coloured the same
                    // way.
                    double fBuyPrice = NumberUtils.getDoubleValue(buyPrice);
                    itemData.setContent(NumberUtils.format(String.valueOf(fBuyPrice), mType, "--"));
                    if (fBuyPrice > preClose) {
                        itemData.setTextColor(colorRed);
                    } else if (fBuyPrice < preClose) {
                        itemData.setTextColor(colorGreen);
                    }
                }
            }
            itemDataList.add(itemData);
            //第三列
            itemData = new ItemData();
            itemData.setTextColor(colorBlack);
            if (quoteItem.buyVolumes == null || i >= quoteItem.buyVolumes.size()) {
                itemData.setContent("--");
            } else {
                double amount = NumberUtils.getDoubleValue(quoteItem.buyVolumes.get(i));
                String value = PankouUtil.getVolume(amount, "--");
                itemData.setContent(value);
            }
            itemDataList.add(itemData);

            rowItemData.setItemDataList(itemDataList);
            rowItemDataList.add(rowItemData);
        }
        tenPriceView.setRowData(rowItemDataList);

        // 10 is the index of the first buy row, the boundary between the two loops above.
        // notifyDateSetChanged then makes the view redraw with the new rows.
        tenPriceView.showDivLineIndex(10);
        tenPriceView.notifyDateSetChanged();
    }

    /**
     * Only delegates to the base class; all view setup lives in onCreateView.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
    }
}
