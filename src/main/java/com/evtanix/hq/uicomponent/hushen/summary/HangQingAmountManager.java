/*
 * Turns the day's turnover figures into display text for HangQingAmountLayout. AmountManager
 * reports the current and previous amounts through onRefresh, and setTimeState supplies the trade
 * state. Both write into one shared AmountDataModel and call updateView. updateView does nothing
 * until the amounts and the trade state have all arrived. It then rebuilds labels, values and
 * color for that state and posts the model to the layout through GlobalHandler.
 */
package com.evtanix.hq.uicomponent.hushen.summary;

import android.text.TextUtils;

import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;

public class HangQingAmountManager implements AmountManager.OnDataRefreshListener {
    /**
     * One model is reused for every update, and its arrival flags are never reset here. After the
     * first complete set, every later onRefresh or setTimeState redraws.
     */
    private AmountDataModel amountDataModel;
    private HangQingAmountLayout mAmountView;
    private AmountManager mAmountManager;

    public HangQingAmountManager(SummaryComponent summaryComponent) {
        this.mAmountView = (HangQingAmountLayout) summaryComponent.findViewById(R.id.amount_layout);
        this.amountDataModel = new AmountDataModel();
        this.mAmountManager = new AmountManager();
        this.mAmountManager.setListener(this);
    }

