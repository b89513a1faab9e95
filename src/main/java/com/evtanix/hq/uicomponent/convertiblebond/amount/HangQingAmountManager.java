/*
 * Turns amount updates and trade-state changes for one code into display texts and pushes them to
 * an amount view. AmountManager reports the live and reference amounts through onRefresh, and
 * setTimeState records the trade state; both write into one shared AmountDataModel. Nothing is
 * shown until both have been called at least once. After that, each call rebuilds the texts for
 * the current state and posts an update.
 */
package com.evtanix.hq.uicomponent.convertiblebond.amount;

import android.text.TextUtils;

import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.plat.android.R;

public class HangQingAmountManager implements AmountManager.OnDataRefreshListener{


    private AmountComponent mAmountView;
    private AmountManager mAmountManager;

    private AmountDataModel amountDataModel;

    public HangQingAmountManager(AmountComponent amountComponent, String stockcode, String marketid) {
        this.mAmountView = amountComponent;
        amountDataModel = new AmountDataModel();
        this.mAmountManager = new AmountManager(stockcode, marketid);
        mAmountManager.setListener(this);
    }

    /**
     * Values below 100000 get no unit because HangQingAmountUtil returns null for them, so only
     * the number text is returned.
     */
    private String changeValueUnit(double d) {
        StringBuffer buffer = new StringBuffer();
        buffer.setLength(0);
        String unitStr = HangQingAmountUtil.changeValueUnit(d, buffer);
        if (!TextUtils.isEmpty(unitStr)) {
            buffer.append(unitStr);
        }
        return buffer.toString();
    }

    private void rebuildAmountDataModel(AmountDataModel dataModel) {
        // Dark is the default color, kept when the state shows no change or when the two amounts
        // are equal.
        dataModel.amountChangeColor = R.color.hx_base_text_dark_color;
        switch (dataModel.tradeState) {
            case 1:
            case 7:
                dataModel.amountDes = "上一交易日总成交额 ";
                // A negative amount is shown as "--".
                dataModel.amount = dataModel.amountValue < 0 ? "--" : changeValueUnit(dataModel.amountValue);
                dataModel.amountChangeDes = "";
                dataModel.amountChange = "";
                break;
            case 2:
            case 8:
                dataModel.amountDes = "今日实时成交额";
                dataModel.amount = "--";
                dataModel.amountChangeDes = "较上一日此时";
                dataModel.amountChange = "--";
                break;
            case 3:
            case 4:
            case 9:
                dataModel.amountDes = "今日实时成交额 ";
                dataModel.amountChangeDes = "较上一日此时 ";
                dataModel.amount = dataModel.amountValue < 0 ? "--" : changeValueUnit(dataModel.amountValue);
                String preAmountTemp = "";
                // The change is live minus reference: 5e8 against 4e8 gives +1e8, shown red with a
                // plus sign; a drop is shown green, and its minus sign comes from changeValueUnit.
                if (dataModel.amountValue - dataModel.preAmount > 0) {
                    //增量
                    preAmountTemp = "+";
                    dataModel.amountChangeColor = R.color.hxui_common_color_transform_red;
                } else if (dataModel.amountValue - dataModel.preAmount < 0) {
                    preAmountTemp = "";
                    dataModel.amountChangeColor = R.color.hxui_common_color_transform_green;
                }
                dataModel.amountChange = dataModel.preAmount < 0 ? "--" : preAmountTemp + (changeValueUnit(dataModel.amountValue - dataModel.preAmount));
                break;
            // Works like the states above, but the sign text is a word prefix for a rise or a
            // drop.
            case 6:
                dataModel.amountDes = "今日总成交额 ";
                dataModel.amountChangeDes = "较上一日 ";
                dataModel.amount = dataModel.amountValue < 0 ? "--" : changeValueUnit(dataModel.amountValue);
                preAmountTemp = "";
                if (dataModel.amountValue - dataModel.preAmount > 0) {
                    //增量
                    preAmountTemp = "增量 +";
                    dataModel.amountChangeColor = R.color.hxui_common_color_transform_red;
                } else if (dataModel.amountValue - dataModel.preAmount < 0) {
                    preAmountTemp = "缩量 ";
                    dataModel.amountChangeColor = R.color.hxui_common_color_transform_green;
                }
                dataModel.amountChange = dataModel.preAmount < 0 ? "--" : preAmountTemp + (changeValueUnit(dataModel.amountValue - dataModel.preAmount));
                break;
            // Other states leave the texts as they were.
            default:
                break;

        }
    }

    private void updateView() {
        // All three flags must be set, and they are never cleared, so every update after the first
        // display redraws.
        if (amountDataModel.preAmountArrive && amountDataModel.amountValueArrive && amountDataModel.tradeStateArrive) {
            rebuildAmountDataModel(amountDataModel);
            // The view call runs later via GlobalHandler and reads the model's fields at that
            // time.
            GlobalHandler.post(()-> mAmountView.updateAmount(amountDataModel));
        }
    }


    @Override
    public void onRefresh(double d, double pre) {
        amountDataModel.amountValue = d;
        amountDataModel.preAmount = pre;
        amountDataModel.amountValueArrive = true;
        amountDataModel.preAmountArrive = true;
        updateView();
    }


    public void removeRequest() {
        mAmountManager.removeRequest();
    }

    public void request() {
        mAmountManager.request();
    }

    public void setTimeState(int state) {
        amountDataModel.tradeState = state;
        amountDataModel.tradeStateArrive = true;
        updateView();
    }

}
