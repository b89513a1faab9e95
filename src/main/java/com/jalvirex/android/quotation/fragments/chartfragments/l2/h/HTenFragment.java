/*
 * Builds a twenty-row order book from each pushed quote and hands it to an L2TenPriceView.
 * onCreateView inflates the layout, resolves three text colors and wires the goMyL2 button and the
 * remaining-days label before it calls the base class. onPush reads the quote's sell and buy price
 * and volume lists and builds a label cell, a price cell and a volume cell for each row, then
 * refreshes the view. The first ten rows cover the sell side from the deepest level to the
 * nearest. The last ten cover the buy side from the nearest level outward, and a divider is drawn
 * between the two halves.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2.h;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateto.core.QuoteItem;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.BaseTenFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.Utils;
import com.jalvirex.android.quotation.views.L2TenPriceView;
import com.jalvirex.aqf.bean.ItemData;
import com.jalvirex.aqf.bean.RowItemData;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;

import java.util.ArrayList;

/**
 * 盘口
 */
public class HTenFragment extends BaseTenFragment {

    private View btnMyL2;
    private TextView tvL2RemainDays;
    private L2TenPriceView tenPriceView;
    /**
     * Resolved in onCreateView and used by onPush: red for a price above the previous close, green
     * for one below it, black for labels, volumes and equal prices.
     */
    int colorBlack;
    int colorRed;
    int colorGreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_l2_h_stock_detail_ten_price, null);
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
        // The base class runs after the fields above are set, and its returned view is discarded
        // in favor of the one inflated here.
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }
    
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view,savedInstanceState);
    }

    @Override
    public void onPush(QuoteItem quoteItem) {
        // Stays 0 if the previous close is missing or is not a number, so in that case every
        // positive price compares above it and turns red.
        double preClosePrice = 0;
        try {
            preClosePrice = Double.parseDouble(quoteItem.preClosePrice);
        } catch (Exception e) {
        }
        ArrayList<RowItemData> dataList = new ArrayList<>();
        // Walks the sell levels from deepest to nearest: i=0 reads index 9 and gets label suffix
        // 10, and i=9 reads index 0 and gets suffix 1.
        for (int i = 0; i < 10; i++) {
            RowItemData item = new RowItemData();
            item.setBitmap(null);
            ArrayList<ItemData> itemList = new ArrayList<>();

            ItemData sourceContent = new ItemData();
            sourceContent.setContent("卖" + (10 - i));
            sourceContent.setTextColor(colorBlack);

            itemList.add(sourceContent);

            ItemData valueItem = new ItemData();
            valueItem.setTextColor(colorBlack);
            int index = 10 - i - 1;
            // Levels past the end of the list, or any level when the list is null, show "--" in
            // black. For example, a quote with only five sell prices leaves the first five rows as
            // "--".
            if((quoteItem.sellPrices != null) && index < quoteItem.sellPrices.size()){
                String priceText = quoteItem.sellPrices.get(index);
                // Either placeholder string is shown as "--" and keeps the black color, because
                // there is no number to compare.
                if("--".equals(priceText) || "一".equals(priceText)){
                    valueItem.setContent("--");
                } else {
                    double price = 0;
                    try {
                        // A price that does not parse stays 0 and is formatted and compared as 0.
                        price = Double.parseDouble(priceText);
                    } catch (Exception e){}
                    // The double goes back to text through String.valueOf before formatting, so a
                    // price of 12.5 is passed as "12.5" together with mType.
                    valueItem.setContent(NumberUtils.format(String.valueOf(price), mType, "--"));
                    // A price equal to the previous close keeps the black color set above.
                    if(price > preClosePrice){
                        valueItem.setTextColor(colorRed);
                    } else if(price < preClosePrice){
                        valueItem.setTextColor(colorGreen);
                    }
                }
            } else {
                valueItem.setContent("--");
            }
            
            itemList.add(valueItem);

            ItemData rateItem = new ItemData();
            if((quoteItem.sellVolumes != null) && index < quoteItem.sellVolumes.size()){
                // The volume text is read at the same index as the price, so each row's price and
                // volume belong to the same level.
                rateItem.setContent(PankouUtil.getVolume(NumberUtils.getDoubleValue(quoteItem.sellVolumes.get(index)), "--"));
                rateItem.setTextColor(colorBlack);
            } else {
                rateItem.setContent("--");
                rateItem.setTextColor(colorBlack);
            }
            itemList.add(rateItem);
            item.setItemDataList(itemList);
            dataList.add(item);
        }

        // Buy levels run the other way: i=0 reads index 0 and gets label suffix 1, and i=9 reads
        // index 9 and gets suffix 10.
        for (int i = 0; i < 10; i++) {
            RowItemData item = new RowItemData();
            item.setBitmap(null);
            ArrayList<ItemData> itemList = new ArrayList<>();

            ItemData sourceContent = new ItemData();
            sourceContent.setContent("买" + (i + 1));

            sourceContent.setTextColor(colorBlack);
            itemList.add(sourceContent);

            ItemData valueItem = new ItemData();
            if((quoteItem.buyPrices != null) && i < quoteItem.buyPrices.size()){
                String priceText = quoteItem.buyPrices.get(i);
                valueItem.setTextColor(colorBlack);
                if("--".equals(priceText) || "一".equals(priceText)){
                    valueItem.setContent("--");
                } else {
                    // Unlike the sell side, the price is parsed here through
                    // NumberUtils.getDoubleValue.
                    double price = NumberUtils.getDoubleValue(priceText);
                    valueItem.setContent(NumberUtils.format(String.valueOf(price), mType, "--"));
                    if(price > preClosePrice){
                        valueItem.setTextColor(colorRed);
                    } else if(price < preClosePrice){
                        valueItem.setTextColor(colorGreen);
                    }
                }
            } else {
                valueItem.setContent("--");
            }
            itemList.add(valueItem);

            ItemData rateItem = new ItemData();
            rateItem.setTextColor(colorBlack);
            if((quoteItem.buyVolumes != null) && i < quoteItem.buyVolumes.size()){
                rateItem.setContent(PankouUtil.getVolume(NumberUtils.getDoubleValue(quoteItem.buyVolumes.get(i)), "--"));
            } else {
                rateItem.setContent("--");
            }
            itemList.add(rateItem);
            item.setItemDataList(itemList);
            dataList.add(item);
        }

        // Row 10 is the first buy row, so the divider falls between the two halves. The notify
        // call comes last, so the view redraws with both the new rows and the divider.
        tenPriceView.setRowData(dataList);
        tenPriceView.showDivLineIndex(10);
        tenPriceView.notifyDateSetChanged();
    }
}
