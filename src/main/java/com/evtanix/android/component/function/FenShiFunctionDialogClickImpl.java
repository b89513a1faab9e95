/*
 * Builds and serves the function entries for a quote page's expanded pop-up. At construction it
 * loads a primary list and a default secondary list for the stock and page type, then splits the
 * primary list into rows stored in mLists. Both lists go through the zone-stat rule: entry 15 is
 * dropped until setZoneStatSwitch gives a value, and after that it is kept with an icon and an
 * enabled state. setZoneStatSwitch rebuilds both lists. Clicks on ids 1 and 5 are handled here,
 * and every other id goes to the FenShiFunctionDialogClickService obtained from HQRuntime.
 */
package com.evtanix.android.component.function;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evtanix.android.component.curve.controller.CurveScreenSwitchManager;
import com.evtanix.android.hangqing.fenshi.function.data.FenShiFunctionDialogManager;
import com.evtanix.android.hangqing.fenshi.function.data.IFenShiFunctionDialogClickListener;
import com.evtanix.android.hangqing.fenshi.function.model.FenShiFunctionEntity;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.fenshi.FenShiFunctionDialogClickService;
import com.evtanix.android.view.HXToast;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQMessage;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.curve.generated.anno.EventsDefineAsCmfbEvents;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.collect.HqFenShiKLineCollectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时页面展开弹框
 */

public class FenShiFunctionDialogClickImpl implements IFenShiFunctionDialogClickListener {

    /**
     * Read once when the class loads, from the resources of Utils.getContext(), so that context
     * must be ready before this class is first used. It caps each row and must be positive,
     * because row sizes are found by dividing by it.
     */
    public static final int ONE_ROW_ITEM_COUNT = Utils.getContext().getResources().getInteger(R.integer.one_row_item_count);
    private final EQBasicStockInfo stockInfo;
    private List<FenShiFunctionEntity> functions;
    private final int pageType;
    private final List<List<FenShiFunctionEntity>> mLists = new ArrayList<>();
    private List<FenShiFunctionEntity> secondFunctions;
    /**
     * Stays null until setZoneStatSwitch is called. Field initializers run before the constructor
     * body, so the first build in the constructor always sees null and removes entry 15.
     */
    private Boolean zoneStatSwitch = null;

    public FenShiFunctionDialogClickImpl(int pageType, EQBasicStockInfo stockInfo) {
        this.pageType = pageType;
        this.stockInfo = stockInfo;
        initFirstFunction(pageType, stockInfo);
        initSecondFunction(pageType, stockInfo);
    }

    /**
     * Balanced row size: the remaining items divided by the remaining rows, rounded up. For 6
     * items over 2 rows it gives 3, and for 7 over 2 it gives 4.
     */
    private int getCountAtMax(int itemCount, int lineCount) {
        float count = itemCount / (float) lineCount;
        return (int) Math.ceil(count);
    }

    /**
     * 计算每行标签的数量
     *
     * @param totalCount 总共标签数量
     * @param row        第几行
     */
    private int getCountAtRow(int totalCount, int row) {
        // Left-aligned row size: every row below totalCount / ONE_ROW_ITEM_COUNT is full, and the
        // next row gets the remainder. With 4 per row and 10 items, rows 0 and 1 get 4 and row 2
        // gets 10 % 4 = 2.
        return totalCount / ONE_ROW_ITEM_COUNT > row ? ONE_ROW_ITEM_COUNT : totalCount % ONE_ROW_ITEM_COUNT;
    }

    private List<FenShiFunctionEntity> getEntityList(List<FenShiFunctionEntity> datas, int begin, int end) {
        // Returns null when the list is null or begin is at or past its end. Otherwise end is
        // clipped to the list size, so a short last row is copied without error.
        if (datas != null && datas.size() > begin) {
            List<FenShiFunctionEntity> entityList = new ArrayList<>();
            for (int i = begin; i < end && i < datas.size(); i++) {
                entityList.add(datas.get(i));
            }
            return entityList;
        }
        return null;
    }

    @Override
    public List<FenShiFunctionEntity> getFunctionByLevel(int level) {
        // A level is a row index into mLists; anything outside 0 to size-1 gives null instead of
        // throwing.
        if (mLists == null || mLists.size() <= level || level < 0) {
            return null;
        }
        return mLists.get(level);
    }

    @Override
    public void handleItemClick(Context context, int functionId, View view) {
        // Id 1 is always recorded through the collect utility before the code chooses where to
        // show the chip distribution.
        if (1 == functionId) {
            HqFenShiKLineCollectUtils.INSTANCE.collectChipDistribution(stockInfo);
            // When the property allows it and pageType is 1, the chart inside the current page is
            // toggled by posting TRUE on the cmfb change event; otherwise the screen-switch path
            // is taken.
            if (HqCorePropertyUtils.getProperty().showCmfbInPage && pageType == 1) {
                BusAnno.Companion
                        .getInstance()
                        .createProxy(EventsDefineAsCmfbEvents.class)
                        .cmfbChangeEvent()
                        .post(Boolean.TRUE);
            } else {
                gotoCMFB();
            }
        } else if (5 == functionId) {
            gotoKlineSettingPage();
        } else {
            // Any other id, including 15, goes to the service together with this instance's stock.
            HQRuntime.INSTANCE.getHQService(FenShiFunctionDialogClickService.class).functionItemClick(context, functionId, view, stockInfo);
        }
    }

    private void gotoKlineSettingPage() {
        // Opens frame 1724 through HqCoreUtils.gotoAction.
        EQGotoFrameAction action = new EQGotoFrameAction(1, 1724, false);
        HqCoreUtils.gotoAction(action);
    }

