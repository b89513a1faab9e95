/*
 * Shows one row of quote data for an index: name, price, change, change percent and volume, each
 * read from a SelfDPInfoDataHolder by the ids in DATAIDS_DP_PRICE. onFinishInflate finds the child
 * views and sets up the edit button, so it must run before either update method. buildHolder and
 * clearUI produce a holder filled with placeholders. updateUI and updateUIWithOriginData differ
 * only in where the index name comes from, and both post their view writes to the view's message
 * queue.
 */
package com.evtanix.android.component.hangqing.selfcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 包括指数简称，指数价格，指数涨幅，涨跌，成交量
 * 
 *
 */
public class SelfcodeDpOverLayTitleBar extends HXUILinearLayout{

    /**
     * Ids are read by position: slots 0 to 3 feed price, change, change percent and volume, slot 4
     * carries the stock code and slot 5 the display name, so the array needs at least six entries.
     */
    public static final int[] DATAIDS_DP_PRICE = SelfCodeDpVoerLayUtil.overlayDataIds;

    public static final String DEFAULT_STR = "--";

    /**
     * Placeholder that buildHolder writes into every slot except the code and name slots.
     */
    public static final String DEFAULT_VALUE_STR = "--";

    public TextView indexNameView;

    public TextView priceView;

    public TextView changeView;

    public TextView changePercentView;

    public TextView volumeView;

    public Button editButton;

    public SelfcodeDpOverLayTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfcodeDpOverLayTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SelfcodeDpOverLayTitleBar(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    /**
     * A view missing from the layout stays null and would fail later inside the posted update
     * runnables; only editButton is null-checked here.
     */
    private void initView() {
        indexNameView = (TextView) findViewById(R.id.indexName);
        priceView = (TextView) findViewById(R.id.price);
        changeView = (TextView) findViewById(R.id.zhangfu_zhangdie);
        changePercentView = (TextView) findViewById(R.id.zhangfu_zhangdiefu);
        volumeView = (TextView) findViewById(R.id.chengjiao);

        editButton = (Button) findViewById(R.id.edit_self_stock);
        if (editButton != null) {
            // The property is read once per inflate, so changing it later does not show or hide an
            // already inflated button.
            if (!HqCorePropertyUtils.getProperty().showEditSelfStock) { // 表明不显示自选股编辑入口
                editButton.setVisibility(GONE);
            }
            else {
                editButton.setVisibility(VISIBLE);
                editButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 5000));
                    }
                });
            }
        }
    }

    /**
     * clear ui
     */
    public void clearUI(String stockCode) {
        // Example: clearUI("X") shows "--" with color code -1 in the four number views, and
        // whatever name getNameByCode returns for "X".
        SelfDPInfoDataHolder dataHolder= buildHolder(stockCode);
        updateUI(dataHolder);

    }

    /**
     * update ui with data holder
     * 
     * @param dataHolder
     */
    public void updateUI(final SelfDPInfoDataHolder dataHolder) {

        // Holders whose size differs from the id array are dropped without any update, so every
        // lookup below uses a key the holder was built with.
        if (dataHolder == null || dataHolder.size() != DATAIDS_DP_PRICE.length) {
            return;
        }

        // Posting runs the view writes on the UI thread, so callers may deliver data from another
        // thread; the holder is read when the runnable runs, not at call time.
        post(new Runnable() {

            @Override
            public void run() {
                Context context = getContext();

                priceView.setText(dataHolder.getValue(DATAIDS_DP_PRICE[0]));
                priceView.setTextColor(HexinUtils.getThemeColor(dataHolder.getColor(DATAIDS_DP_PRICE[0]), context));

                changeView.setText(dataHolder.getValue(DATAIDS_DP_PRICE[1]));
                changeView.setTextColor(HexinUtils.getThemeColor(dataHolder.getColor(DATAIDS_DP_PRICE[1]), context));

                changePercentView.setText(dataHolder.getValue(DATAIDS_DP_PRICE[2]));
                changePercentView.setTextColor(HexinUtils.getThemeColor(dataHolder.getColor(DATAIDS_DP_PRICE[2]),
                        context));

                volumeView.setText(dataHolder.getValue(DATAIDS_DP_PRICE[3]));
                volumeView.setTextColor(HexinUtils.getThemeColor(dataHolder.getColor(DATAIDS_DP_PRICE[3]), context));

                // The name is derived from the code in slot 4 rather than read from slot 5.
                indexNameView.setText(SelfCodeDpVoerLayUtil.getNameByCode(dataHolder.getValue(DATAIDS_DP_PRICE[4])));
                indexNameView.setTextColor( ThemeManager.getColor(getContext(),
                        R.color.hx_base_text_dark_color));

            }
        });
    }

    /**
     * Same as updateUI except the index name is shown exactly as stored in slot 5, which for a
     * holder from buildHolder is already getNameByCode(code).
     */
    public void updateUIWithOriginData(final SelfDPInfoDataHolder dataHolder) {

        if (dataHolder == null || dataHolder.size() != DATAIDS_DP_PRICE.length) {
            return;
        }

        post(new Runnable() {

            @Override
            public void run() {
                Context context = getContext();

                priceView.setText(dataHolder.getValue(DATAIDS_DP_PRICE[0]));
                priceView.setTextColor(HexinUtils.getThemeColor(dataHolder.getColor(DATAIDS_DP_PRICE[0]), context));

                changeView.setText(dataHolder.getValue(DATAIDS_DP_PRICE[1]));
                changeView.setTextColor(HexinUtils.getThemeColor(dataHolder.getColor(DATAIDS_DP_PRICE[1]), context));

                changePercentView.setText(dataHolder.getValue(DATAIDS_DP_PRICE[2]));
                changePercentView.setTextColor(HexinUtils.getThemeColor(dataHolder.getColor(DATAIDS_DP_PRICE[2]),
                        context));

                volumeView.setText(dataHolder.getValue(DATAIDS_DP_PRICE[3]));
                volumeView.setTextColor(HexinUtils.getThemeColor(dataHolder.getColor(DATAIDS_DP_PRICE[3]), context));

                indexNameView.setText(dataHolder.getValue(DATAIDS_DP_PRICE[5]));
                indexNameView.setTextColor(ThemeManager.getColor(getContext(),
                        R.color.hx_base_text_dark_color));
            }
        });
    }

    /**
     * Every entry gets color -1. Ids are compared by value, so any id equal to slot 4's gets the
     * raw code, any id equal to slot 5's gets getNameByCode(stockCode), and the rest get "--".
     */
    public final SelfDPInfoDataHolder buildHolder(String stockCode) {
        SelfDPInfoDataHolder dataHolder = new SelfDPInfoDataHolder();
        int length = DATAIDS_DP_PRICE.length;
        for (int i = 0; i < length; i++) {
            if (DATAIDS_DP_PRICE[i] == DATAIDS_DP_PRICE[4]) {
                dataHolder.setColor(DATAIDS_DP_PRICE[i], -1);
                dataHolder.setValue(DATAIDS_DP_PRICE[i], stockCode);
            }
            else if (DATAIDS_DP_PRICE[i] == DATAIDS_DP_PRICE[5]) {
                dataHolder.setColor(DATAIDS_DP_PRICE[i], -1);
                dataHolder.setValue(DATAIDS_DP_PRICE[i], SelfCodeDpVoerLayUtil.getNameByCode(stockCode));
            }
            else {
                dataHolder.setColor(DATAIDS_DP_PRICE[i], -1);
                dataHolder.setValue(DATAIDS_DP_PRICE[i], DEFAULT_VALUE_STR);
            }
        }

        return dataHolder;
    }

}
