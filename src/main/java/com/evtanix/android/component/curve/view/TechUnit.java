/*
 * Runs one indicator pane under a price chart. It picks which indicator id to show from a list
 * tied to the request id `rid`, queues a data request with the curve controller, and fits incoming
 * series to the main K-line's visible window. `attachController` builds `techList`, which is a
 * short fixed list for certain `rid` values and otherwise comes from the controller's page tech
 * map. It then picks `currentTechId` and registers a `RequestStruct` that names this unit as data
 * listener. `onDataReceived` works out a start/end range, mostly from `getKlineEndIndex` and
 * `getDrawCount`, then refreshes scales, title text and cover icon. Clicks, action events and
 * id-filter callbacks change `techList`, `currentTechIndex` and `currentTechId`, which must stay
 * in step because `techList` and `techNames` are read by `currentTechIndex`.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.CreateIndexSettingParamModelUtil;
import com.evtanix.android.component.curve.controller.CurveCtrlInterface;
import com.evtanix.android.component.curve.controller.CurveCtrlNew;
import com.evtanix.android.component.curve.controller.CurveEventActionListener;
import com.evtanix.android.component.curve.controller.CurveScreenSwitchManager;
import com.evtanix.android.component.curve.controller.RequestStruct;
import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.component.curve.data.CurveDataBase;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.tech.select.SelectTechRepository;
import com.evtanix.android.component.curve.view.stockindex.BottomListDialog;
import com.evtanix.android.component.indicatorcover.IndicatorCoverListener;
import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.android.framework.router.request.HXFrameUriRequest;
import com.evtanix.android.service.MyTechDataManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ArrayUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 副图指标图区
 */