    private void gotoCMFB() {
        // Acts only in portrait; if the screen is already landscape nothing happens. The bundle
        // asks the landscape screen to open its function panel of type 1 right away.
        if (!ScreenUtils.isLandscape()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("showFunctionNow", true);
            bundle.putInt("landFunctionType", 1);
            CurveScreenSwitchManager.changeScreen(stockInfo, bundle);
        }
    }

    private void gotoHistory() {
        if (stockInfo == null || TextUtils.isEmpty(stockInfo.mStockCode) || TextUtils.isEmpty(stockInfo.mMarket)) {
            return;
        }
        String url = Utils.getContext().getResources().getString(R.string.http_history_url);
        url = String.format(url, stockInfo.mStockCode, stockInfo.mMarket);
        String title = Utils.getContext().getResources().getString(R.string.function_history_title);
        EQGotoFrameAction action = new EQGotoFrameAction(1, 5004);
        Bundle bundle = new Bundle();
        bundle.putString("9", title);
        bundle.putString("19", url);
        action.setParam(new EQMessage(4, bundle));
        HqCoreUtils.gotoAction(action);
    }


    private void gotoStockPreWarning(Context context) {
        EQBasicStockInfo stockInfo = this.stockInfo;
        if (stockInfo == null) {
            return;
        }

        String mStockCode = stockInfo.mStockCode;
        String mStockName = stockInfo.mStockName;
        String mMarket = stockInfo.mMarket;

        if (mStockCode == null || "".equals(mStockCode)) {
            return;
        }
        if (mStockName == null || HqCoreUtils.isValidMarket(mMarket)) {
            EQAction action = new EQGotoFrameAction(1,
                    2104);
            // 放入跳转参数
            EQBasicStockInfo tmpStockInfo = new EQBasicStockInfo(mStockName, mStockCode, mMarket);
            EQGotoParam param = new EQGotoParam(21,
                    tmpStockInfo);
            action.setParam(param);
            HqCoreUtils.gotoAction(action);
        } else {
            HXToast.makeText(context,
                    context.getResources().getString(R.string.price_warning_notice17),
                    HXToast.DURATION_MEDIUM,
                    HXToast.TYPE_NONE).show();
        }
    }

    private void initFirstFunction(int pageType, EQBasicStockInfo stockInfo) {
        // The list is reloaded on every call, so a rebuild after setZoneStatSwitch starts from
        // fresh data before the zone-stat rule is applied again.
        this.functions = FenShiFunctionDialogManager.getFunctionList(stockInfo, pageType);
        updateZoneStatButtonState(functions);
        // Cleared before the empty check, so a null or empty list leaves no rows from an earlier
        // build.
        mLists.clear();
        if (functions == null || functions.size() <= 0) {
            return;
        }
        int functionCount = functions.size();
        // Chooses between the two row layouts: left-aligned fills rows from the top, while the
        // other layout spreads items as evenly as possible.
        boolean fenshiGroupLeft = Utils.getContext().getResources().getBoolean(R.bool.fenshi_more_item_group_left);

        // Number of rows, rounded up; 10 items at 4 per row give 3 rows.
        int rowCount = (int) Math.ceil((float) functions.size() / ONE_ROW_ITEM_COUNT);
        int begin = 0;
        for (int line = 0; line < rowCount; line++) {
            // With 10 items, 4 per row and the balanced layout, the loop yields 4, then ceil(6/2)
            // = 3, then ceil(3/1) = 3, so the rows hold 4, 3 and 3.
            int count = this.getCountAtMax(functionCount - begin, rowCount - line);

            // 若靠左显示，则除了最后一行外，其余行都应满count
            if (fenshiGroupLeft) {
                count = getCountAtRow(functionCount, line);
            }

            // Only a positive count adds a row. begin then advances by that row's size, so the
            // next row starts where this one ended.
            if (count > 0) {
                mLists.add(getEntityList(functions, begin, begin + count));
                begin += count;
            }
        }

    }

    public void initSecondFunction(int pageType, EQBasicStockInfo stockInfo) {
        // The secondary list is kept whole and is not split into rows.
        this.secondFunctions = FenShiFunctionDialogManager.getDefaultFunctions(stockInfo, pageType);
        updateZoneStatButtonState(secondFunctions);
    }

    /**
     * Acts only on the first entry with id 15. The loop breaks right after handling it, so
     * removing it while iterating by index cannot skip or shift a later check. With no switch
     * value, the entry is removed from the given list itself. With a value, it gets the zone-stat
     * icon and is enabled only when the switch is false.
     */
    private void updateZoneStatButtonState(List<FenShiFunctionEntity> functions) {
        if (functions == null) {
            return;
        }
        for (int i = 0; i < functions.size(); i++) {
            FenShiFunctionEntity entity = functions.get(i);
            if (entity.getItemId() == 15) {
                if (zoneStatSwitch == null) {
                    functions.remove(entity);
                } else {
                    entity.setDrawableId(R.drawable.popup_icon_zone_stat);
                    entity.setEnabled(!zoneStatSwitch);
                }
                break;
            }
        }
    }

    @Override
    public List<FenShiFunctionEntity> getFunction() {
        return this.functions;
    }

    @Override
    public List<FenShiFunctionEntity> getSecondFunction() {
        return this.secondFunctions;
    }

    /**
     * Rebuilds both lists so that entry 15 matches the new value.
     */
    public void setZoneStatSwitch(boolean zoneStatSwitch) {
        this.zoneStatSwitch = zoneStatSwitch;
        initFirstFunction(pageType, stockInfo);
        initSecondFunction(pageType, stockInfo);
    }
}
