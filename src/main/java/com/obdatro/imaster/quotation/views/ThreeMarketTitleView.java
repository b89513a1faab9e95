/*
 * Shows two quote cards side by side, each with a name, a value, a change and a change percent,
 * plus a "more" button. setDataList stores the list, and refresh walks it and sends each usable
 * bean to setupView. setupView picks card 0 when the code is "899002" and card 1 otherwise, then
 * fills the texts, colours and card background from the bean's cache columns. Colours follow the
 * sign of the parsed numbers: QuotationConfigUtils up and down colours for positive and negative,
 * and a fixed grey for zero or unparsable text. Tapping a card opens SecuritiesMarketInfoActivity
 * for the bean last drawn there, and the "more" button posts a tab-change event on the default
 * EventBus.
 */
package com.obdatro.imaster.quotation.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.event.QuotationTabChangeEvent;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ThreeMarketTitleView extends LinearLayout {
    /**
     * Views suffixed 0 belong to the card for code "899002", and those suffixed 1 to the card for
     * every other code.
     */
    private TextView nameTv0, nameTv1, priceTv0, priceTv1, zdzTv0, zdzTv1, zdfTv0, zdfTv1;
    private LinearLayout layout0, layout1;
    private TextView moreBtn;
    /**
     * Starts empty with room for two entries, so getDataList returns a list until setDataList is
     * given null.
     */
    private ArrayList<ListCacheBean> dataList = new ArrayList<>(2);

    public ThreeMarketTitleView(Context context) {
        super(context);
        init(context);
    }

    public ThreeMarketTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        // Inflates the layout with this view as parent, so the children found below live inside
        // this LinearLayout and can only be looked up after this call.
        View view = LayoutInflater.from(context).inflate(R.layout.item_three_market_view,this);
        layout0 = (LinearLayout) view.findViewById(R.id.main0_container_ll);
        layout1 = (LinearLayout) view.findViewById(R.id.main1_container_ll);
        nameTv0 = (TextView) view.findViewById(R.id.name0_tv);
        nameTv1 = (TextView) view.findViewById(R.id.name1_tv);
        priceTv0 = (TextView) view.findViewById(R.id.price0_tv);
        priceTv1 = (TextView) view.findViewById(R.id.price1_tv);
        zdzTv0 = (TextView) view.findViewById(R.id.zdz0_tv);
        zdzTv1 = (TextView) view.findViewById(R.id.zdz1_tv);
        zdfTv0 = (TextView) view.findViewById(R.id.zdf0_tv);
        zdfTv1 = (TextView) view.findViewById(R.id.zdf1_tv);
        moreBtn = (TextView) view.findViewById(R.id.more_btn);
        moreBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the number 5 to whichever subscriber handles quotation tab
                // changes; with no subscriber registered, nothing receives it.
                EventBus.getDefault().post(new QuotationTabChangeEvent(5));
            }
        });
    }

    public void setDataList(ArrayList<ListCacheBean> dataList) {
        // Keeps the caller's list object itself, so later changes by the caller show in
        // getDataList but are not drawn until setDataList is called again.
        this.dataList = dataList;
        refresh();
    }

    private void refresh(){
        // A null or empty list returns early and leaves whatever the cards showed before in place.
        if(dataList == null || dataList.size() == 0){
            return;
        }
        // Beans are drawn in list order, and null beans or beans with an empty code are skipped.
        // If two beans map to the same card, the later one overwrites the earlier texts, colours
        // and click target.
        for(final ListCacheBean bean:dataList){
            if(bean != null){
                if(!TextUtils.isEmpty(bean.getCode())){
                    setupView(bean);
                }
            }
        }
    }

    private void setupView(final ListCacheBean bean){
        if(bean == null || TextUtils.isEmpty(bean.getCode())) return;

        // Only this exact code selects card 0, so any other non-empty code, including an unknown
        // one, lands on card 1.
        boolean isMain0 = "899002".equals(bean.getCode());
        if(isMain0){
            nameTv0.setText(bean.getName());
        }else{
            nameTv1.setText(bean.getName());
        }

        String zd = "--";//涨跌
        String zdf = "--";//涨跌幅
        // Parsed from cacheCol2, the same column as the change below, and used only to choose the
        // card background and the value colour.
        float price;

        if (!"--".equals(bean.getCacheCol2())
                && !StringUtils.isEmpty(bean.getCacheCol2())) {
            try {
                // Text that does not parse falls back to 0, which gives the grey styling; for
                // example "abc" becomes 0.
                price = Float.parseFloat(bean.getCacheCol2());
            } catch (Exception e) {
                price = 0f;
            }
        } else {
            price = 0f;
        }
        // The displayed value comes from cacheCol1, formatted according to the bean type; an empty
        // string or "--" is shown as "--".
        if (!"".equals(bean.getCacheCol1())
                && !"--".equals(bean.getCacheCol1())) {
            String val = NumberUtils.format(bean.getCacheCol1(),
                    bean.getType());
            if(isMain0){
                priceTv0.setText(val);
            }else{
                priceTv1.setText(val);
            }
        } else {
            if(isMain0){
                priceTv0.setText("--");
            }else{
                priceTv1.setText("--");
            }
        }

        // Stays 0, and zd stays "--", when cacheCol2 is empty, "--" or not a number. A null column
        // makes parseDouble throw, and that is caught too, so the change shows "--" in grey.
        double data_zd = 0;
        if(!"".equals(bean.getCacheCol2())
                && !"--".equals(bean.getCacheCol2())){
            try {
                data_zd = Double.parseDouble(bean.getCacheCol2());
                zd = NumberUtils.format(bean.getCacheCol2(),
                        bean.getType());
            } catch (Exception e) {
                data_zd = 0;
            }
        }

        // Only a positive change gets a "+" prefix, so "0.35" is shown as "+" followed by its
        // formatted text; negative changes keep whatever sign the formatted text has.
        if(data_zd > 0){
            zd = "+" + zd;
            if(isMain0){
                zdzTv0.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            }else{
                zdzTv1.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            }
        }else if(data_zd < 0){
            if(isMain0){
                zdzTv0.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            }else{
                zdzTv1.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            }
        }else {
            if(isMain0){
                zdzTv0.setTextColor(Color.parseColor("#8f99a4"));
            }else {
                zdzTv1.setTextColor(Color.parseColor("#8f99a4"));
            }
        }
        if(isMain0){
            zdzTv0.setText(zd);
        }else {
            zdzTv1.setText(zd);
        }

        double data_zdf = 0;
        // A "--" column is not parsed and keeps the rate at 0, which selects the grey branch
        // below.
        if("--".equals(bean.getCacheCol3())){
            zdf = "--";
        }else{
            try {
                data_zdf = Double.parseDouble(bean.getCacheCol3());
                // The column is treated as a fraction and scaled by 100 before formatting, so
                // 0.0123 becomes 1.23, then gets "+" and "%" below.
                zdf = NumberUtils.format(Double
                        .parseDouble(bean.getCacheCol3()) * 100, 2, true);
            } catch (Exception e) {
                // Unparsable or null text keeps the rate at 0 and zdf at "--", so it is drawn
                // grey.
                data_zdf = 0;
            }
        }

        // The percent sign is appended in every branch; only the positive branch also adds "+".
        if(data_zdf > 0){
            zdf = "+" + zdf + "%";
            if(isMain0){
                zdfTv0.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            }else {
                zdfTv1.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            }
        }else if(data_zdf < 0){
            zdf = zdf + "%";
            if(isMain0){
                zdfTv0.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            }else {
                zdfTv1.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            }
        }else{
            zdf = zdf + "%";
            if(isMain0){
                zdfTv0.setTextColor(Color.parseColor("#8f99a4"));
            }else {
                zdfTv1.setTextColor(Color.parseColor("#8f99a4"));
            }
        }
        if(isMain0){
            zdfTv0.setText(zdf);
        }else {
            zdfTv1.setText(zdf);
        }

        // The card background and the value colour follow the sign of the cacheCol2 number, not
        // cacheCol1. For example, a bean with cacheCol2 "-1.5" gets btn_pea_green_bg_shape_4dp and
        // the down colour.
        if(price > 0){
            if(isMain0){
                layout0.setBackgroundResource(R.drawable.btn_pink_bg_shape_4dp);
                priceTv0.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            }else {
                layout1.setBackgroundResource(R.drawable.btn_pink_bg_shape_4dp);
                priceTv1.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            }
        }else if(price < 0){
            if(isMain0){
                layout0.setBackgroundResource(R.drawable.btn_pea_green_bg_shape_4dp);
                priceTv0.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            }else {
                layout1.setBackgroundResource(R.drawable.btn_pea_green_bg_shape_4dp);
                priceTv1.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            }
        }else{
            if(isMain0){
                layout0.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                priceTv0.setTextColor(Color.parseColor("#8f99a4"));
            }else{
                layout1.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                priceTv1.setTextColor(Color.parseColor("#8f99a4"));
            }
        }

        // Each draw replaces the previous listener, so a tap always opens the bean most recently
        // drawn on that card.
        if(isMain0){
            layout0.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SecuritiesMarketInfoActivity.open(getContext(),bean);
                }
            });
        }else{
            layout1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SecuritiesMarketInfoActivity.open(getContext(),bean);
                }
            });
        }


    }

    /**
     * Builds two beans with codes "899002" and "899001", market "SZ", type 42 and every cache
     * column "--", so drawing them would show "--" values on both cards in grey.
     */
    private ArrayList<ListCacheBean> getDefaultZsBeans() {
        ArrayList<ListCacheBean> zsList = new ArrayList<>();

        ListCacheBean bean_ss = new ListCacheBean();
        bean_ss.setCacheCol1("--");
        bean_ss.setCacheCol2("--");
        bean_ss.setCacheCol3("--");
        bean_ss.setCode("899002");
        bean_ss.setMarket("SZ");
        bean_ss.setName("三板做市");
        bean_ss.setType(42);


        zsList.add(bean_ss);

        ListCacheBean bean_ss50 = new ListCacheBean();
        bean_ss50.setCacheCol1("--");
        bean_ss50.setCacheCol2("--");
        bean_ss50.setCacheCol3("--");
        bean_ss50.setCode("899001");
        bean_ss50.setMarket("SZ");
        bean_ss50.setName("三板成指");
        bean_ss50.setType(42);

        zsList.add(bean_ss50);

        return zsList;
    }

    /**
     * Returns the same list object that was given to setDataList, or the initial empty list.
     */
    public ArrayList<ListCacheBean> getDataList() {
        return dataList;
    }
}