public class TechUnit extends CurveUnit implements CurveEventActionListener, CurveView.OnCurveViewClickListener,
        IndicatorCoverListener {
    public static final String LOG_TAG = "TechUnit";
    /**
     * Title text that `updateColorTextModel` shows when the current id has no local parameter
     * model but matches an entry in the manager's network tech items.
     */
    public static final String CLOUD_PARAM_TEXT = "云参数";
    /**
     * Compared against `rid` in `attachController`, not against an indicator id.
     */
    public static final int TECH_ID_58 = 58;

    /**
     * 事件通知的移动图标延迟时间
     */
    public static final int MSG_DELAY_MS = 500;
    public static final int CURSOR_Y_DIVISOR = 3;
    public static final int DOUBLE_TECH_DEFAULT_INDEX = 2;
    public static final int REQUEST_MODE_RIGHT = 1;
    public static final int REQUEST_MODE_LEFT = 2;
    /**
     * Request ids. `RID_70`, `RID_71`, `RID_93` and `RID_94` are the special pages tested by
     * `isSpecialTechPage`. `RID_70` and `RID_84` also get a fixed one-entry list in
     * `attachController`.
     */
    public static final int RID_70 = 70;
    public static final int RID_84 = 84;
    public static final int RID_93 = 93;
    public static final int RID_109 = 109;
    public static final int RID_107 = 107;
    public static final int RID_71 = 71;
    public static final int RID_94 = 94;
    public static final int RID_88 = 88;

    /**
     * Set by each `showBottomTechDialog` call, which replaces any earlier dialog and also hands
     * the new one to `surfaceView`.
     */
    public BottomListDialog bottomTechDialog;
    /**
     * Dismissed, when set, just before the bottom dialog is opened.
     */
    public PopupWindow techPopupWindow;
    /**
     * Told of the new id by `requestTechDataForStock`, except on special pages; cleared with
     * `clearTechChangeListener`.
     */
    public OnTechChangeListener techChangeListener;
    public boolean needRefresh = true;
    public int pendingTechIndex = -1;
    public int pendingPeriod = -1;

    public StringBuilder techNameBuilder = null;
    /**
     * Read for action 3 in `onCurveViewClicked`; when false that click does nothing further.
     */
    public boolean showBottomTechDialog = true;//是否显示指标切换弹窗

    /**
     * `fieldMode` 1 is passed with `rid` to `getTechList` when the list comes from the page map.
     * `period` starts at -1 and is copied into requests by `createRequest`.
     */
    public TechUnit(int rid) {
        fieldMode = 1;
        this.rid = rid;
        this.period = -1;
    }

    /**
     * False when no surface view is attached, so callers can test double-tech mode before
     * `surfaceView` exists.
     */
    private boolean isDoubleTechActive() {
        return surfaceView != null && surfaceView.isDoubleTechMode();
    }

    /**
     * Maps an indicator id to a theme-specific cover drawable. Several ids share one icon, and any
     * id not listed gets the generic cover icon.
     */
    public final int getTechIconRes(int techId) {
        int iconId;
        switch (techId) {
            case 7006:
                iconId = ThemeManager.getDrawableRes(context, R.drawable.curvecover_fsby);
                break;
            case 7009:
            case 7030:
            case 7031:
            case 7032:
            case 7130:
            case 7131:
            case 7132:
                iconId = ThemeManager.getDrawableRes(context, R.drawable.yunyingtech_bg);
                break;
            case 7134:
            case 7135:
                iconId = ThemeManager.getDrawableRes(context, R.drawable.curvecover_radiowave);
                break;
            case 7136:
            case 7137:
            case 7138:
            case 7139:
                iconId = ThemeManager.getDrawableRes(context, R.drawable.curvecover_cloud);
                break;
            case 7140:
                iconId = ThemeManager.getDrawableRes(context, R.drawable.curvecover_dxb);
                break;
            default:
                iconId = ThemeManager.getDrawableRes(context, R.drawable.curvecovericon);
                break;
        }
        // When the theme lookup returns 0, the premium drawable is used instead. So this method
        // never hands back the 0 that `clearData` and `applyTechGraph` pass to drop the icon.
        if (iconId == 0) {
            iconId = R.drawable.premium;
        }
        return iconId;
    }

    public final String getTechName(int techId) {
        // For rids where `isNotBit1` holds, the name comes from `MyTechDataManager`'s id map. It
        // is null when the map or the entry is missing, which `updateColorTextModel` guards
        // against. Other rids ask `CurveUtil`.
        if (CurveConfig.isNotBit1(rid)) {
            HashMap<Integer, MyTechDataManager.TechItem> techItems = MyTechDataManager.getInstance().getTechItemsById();
            String name = null;
            if (techItems != null) {
                MyTechDataManager.TechItem item = techItems.get(techId);
                if (item != null) {
                    name = item.techName;
                }
            }
            return name;
        }
        return CurveUtil.getTechName(techId);
    }

    /**
     * 移动十字线到当前窗口位置对应的点
     */
    public final void moveCursorToLastPoint() {
        // Uses the page's zoom index both to choose the x-axis position array and to get the
        // per-zoom x offset added to the chosen slot.
        int pageIndex = getPageZoomIndex();
        float v = KlineWidthUtil.getKlineOffset(pageIndex);
        Rect rect = new Rect();
        surfaceView.getGlobalVisibleRect(rect);
        // The K-line unit syncs its cursor before the axis positions are read, so the target x
        // matches the current state.
        surfaceView.getKlineUnit().syncCursorPosition();
        float[] pos = this.getAxisPosList().get(pageIndex);

        int windowIndex = surfaceView.getCurrentWindowPos(); // 获取当前窗口位置
        // Clamps a window position past the end of the axis array to the last slot. For example,
        // position 80 with 60 slots uses slot 59 and avoids an out-of-range read.
        if (windowIndex >= pos.length) {
            windowIndex = pos.length - 1;
        }
        float targetX = pos[windowIndex] + v;
        // Puts the cursor one third of the way down the surface's global visible rect. With top
        // 100 and bottom 400 the y is 100 + 300/3 = 200.
        int targetY = rect.top + (rect.bottom - rect.top) / 3;
        if (getRootView() != null) {
            getRootView().setCursorPosition(targetX, targetY);
        }
        // Takes cursor ownership away from the K-line unit and marks this unit's cursor active,
        // then redraws so the moved cursor shows.
        surfaceView.getKlineUnit().setCursorOwner(false);
        setCursorActive(true);
        notifyDraw();
    }

    /**
     * 刷新长按十字线显示
     */
    public final void refreshCursorIfVisible() {
        // Acts only during a long press with cursor display enabled. Visibility is forced on
        // first, so the state notice that follows sees a shown cursor.
        if (isInLongPressState() && surfaceView != null && surfaceView.isShowCursorEnabled()) {
            if (!surfaceView.isCursorVisible()) {
                surfaceView.setCursorVisible(true);
            }
            surfaceView.notifyCursorState();
        }
    }

    public final void openKlineStrategyPage() {
        String url = context.getResources().getString(R.string.kxian_gonglue_url);
        new EQGotoFrameAction(1, 2804);
        // Opens the strategy page URL from resources in the router's browser node.
        HXFrameUriRequest request = HXRouterHelper.newFrameRequest(context).setPathNode("browser");
        request.putExtra("url", url);
        request.putExtra("navTitle", "K线攻略");
        request.navigation();
        // Stores a shared-preference flag on every open, then removes the strategy button from the
        // graph.
        HQSPConfig.saveBoolean("sp_kline_strategy", "sp_key_kline_strategy", true);
        if (graph != null) {
            graph.setStrategyButton((CurveButton) null);
        }
    }

    @Override
    public void attachController(String pageKey, CurveCtrlInterface ctrl) {
        // After the base attach, registers this unit under `pageKey` for click callbacks and for
        // indicator-cover callbacks.
        super.attachController(pageKey, ctrl);
        ctrl.addClickListener(pageKey, this);

        CurveCtrlNew.getInstance().setIndicatorCoverListener(pageKey, (IndicatorCoverListener) this);

        // `rid` 58, 37, 84 and 70 get a one-entry list at index 0 with no stored-selection lookup.
        // `RID_70` is caught here before the special-page branch, so that branch only sees 93, 71
        // and 94 when they differ from `specialRid`. Those get two entries and go through
        // `selectDefaultTech`. All other rids read the controller's page tech map.
        if (rid == TECH_ID_58) {
            techList = new ArrayList<>();
            techList.add(7102);
            currentTechId = 7102;
            currentTechIndex = 0;
        } else if (rid == 37) {
            techList = new ArrayList<>();
            techList.add(7102);
            currentTechId = 7102;
            currentTechIndex = 0;
        } else if (rid == RID_84) {
            techList = new ArrayList<>();
            techList.add(7004);
            currentTechId = 7004;
            currentTechIndex = 0;
        } else if (rid == RID_70) {
            techList = new ArrayList<>();
            techList.add(7003);
            currentTechId = 7003;
            currentTechIndex = 0;
        } else if (isSpecialTechPage() && rid != specialRid) {
            techList = new ArrayList<>();
            techList.add(7102);
            techList.add(7108);
            selectDefaultTech();
        } else {
            initTechData(ctrl);
        }
        // With an empty or null list, or no stock code, no request is queued here.
        if (techList != null && !techList.isEmpty()) {
            EQBasicStockInfo stockInfo = getStockInfo2();
            if (stockInfo != null && stockInfo.mStockCode != null) {
                RequestStruct request = new RequestStruct();
                request.setViewId(unitId);
                request.setRequestId(rid);
                request.setTechId(currentTechId);
                HashMap<String, String> stockParams = new HashMap<String, String>();
                stockParams.put("stockcode", stockInfo.mStockCode);
                stockParams.put("stockname", stockInfo.mStockName);
                stockParams.put("marketid", stockInfo.mMarket);
                request.setParams(stockParams);
                request.setDataListener(this);
                // The second tech unit is tagged position 1 and any other is tagged 2;
                // `requestTechDataForStock` uses the same mapping.
                if (isSecondTechUnit()) {
                    request.setTechUnitPosition(1);
                } else {
                    request.setTechUnitPosition(2);
                }
                ctrl.addRequestStruct(pageKey, request);
                Logger.tag(LOG_TAG).debug("TechUnit_notifyCurveCtrlInitComplete():RID=" + rid + ", mCurrentPeriod=" + period + ", mCurrentTechId=" + currentTechId);
            }
        }
    }

    /**
     * 初始化指标内容
     *
     * @param ctrl
     */
    public void initTechData(CurveCtrlInterface ctrl) {
        // 取技术指标信息
        HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techData = ctrl.getPageTechMap();
        // A null map leaves `techList` and the selection untouched. Otherwise the list is set
        // first, then L2 values are synced, then the default is chosen, because both later steps
        // read `techList`.
        if (techData != null) {
            setTechListFromMap(techData);
            if (techList != null && !techList.isEmpty()) {
                syncTechL2Values();
                selectDefaultTech();
            }
        }
    }

    /**
     * 根据指标数据映射设置指标数组
     *
     * @param techData 指标数据映射
     */
    public final void setTechListFromMap(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techData) {
        // `techList` is replaced even when the lookup returns null or empty; in that case
        // `techNames` and `techDisplayNames` keep their previous values.
        List<Integer> curveTechId = getTechList(rid, fieldMode, techData);
        this.techList = curveTechId;
        if (curveTechId != null && !curveTechId.isEmpty()) {
            // Filtering runs only when the double-tech property is off. Names are built after
            // filtering, so they line up with `techList` by index.
            if (!HqCorePropertyUtils.getProperty().isDoubleTechOn) {
                filterTechList(techList);
            }
            techNames = CurveUtil.getTechNames(techList, false);
            techDisplayNames = CurveUtil.getTechNames(techList, true);
        }
    }

    /**
     * By default the window ends at `kLineEnd` and holds `renderableCount` points. If the
     * fixed-window start is earlier, the window starts there instead. Example: `oldStart` 10,
     * window pos 5, count 50, `kLineEnd` 100 gives `windowStart` 15 < 50, so [15, 65]. With
     * `kLineEnd` 60, start 10 is below 15, so [10, 60].
     */
    public final int[] calcVisibleRange(int oldStart, int renderableCount, int kLineEnd) {
        int windowStart = getCurrentWindowPos() + oldStart;
        int start = kLineEnd - renderableCount;
        int end = kLineEnd;
        if (windowStart < start) {
            start = oldStart + getCurrentWindowPos();
            end = start + renderableCount;
        }
        return new int[]{start, end};
    }

    @Override
    public void clearData() {
        // Also clears the cover icon by setting resource 0.
        super.clearData();
        CurveGraph graph = getGraph();
        if (graph != null) {
            graph.setCoverIconRes(0);
        }
    }

    @Override
    public void onCursorVisibleChanged(boolean hasCursor) {
        super.onCursorVisibleChanged(hasCursor);
        // Enables button 25 only when the cursor appears; hiding the cursor does not disable it
        // here.
        if (hasCursor && cursorToolbar != null) {
            cursorToolbar.setButtonEnabled(25, hasCursor);
        }
    }

    @Override
    public void updateGraphTitle() {
        super.updateGraphTitle();
        // For `isNotBit1` rids that are not special pages, re-reads the stored selection for the
        // stock's market and switches when it differs and is nonzero. `lastPageKey` becomes the
        // market, so later `selectTech` calls store under the same key.
        if (CurveConfig.isNotBit1(rid)) {
            if (isSpecialTechPage()) {
                return;
            }
            EQBasicStockInfo stockInfo2 = getStockInfo2();
            if (stockInfo2 != null) {
                lastPageKey = stockInfo2.mMarket;
                int selectedTech = new SelectTechRepository().getSelectedTech(stockInfo2.mMarket, CurveConfig.hasBit1(rid), getTechIndexOverride());
                if (currentTechId != selectedTech && selectedTech != 0) {
                    changeTechById(selectedTech);
                }
            }
        }
    }

    /**
     * Returns null when the K-line end is unknown (-1), and callers must check for it. Example:
     * count 60, end 200 gives [140, 200]. End 40 with total 100 gives [`oldStart`, 60]. End 40
     * with total 30 gives [`oldStart`, 30].
     */
    public final int[] calcDrawRange(int oldStart, int totalDataCount) {
        // 获取点数
        int renderableCount = getDrawCount(getPageZoomIndex());
        int kLineEnd = getKlineEndIndex();
        if (kLineEnd != -1) {
            // With a fixed chart window and an attached surface, the window position decides the
            // range instead.
            if (isKlineWindowFixed() && (surfaceView != null)) {
                return calcVisibleRange(oldStart, renderableCount, kLineEnd);
            }
            int start = oldStart;
            int end = totalDataCount;
            if (kLineEnd >= renderableCount) {
                start = kLineEnd - renderableCount;
                end = kLineEnd;
            } else if (renderableCount <= totalDataCount) {
                end = renderableCount;
            }
            return new int[]{start, end};
        }
        Logger.tag("AM_CURVE").error("TechUnit_setGraphValue():get kline end = -1");
        return null;
    }

    @Override
    public void onCurveViewClicked(CurveView view, int actionId, MotionEvent child) {
        // The base handler runs first, even when a null view or context then stops the rest.
        super.onCurveViewClicked(view, actionId, child);
        if (view == null || context == null) {
            return;
        }
        switch (actionId) {
            case 3:
                if (!showBottomTechDialog) {
                    return;
                }
                showBottomTechDialog();
                break;
            case 4:
            case 29:
                Logger.tag(LOG_TAG).debug("ActionEvent.ACTION_CURVE_TECH_CLICKED");
                // `&&` binds tighter than `||`, so a multi-point release alone is enough to enter
                // the cursor branch. Without it, a tap needs a visible cursor and an unfixed
                // window; otherwise the tap moves to the next indicator.
                if (isCursorVisible() && !isKlineWindowFixed() || isMultiPointUp()) {
                    // With a shown cursor outside a long press, posts message `what` 4, `arg1` 4
                    // to `msgHandler` instead of acting here.
                    if (isCursorVisible() && !isInLongPressState()) {
                        Message msg = Message.obtain();
                        msg.what = 4;
                        msg.arg1 = 4;
                        msgHandler.sendMessage(msg);
                    } else {
                        refreshCursorIfVisible();
                    }
                } else {
                    nextTech();
                }
                break;
            case 6:
                refreshCursorIfVisible();
                break;
            case 17:
                CurveCtrlNew.getInstance().switchStock(currentTechId, getStockInfo2());
                break;
            case 21:
                CurveScreenSwitchManager.switchFullScreenByClick(rid, getStockInfo2());
                break;
            case 22:
                openKlineStrategyPage();
                break;
            case 23:
            case 24:
                // Acts only on press-down. Pressing 23 re-enables 24 and pressing 24 re-enables
                // 23, then the cursor step is handled.
                if (child.getAction() == MotionEvent.ACTION_DOWN) {
                    if (actionId == 23) {
                        setTechEnabled(24, true);
                    } else {
                        setTechEnabled(23, true);
                    }
                    handleCursorAction(actionId, child);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // The cursor toolbar sees each touch first; events it consumes never reach the base
        // handler.
        if (cursorToolbar != null && cursorToolbar.handleTouch(event)) {
            return true;
        }
        return super.handleTouch(event);
    }

    /**
     * True for exactly four request ids; these pages keep a fixed indicator list and skip several
     * selection updates.
     */
    public boolean isSpecialTechPage() {
        return rid == RID_70 || rid == RID_93 || rid == RID_71 || rid == RID_94;
    }

    @Override
    public void setTechEnabled(int actionId, boolean enabled) {
        super.setTechEnabled(actionId, enabled);
        // Keeps the cursor toolbar's matching button in step with the base enable state.
        if (cursorToolbar != null) {
            // 同时更新光标工具栏的按钮状态
            cursorToolbar.setButtonEnabled(actionId, enabled);
        }
    }

    @Override
    public void onSwipeRight() {
        // After the base swipe, re-anchors the range so it ends at the model's current end and
        // holds the draw count for this zoom.
        super.onSwipeRight();

        CurveDataGraphModel rightGraphModel = getGraphModel();
        CurveDataBase rightCurveObj = getCurveObj();

        int rightAxisLen = getPageZoomIndex();

        if (rightGraphModel != null && rightCurveObj != null) {
            int count = rightCurveObj.getCount();
            int drawCount = getDrawCount(rightAxisLen);

            int rightEnd = rightGraphModel.getEnd();

            int start;
            int end;
            // When the end is short of the draw count, starts at 0 and ends at the smaller of draw
            // count and data count. Example: end 30, draw count 50, count 40 gives [0, 40].
            if (rightEnd >= drawCount) {
                start = rightEnd - drawCount;
                end = rightEnd;
            } else {
                start = 0;
                end = drawCount >= count ? count : drawCount;
            }
            setGraphRange(rightGraphModel, start, end);

            Logger.tag("AM_CURVE")
                    .error("TechUnit_zoomDown():start=" + start + ", end ="
                            + end + ", zoomindex=" + rightAxisLen + ", axisLen=" + drawCount);
        }
    }

    public void selectDefaultTech() {
        // Needs a non-empty list and stock info; otherwise nothing changes.
        EQBasicStockInfo stockInfo = getStockInfo2();
        if (techList != null && !techList.isEmpty() && stockInfo != null) {
            lastPageKey = stockInfo.mMarket;
            // 选择默认指标
            int selectedTech = new SelectTechRepository().getSelectedTech(stockInfo.mMarket, CurveConfig.hasBit1(rid), getTechIndexOverride());
            int index = techList.indexOf(selectedTech);
            // Uses the stored selection when it is in the list. Otherwise it falls back to index
            // 0, or to index 2 for the first unit in double-tech mode with `isNotBit1` and more
            // than two entries. Example: five entries in double mode pick the third.
            if (selectedTech == 0 || index == -1) {
                currentTechIndex = 0;
                if (HqCorePropertyUtils.getProperty().isDoubleTechOn && !isSecondTechUnit()) {
                    if (CurveConfig.isNotBit1(rid) && surfaceView.isDoubleTechMode() &&
                            techList.size() > 2) {
                        currentTechIndex = 2;
                    }
                }
                currentTechId = techList.get(currentTechIndex);
                // 界面可见时，需要将默认的技术指标存到当前默认
                if (visibility == View.VISIBLE) {
                    CurveUtil.selectTech(stockInfo.mMarket, currentTechId, rid, getTechIndexOverride());
                }
            } else {
                currentTechId = selectedTech;
                currentTechIndex = index;
            }
        }
    }

    /**
     * 判断是否是需要固定走势图窗口的视图
     */
    public final boolean isKlineWindowFixed() {
        // Needs all three: a graph, its fixed-window flag and the global fixed-window switch.
        return this.graph != null && this.graph.isFixedWindow() && HqCoreUtils.isFixedWindowEnabled();
    }

    public final boolean isTechListEmpty() {
        // True only when both the id list and the display names are empty.
        return techList.isEmpty() && (techDisplayNames == null || techDisplayNames.length == 0);
    }

    /**
     * 同步技术指标的L2数值
     */
    public final void syncTechL2Values() {
        // Runs only for `isNotBit1` rids, with a surface view attached, outside special pages and
        // on the first unit.
        if (CurveConfig.isNotBit1(rid) && surfaceView != null && !isSpecialTechPage() && !isSecondTechUnit()) {
            surfaceView.setPeroidTechL2Values(techList);
        }
    }

    public final void showBottomTechDialog() {
        if (techPopupWindow != null) {
            techPopupWindow.dismiss();
        }
        // The dialog gets a copy, so later changes to `techList` do not change the list it shows.
        ArrayList<Integer> selectBeans = new ArrayList<>(techList);
        bottomTechDialog = new BottomListDialog(this.context, this, selectBeans, this.currentTechIndex, getStockInfo2(), CurveConfig.isNotBit1(this.rid));
        bottomTechDialog.showWhenReady();
        surfaceView.setBottomListDialog(bottomTechDialog);
    }

    public void reportViewState(boolean visible) {
        String state = visible ? "view_open" : "view_close";
        // Reads the name by `currentTechIndex` and falls back to "--" through `getOrDefault`.
        String techName = (String) ArrayUtils.getOrDefault((Object) techNames, currentTechIndex, "--");

        HqCollectUtils.INSTANCE.trackModule(state, "hangqing_fenshikxian", "行情-分时/K线页面", techName);
    }

    public final void requestTechDataForStock(EQBasicStockInfo stockInfo) {
        // Builds the request from `currentTechId`, `period` and `isCtrlAttached`. The controller
        // is told of the change before listeners, and a redraw follows.
        RequestStruct request = createRequest(currentTechId, unitId, rid, stockInfo, period, isCtrlAttached);
        if (isSecondTechUnit()) {
            request.setTechUnitPosition(1);
        } else {
            request.setTechUnitPosition(2);
        }
        CurveCtrlNew.getInstance().notifyTechChanged(pageKey, request);
        if (!isSpecialTechPage()) {
            OnTechChangeListener listener = this.techChangeListener;
            if (listener != null) {
                listener.onTechChange(currentTechId);
            }
        }
        notifyDraw();
        Logger.tag(LOG_TAG).debug("TechUnit_onEventAction ACTION_TECH_CHANGED, mCurrentTechId=" + currentTechId);
    }

    public final void handleZoneStat(ActionEvent event) {
        // A param of 1 turns zone state on; any other value turns it off.
        boolean isZone = event.param == 1;
        Logger.tag(LOG_TAG).info("handleZoneStat zoneStat:{}", isZone);
        getGraph().setZoneState(isZone);
    }

    @Override
    public void applyCurveObj(CurveDataGraphModel graphModel, CurveObj curveObj, boolean isNew) {
        // Ignores `isNew`; the layout always goes through `calcDrawRange` with the model's current
        // start.
        updateNormalTechData(graphModel, curveObj);
    }

    public final boolean hasFilterTechs(Set<Integer> ids) {
        // Checks only that both collections are usable, not that any id overlaps the list.
        return techList != null && ids != null && !ids.isEmpty();
    }

    public final void applyTechGraph(CurveObj curveObj) {
        CurveGraph graph = getGraph();
        if (graph != null && curveObj != null) {
            // The graph gets the current id either way. With a cover, the icon is set from
            // `getTechIconRes` and the cover service is asked when its property is on. Without
            // one, the icon is cleared.
            graph.setTechId(currentTechId);
            if (curveObj.hasCover()) {
                setupGraphTech(graph);
                if (HqCorePropertyUtils.getProperty().isIndicatorCoverOn) {
                    CurveCtrlNew.getInstance().showIndicatorCover(pageKey, currentTechId);
                }
            } else {
                graph.setCoverIconRes(0);
            }
        }
    }

    public void setupGraphTech(CurveGraph graph) {
        // Clears any earlier bitmap. `onCoverBitmap` then accepts a bitmap only when its code
        // matches `currentTechId`.
        graph.setCoverIconRes(getTechIconRes(currentTechId));
        graph.setCoverBitmap((Bitmap) null);
    }

    @Override
    public void onActionEvent(int eventId, ActionEvent event) {
        super.onActionEvent(eventId, event);
        switch (eventId) {
            // Event 5 saves the current choice, unless the event type is 32, and then requests
            // data. It needs a stock code.
            case 5:
                // 处理指标变化事件：获取当前股票信息并更新数据请求
                EQBasicStockInfo stockInfo = getStockInfo2();
                if (stockInfo != null && stockInfo.mStockCode != null) {
                    if (event != null && event.getType() != 32) {
                        CurveUtil.selectTech(stockInfo.mMarket, currentTechId, rid, getTechIndexOverride());
                    }
                    requestTechDataForStock(stockInfo);
                }
                break;
            case 42:
                handleZoneStat(event);
                break;
            default:
                break;
        }
    }

    public final void handleCursorAction(int actionID, MotionEvent child) {
        // Only press-down is handled. A null `msgHandler` skips the cursor move and the follow-up
        // message.
        int state = child.getAction();
        switch (state) {
            case MotionEvent.ACTION_DOWN:
                if (msgHandler == null) {
                    break;
                }
                boolean isVisible = isCursorVisible();
                // A hidden cursor first jumps to the window position; a shown one is stepped by
                // the surface.
                if (!isVisible) {
                    moveCursorToLastPoint();
                } else {
                    surfaceView.moveCursorAction(state, actionID);
                }
                Message obtainMsg = Message.obtain();
                obtainMsg.what = 8;
                obtainMsg.arg1 = actionID;
                obtainMsg.arg2 = state;
                // Posts message `what` 8, carrying the action id and press state, after
                // `MSG_DELAY_MS` (500 ms).
                msgHandler.sendMessageDelayed(obtainMsg, MSG_DELAY_MS);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataReceived(CurveDataBean curveData) {
        super.onDataReceived(curveData);
        if (curveData != null) {
            Logger.tag(LOG_TAG).debug("TechUnit_receiveData: tech data coming! techid=" + curveData.getTechId() + ", isNew="
                    + curveData.isNew());
            boolean isFixed = false;
            int oldEnd = 0;
            int oldStart = 0;
            // A new data set replaces the current one; otherwise the data is treated as history
            // added to the existing series.
            if (curveData.isNew()) {
                if (curveData.isRealData() && CurveConfig.isNotBit1(rid)) {
                    CurveDataGraphModel oldGraphModel = getGraphModel();
                    CurveDataBase oldCurveObj = getCurveObj();
                    if (oldCurveObj != null && oldGraphModel != null) {
                        int oldCount = oldCurveObj.getCount();
                        oldStart = oldGraphModel.getStart();
                        oldEnd = oldGraphModel.getEnd();
                        // For real data on `isNotBit1` rids, the view counts as fixed when the old
                        // range reached the old count, meaning the latest point was shown.
                        // Example: count 300 and end 300 is fixed; end 250 keeps the scrolled
                        // window. Other data or rids are always fixed.
                        if (oldStart >= 0 && oldEnd >= 0 && oldCount > 0 && oldEnd >= oldCount) {
                            isFixed = true;
                        }
                    }
                } else {
                    isFixed = true;
                }

                dataBean = curveData;
                setDataBean(curveData);
                CurveObj curveObj = dataBean.getCurveObj();
                CurveDataGraphModel graphModel = dataBean.getGraphModel();
                CurveColorTextModel colorTextModel = dataBean.getShowTextModel();
                if (colorTextModel != null) {
                    updateColorTextModel(colorTextModel);
                }
                if (graphModel != null && curveObj != null) {
                    graphModel.setCurveObj(curveObj);
                    int newCount = curveObj.getCount();
                    // K-line curves take [0, 600], `hasBit1` curves show every point, and others
                    // depend on `isFixed`.
                    if (CurveConfig.isKLineCurve(rid)) {
                        setGraphRange(graphModel, 0, 600);
                    } else if (CurveConfig.hasBit1(rid)) {
                        Logger.tag(LOG_TAG).debug("receiveData():fenshi graph " + "start=" + 0 + ", end=" + newCount + ", techid=" + currentTechId);
                        // 如果是分时图，不需要调用setGraphValue,直接设置图参数
                        setGraphRange(graphModel, 0, newCount);
                    } else {
                        if (!isFixed) {
                            setKlineRealDataGraphValue(graphModel, curveObj, oldStart, oldEnd);
                        } else {
                            applyReceivedModel(graphModel, curveObj, true);
                        }
                    }

                    // The colored text shows values at the cursor index when fixed, or at the last
                    // visible index when the window was kept.
                    int techUnitPos = getCursorIndex(curveObj);
                    if (!isFixed) {
                        techUnitPos = this.getLastVisibleIndex();
                    }

                    CurveGraph graph = getGraph();
                    if (graph != null) {
                        // Each scale is updated from the new model before the graph refreshes them
                        // together.
                        for (CurveScale scale : graph.getScales()) {
                            scale.updateScale(graphModel);
                        }
                        graph.refreshScales();
                        CurveButton button = graph.getSelectButton();
                        if (button != null) {
                            updateXuanguButton(button, curveData, curveObj);
                        }
                        if (colorTextModel != null) {
                            CurveColorText text = graph.getColorText();
                            if (text != null) {
                                text.setModelFiltered(colorTextModel, false);
                                updateColorText(text, techUnitPos, curveObj);
                            }
                        }
                    }
                    if (colorTextModel != null && this.mainColorText != null) {
                        mainColorText.setModel(colorTextModel);
                        updateColorText(mainColorText, techUnitPos, curveObj);
                    }
                    // Cover handling runs after the text, and then the select-stock button is
                    // refreshed from the same data.
                    applyTechGraph(curveObj);
                    updateXuanguButton(selectStockButton, curveData, curveObj);
                }
            } else {
                CurveDataGraphModel oldGraphModel = getGraphModel();
                CurveDataBase oldCurveObj = getCurveObj();
                if (oldCurveObj != null && oldGraphModel != null) {
                    int oldCount = oldCurveObj.getCount();
                    oldStart = oldGraphModel.getStart();
                    oldEnd = oldGraphModel.getEnd();

                    CurveObj newCurveObj = curveData.getCurveObj();
                    CurveDataGraphModel newGraphModel = curveData.getGraphModel();
                    if (newCurveObj != null && newGraphModel != null) {
                        int newCount = newCurveObj.getCount();
                        // More points means history arrived; the range is re-anchored to the
                        // K-line end.
                        if (newCount > oldCount) {
                            dataBean = curveData;
                            setDataBean(curveData);
                            newGraphModel.setRequestingHistory(false);
                            newGraphModel.setCurveObj(newCurveObj);

                            int receiveCount = newCount - oldCount;

                            // 获取当前主图对应的可显示范围
                            int renderableCount = getDrawCount(getPageZoomIndex());
                            if (renderableCount != -1) {
                                int end = getKlineEndIndex();
                                int start;
                                if (end != -1) {
                                    // Example: count 60, end 200 gives [140, 200]. End 40 with new
                                    // count 500 gives [0, 60]. End 40 with new count 50 gives [0,
                                    // 50]. An end of -1 leaves the range unset.
                                    if (end >= renderableCount) {
                                        start = end - renderableCount;
                                    } else if (renderableCount < newCount) {
                                        start = 0;
                                        end = renderableCount;
                                    } else {
                                        end = newCount;
                                        start = 0;
                                    }
                                } else {
                                    start = 0;
                                }
                                if (end != -1) {
                                    setGraphRange(newGraphModel, start, end);
                                }

                                Logger.tag("AM_CURVE").debug("TechUnit_receiveData()---1  :new Count=" + curveData.getCurveObj().getCount() + ",oldCount=" + oldCount + ", oldStart="
                                        + oldStart + ", oldEnd=" + oldEnd + ", receiveCOunt=" + receiveCount + ", newStart = " + (end - renderableCount)
                                        + ", newEnd=" + (oldEnd + receiveCount));
                            }
                        } else if (newCount != 0) {
                            dataBean = curveData;
                            setDataBean(curveData);
                            newGraphModel.setRequestingHistory(false);
                            newGraphModel.setCurveObj(newCurveObj);
                            setGraphRange(newGraphModel, oldStart, oldEnd);
                            Logger.tag("AM_CURVE").debug("TechUnit_receiveData()--0  :new Count="
                                    + newCurveObj.getCount() + ",oldCount=" + oldCount + ", oldStart=" + oldStart + ", oldEnd=" + oldEnd);
                        }
                        refreshWithScale(true);
                    } else {
                        Logger.tag("AM_CURVE").error("TechUnitnewCurveObj== null || newGraphModel == null");
                    }
                } else {
                    Logger.tag("AM_CURVE").error("TechUnitoldCurveObj== null || oldGraphModel == null");
                }
            }
        }
        // Runs even for null data, so a redraw always follows a callback.
        notifyDraw();
    }

    @Override
    public void onCoverBitmap(int code, Bitmap bitmap) {
        // Null bitmaps are ignored, and so are bitmaps for an id that is no longer current.
        if (bitmap == null) {
            return;
        }
        if (currentTechId != code) {
            return;
        }

        CurveGraph graph = getGraph();
        if (graph != null) {
            graph.setCoverBitmap(bitmap);
        }
        notifyDraw();
    }

    @Override
    public void applyReceivedModel(CurveDataGraphModel graphModel, CurveObj curveObj, boolean isNew) {
        // Same as the non-fixed case of `calcDrawRange`, but the start is 0 when the end is short.
        // Example: end 30, count 60, data 45 gives [0, 45].
        if (graphModel != null && curveObj != null) {
            int renderableCount = getDrawCount(getPageZoomIndex());
            int kLineEnd = getKlineEndIndex();
            if (kLineEnd != -1) {
                int start = 0;
                int end = 0;
                if (kLineEnd >= renderableCount) {
                    start = kLineEnd - renderableCount;
                    end = kLineEnd;
                } else if (renderableCount > curveObj.getCount()) {
                    start = 0;
                    end = curveObj.getCount();
                } else {
                    start = 0;
                    end = renderableCount;
                }
                setGraphRange(graphModel, start, end);
            } else {
                Logger.tag("AM_CURVE").error("TechUnit_setGraphValue():" + "get kline end = -1");
            }
        }
    }

    public final void updateNormalTechData(CurveDataGraphModel graphModel, CurveObj curveObj) {
        if (graphModel != null && curveObj != null) {
            int[] range = calcDrawRange(graphModel.getStart(), curveObj.getCount());
            // A null range, meaning an unknown end, leaves the model unchanged.
            if (range != null) {
                setGraphRange(graphModel, range[0], range[1]);
            }
            return;
        }
        Logger.tag("AM_CURVE")
                .error("TechUnit.updateNormalTechDataForMeasure() -> graphModel == null || curveObj == null");
    }

    @Override
    public void onTechDataReceived(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techData) {
        super.onTechDataReceived(techData);
        if (techData == null) {
            return;
        }
        //特殊页面技术指标固定
        if (isSpecialTechPage()) {
            return;
        }
        setTechListFromMap(techData);
        if (techList != null && !techList.isEmpty()) {
            // If the current id is gone, index 0 is chosen and `switchToTechAtIndex` runs.
            // `currentTechId` is then re-read from the list, and the choice is stored under
            // `lastPageKey`.
            int index = techList.indexOf(currentTechId);
            this.currentTechIndex = (index >= 0) ? index : 0;
            if (index < 0) {
                switchToTechAtIndex();
            }
            currentTechId = techList.get(currentTechIndex);
            CurveUtil.selectTech(lastPageKey, currentTechId, rid, getTechIndexOverride());
            if (CurveConfig.isNotBit1(rid) && surfaceView != null) {
                surfaceView.setPeroidTechL2Values(techList);
            }
        }
    }

    @Override
    public void onDataIdsReceived(Set<Integer> techId) {
        super.onDataIdsReceived(techId);
        if (hasFilterTechs(techId)) {
            // Removes each listed id by position, found through `indexOf`. This calls
            // `remove(int)`, so the id is never mistaken for an index or object.
            for (int id : techId) {
                int index = techList.indexOf(id);
                if (index != -1) {
                    techList.remove(index);
                }
            }
            techNames = CurveUtil.getTechNames(techList, false);
            techDisplayNames = CurveUtil.getTechNames(techList, true);

            // When nothing is left, `hasBit1` rids fall back to 7003 and rids 35 and 37 to 7103.
            // Each fallback is stored. Event 5 is then sent if the list is non-empty, which
            // requests the data.
            if (isTechListEmpty()) {
                if (CurveConfig.hasBit1(rid)) {
                    currentTechId = 7003;
                    techList.add(currentTechId);
                    CurveUtil.selectTech(lastPageKey, currentTechId, rid, getTechIndexOverride());
                }
                if (rid == 35 || rid == 37) {
                    currentTechId = 7103;
                    techList.add(currentTechId);
                    CurveUtil.selectTech(lastPageKey, currentTechId, rid, getTechIndexOverride());
                }
                currentTechIndex = 0;
                isCtrlAttached = true;
                if (techList != null && !techList.isEmpty()) {
                    CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 5, new ActionEvent(0));
                }
            } else {
                // A removed current id falls back to the default and requests again. Otherwise the
                // index is looked up again, since removals shift positions: [A, B, C] with C
                // current becomes index 1 after B goes.
                int index = techList.indexOf(currentTechId);
                if (-1 == index) {
                    selectDefaultTech();
                    CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 5, new ActionEvent(0));
                } else {
                    currentTechIndex = index;
                }
            }
            syncTechL2Values();

            // In double-tech mode, filtering out 7102 makes the surface re-weight its panes, and
            // it is re-measured only when the weight changed.
            if (isDoubleTechActive()) {
                if (techId.contains(7102)) {
                    boolean changeVerWeight = surfaceView.changeVerticalWeight();
                    if (changeVerWeight) {
                        surfaceView.forceMeasure();
                    }
                }
            }
        }
    }

    /**
     * 设置标题文字：带指标参数时显示为 名称(参数1,参数2...)
     */
    public final void updateColorTextModel(CurveColorTextModel textModel) {
        if (textModel != null) {
            // Applies the theme color before the text is chosen.
            textModel.setTextColor(HexinUtils.getThemeColor(-1, context));
            CreateIndexSettingParamModelUtil.TechParamVauleObj paramValue = CreateIndexSettingParamModelUtil.getTechParamValue(currentTechId);
            if (paramValue != null) {
                MyTechDataManager.TechStruct techStruct = paramValue.techStruct;
                if (techStruct != null) {
                    ArrayList<String> paramKeys = paramValue.paramNames;
                    if (paramKeys != null) {
                        int size = paramKeys.size();
                        if (size > 0) {
                            HashMap<String, String> params = techStruct.getChildMap();
                            // Builds name(p1,p2,...) from the parameter map in key order and drops
                            // the trailing comma. Example: name X with values 12 and 26 gives
                            // "X(12,26)". If the struct, keys or map are missing, the existing
                            // text stays.
                            if (params != null && params.size() > 0 && size > 0) {
                                String techName = getTechName(currentTechId);
                                StringBuilder builder = new StringBuilder(techName != null ? techName : "");
                                builder.append("(");
                                for (int i = 0; i < size; i++) {
                                    builder.append(params.get(paramValue.paramNames.get(i))).append(",");
                                }
                                builder.delete(builder.length() - 1, builder.length());
                                textModel.setText(builder.append(")").toString());
                            }
                        }
                    }
                }
            } else if (isCloudParamTech(currentTechId)) {
                textModel.setText(CLOUD_PARAM_TEXT);
            } else {
                textModel.setText(getTechName(currentTechId));
            }
        }
    }

    @Override
    public void onStockInfoChanged(EQBasicStockInfo stockInfo) {
        if (stockInfo != null && stockInfo.mStockCode != null) {
            RequestStruct request = createRequest(currentTechId, unitId, rid, stockInfo, period, isCtrlAttached);
            CurveCtrlNew.getInstance().replaceRequestStruct(pageKey, request);
        }
    }

    @Override
    public void handleActionEvent(ActionEvent actionEvent) {
        int type = actionEvent.getType();
        // Types 9 and 10 are swallowed; all others go to the base handler.
        if (type != 9 && type != 10) {
            super.handleActionEvent(actionEvent);
        }
    }

    public void setTech(String pageKey, int techId) {
        // Sets the id and key and stores them, but leaves `currentTechIndex` unchanged and sends
        // no request.
        this.currentTechId = techId;
        this.lastPageKey = pageKey;
        CurveUtil.selectTech(pageKey, techId, rid, getTechIndexOverride());
    }

    public void clearTechChangeListener() {
        this.techChangeListener = null;
    }

    public void setTechChangeListener(OnTechChangeListener listener) {
        this.techChangeListener = listener;
    }

    public void setShowBottomTechDialog(boolean showBottomTechDialog) {
        this.showBottomTechDialog = showBottomTechDialog;
    }

    public BottomListDialog getBottomTechDialog() {
        return bottomTechDialog;
    }

    public interface OnTechChangeListener {
        /**
         * 指标选择通知
         *
         * @param techId
         */
        void onTechChange(int techId);
    }

    /**
     * 参数由云端下发的指标
     */
    public final boolean isCloudParamTech(int techId) {
        // Scans every network item and matches on its tech id, not on the map key.
        HashMap<String, MyTechDataManager.TechItem> netItems = MyTechDataManager.getInstance().getNetTechItems();
        if (netItems == null) {
            return false;
        }
        for (MyTechDataManager.TechItem item : netItems.values()) {
            if (item != null && item.getTechId() == techId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否处于前台显示，后台时不刷新指标
     */
    public boolean foreground = true;

    /**
     * 固定股票的单元不跟随页面切换市场指标
     */
    public boolean stockInfoFixed = false;

    public void setForeground(boolean isForeground) {
        this.foreground = isForeground;
        // Redraws only on becoming foreground.
        if (isForeground) {
            notifyDraw();
        }
    }

    public boolean isStockInfoFixed() {
        return stockInfoFixed;
    }

    public void setStockInfoFixed(boolean stockInfoFixed) {
        this.stockInfoFixed = stockInfoFixed;
    }

    /**
     * 按市场切换到指定指标，不在当前指标列表中的指标不处理
     */
    public void applyMarketTech(String market, int techId) {
        EQBasicStockInfo stockInfo = getStockInfo2();
        // A market that differs from the current stock's market is ignored. A null market or null
        // stock info does not block the switch, and ids outside the list are ignored.
        if (stockInfo != null && market != null && !market.equals(stockInfo.mMarket)) {
            return;
        }
        if (techList != null && techList.contains(techId)) {
            changeTechById(techId);
        }
    }
}