    /**
     * Joins the number formatted by HangQingAmountUtil with its unit. Values under 100000 get no
     * unit. For example, 250000 becomes the formatted 25 followed by 万.
     */
    private String changeValueUnit(double value) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.setLength(0);
        String unit = HangQingAmountUtil.changeValueUnit(value, stringBuffer);
        if (!TextUtils.isEmpty(unit)) {
            stringBuffer.append(unit);
        }
        return stringBuffer.toString();
    }

    /**
     * Fills the display fields according to the trade state, after resetting the change color to
     * neutral. States 1 and 7 show only the previous day's total, and 2 and 8 show placeholders.
     * States 3, 4 and 9 show the live amount and its difference from preAmount. State 6 shows the
     * day's total with 增量/缩量 wording. Any other state changes only the color.
     */
    private void rebuildAmountDataModel(AmountDataModel amountDataModel) {
        amountDataModel.amountChangeColor = R.color.hx_base_text_dark_color;
        int tradeState = amountDataModel.tradeState;
        String amountText = "--";
        String changePrefix = "";
        switch (tradeState) {
            case 1:
            case 7:
                amountDataModel.amountDes = "上一交易日总成交额 ";
                double lastAmount = amountDataModel.amountValue;
                // A negative amount displays as "--"; the later branches follow the same rule.
                if (!(lastAmount < 0.0d)) {
                    amountText = changeValueUnit(lastAmount);
                }
                amountDataModel.amount = amountText;
                amountDataModel.amountChangeDes = "";
                amountDataModel.amountChange = "";
                return;
            case 2:
            case 8:
                amountDataModel.amountDes = "今日实时成交额";
                amountDataModel.amount = "--";
                amountDataModel.amountChangeDes = "较上一日此时";
                amountDataModel.amountChange = "--";
                return;
            case 3:
            case 4:
            case 9:
                amountDataModel.amountDes = "今日实时成交额 ";
                amountDataModel.amountChangeDes = "较上一日此时 ";
                double currentAmount = amountDataModel.amountValue;
                if (!(currentAmount < 0.0d)) {
                    amountText = changeValueUnit(currentAmount);
                }
                amountDataModel.amount = amountText;
                double preAmount = amountDataModel.preAmount;
                // A preAmount equal to Integer.MIN_VALUE as a double leaves nothing to compare
                // against, so the change shows "--" in the neutral color.
                if (preAmount == -2.147483648E9d) {
                    amountDataModel.amountChangeColor = R.color.hx_base_text_dark_color;
                    amountDataModel.amountChange = "--";
                    return;
                }
                // Only a positive difference gets an explicit '+'. A negative difference turns
                // green and keeps the '-' that changeValueUnit inserts. Example: 1.5e11 against
                // 1.2e11 gives red "+" followed by the formatted 300 and 亿.
                double diff = amountDataModel.amountValue - preAmount;
                if (diff > 0.0d) {
                    amountDataModel.amountChangeColor = R.color.hxui_common_color_transform_red;
                    changePrefix = "+";
                } else if (diff < 0.0d) {
                    amountDataModel.amountChangeColor = R.color.hxui_common_color_transform_green;
                }
                amountDataModel.amountChange = changePrefix + changeValueUnit(amountDataModel.amountValue - amountDataModel.preAmount);
                return;
            case 6:
                amountDataModel.amountDes = "今日成交额总计 ";
                amountDataModel.amountChangeDes = "较上一日 ";
                double totalAmount = amountDataModel.amountValue;
                if (!(totalAmount < 0.0d)) {
                    amountText = changeValueUnit(totalAmount);
                }
                amountDataModel.amount = amountText;
                double totalPreAmount = amountDataModel.preAmount;
                if (totalPreAmount == -2.147483648E9d) {
                    amountDataModel.amountChangeColor = R.color.hx_base_text_dark_color;
                    amountDataModel.amountChange = "--";
                    return;
                }
                double totalDiff = amountDataModel.amountValue - totalPreAmount;
                // Here the prefix also carries a word: "增量 +" for growth and "缩量 " before the
                // formatted minus for shrinkage. An equal amount gets no prefix.
                if (totalDiff > 0.0d) {
                    amountDataModel.amountChangeColor = R.color.hxui_common_color_transform_red;
                    changePrefix = "增量 +";
                } else if (totalDiff < 0.0d) {
                    amountDataModel.amountChangeColor = R.color.hxui_common_color_transform_green;
                    changePrefix = "缩量 ";
                }
                amountDataModel.amountChange = changePrefix + changeValueUnit(amountDataModel.amountValue - amountDataModel.preAmount);
                return;
            default:
                return;
        }
    }

    private void updateView() {
        AmountDataModel amountDataModel = this.amountDataModel;
        if (amountDataModel.preAmountArrive && amountDataModel.amountValueArrive && amountDataModel.tradeStateArrive) {
            rebuildAmountDataModel(amountDataModel);
            // A change text of "--" or empty (states 1, 2, 7 and 8, or a missing preAmount) clears
            // both stored previous-amount structs in HQRuntimeData.
            if (this.amountDataModel.amountChange.equals("--") || TextUtils.isEmpty(this.amountDataModel.amountChange)) {
                HQRuntimeData.getInstance().setShenZhengPreAmount((StuffBaseStruct) null);
                HQRuntimeData.getInstance().setShangZhengPreAmount((StuffBaseStruct) null);
            }
            // The posted runnable reads this.amountDataModel when it runs, not when it is posted.
            GlobalHandler.post(() -> this.mAmountView.updateAmount(this.amountDataModel));
        }
    }

    @Override // com.evtanix.hq.uicomponent.hushen.summary.AmountManager.OnDataRefreshListener
    public void onRefresh(double currentAmount, double lastTradeAmount) {
        AmountDataModel amountDataModel = this.amountDataModel;
        amountDataModel.amountValue = currentAmount;
        amountDataModel.preAmount = lastTradeAmount;
        amountDataModel.amountValueArrive = true;
        amountDataModel.preAmountArrive = true;
        updateView();
    }

    public void removeRequest() {
        this.mAmountManager.removeRequest();
    }

    public void request() {
        this.mAmountManager.request();
    }

    /**
     * Marks the trade state as arrived. If the amounts are already present, this redraws at once.
     */
    public void setTimeState(int tradeState) {
        AmountDataModel amountDataModel = this.amountDataModel;
        amountDataModel.tradeState = tradeState;
        amountDataModel.tradeStateArrive = true;
        updateView();
    }
}
