/*
 * Draws a column of buy and sell price rows, each with a label, a price and a volume or amount,
 * and turns touches on those rows into price selections and flash orders. Quote data enters
 * through changeArraysToList or updateViewWithNewData, which build pankouData on the UI thread;
 * refreshStockDisplay fills each row's volume or amount text, and onDraw renders the rows. A tap
 * passes the chosen row's price to selectChangeListener and FlashOrderService, and a successful
 * long press opens a popup whose buttons place buy or sell flash orders. onForeground and
 * onBackground add and remove the event observers and the popup.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent;
import com.evtanix.android.component.fullspeedpankou.BasePankouDataModel;
import com.evtanix.android.component.fullspeedpankou.DataHandleUtils;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.flashorder.FlashOrderService;
import com.evtanix.android.hangqing.service.flashorder.FlashOrderViewDismissListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ClearDataListener;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.weituo.KCBPriceLimitManger;
import com.evtanix.android.weituo.flashorder.FlashOrderUtils;
import com.evtanix.android.weituo.ordermark.OrderInfo;
import com.evtanix.android.weituo.ordermark.PriceViewOrderMarkComponent;
import com.evtanix.android.weituo.ordermark.UpdateOrderMarkListener;
import com.evtanix.android.weituo.ordermark.WTOrderMarkDataManager;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.FontUtils;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.MMPUtil;
import com.evtanix.util.guide.GuideManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Row geometry, selection and popup state live in public fields shared by drawing, touch and popup
 * code. Many methods here are hooks whose bodies in this class return null, false, a label
 * unchanged or a fixed value.
 */
public class StockBaseMMPriceView extends View implements Component, NetWorkClinet, StockPriceMMPopupView.StockPriceMMPopupEventListener,
        IStockMMPricePresenter, ClearDataListener, UnitiveFrameidChangedListener {
    public static boolean isDebugEnabled;
    public static final String EMPTY_VALUE_TEXT = "--";
    public static final String TAG = "StockBaseMMPriceView";
    /**
     * Rows drawn by onDraw. Row i of priceLabels reads entry i, or entry i + 4 when getPageType()
     * is 3. updateViewWithNewData replaces the whole list; refreshStockDisplay only rewrites each
     * entry's amount and description text.
     */
    public List<BasePankouDataModel> pankouData;
    /**
     * Its length is the row count used by calcRowHeight, getRowRect, onTouchEvent and the slicing
     * in updateViewWithNewData. It starts empty, so no data is sliced in until a non-empty array
     * is assigned.
     */
    public String[] priceLabels = new String[0];
    /**
     * Recomputed at the start of every onDraw; the popup callbacks read the value from the last
     * draw.
     */
    public float fontSize;
    /**
     * Set only in onDraw. Touch mapping and popup placement use the value from the last draw, so
     * it is 0 before the first draw.
     */
    public float rowHeight;
    public EQBasicStockInfo stockInfo;
    public StockMMPriceSelectChangeListener selectChangeListener;
    /**
     * onBackground sets this to 3, and onActivity sets it to 1 only while clear() runs.
     */
    public int pageState;
    public GuideManager.OnGuideDismissListener guideDismissListener;
    public static final int NO_FRAME_ID = -1;
    /**
     * Holds NO_FRAME_ID until updateCurFrameid stores a real id.
     */
    public int frameId = -1;

    /**
     * Prefers the id stored by updateCurFrameid. Without one, it asks the current UI manager's
     * controller, and falls back to the fixed 2205 when there is no manager or controller.
     */
    public int getFrameId() {
        if (frameId != NO_FRAME_ID) {
            return frameId;
        } else {
            if (HqCoreUtils.getCurUiManager2() != null && HqCoreUtils.getCurUiManager2().getCurrentController() != null) {
                return HqCoreUtils.getCurUiManager2().getCurrentController().getId();
            } else {
                return 2205;
            }
        }
    }

    public static final int NO_SELECTION_INDEX = -1;
    //未选中行索引
    public int selectedRow = NO_SELECTION_INDEX;
    /**
     * Shared by every row in onDraw. Color, size, align, style and typeface are set again for each
     * piece of text, because earlier steps leave them changed.
     */
    public Paint textPaint;
    /**
     * Returned by getRowRect and overwritten on every call, so a caller must read the fields it
     * needs before the next call.
     */
    public Rect tempRect;
    /**
     * Checked by the delayed guide task, so a guide scheduled before the page went to the
     * background is not shown.
     */
    public boolean inBackground = false;
    public static final int GUIDE_ROW_OFFSET = 10;
    public static final int GUIDE_ROW_HALF_OFFSET = 20;
    public static final int LIGHT_THEME_ALPHA = 0x33;
    public static final int DARK_THEME_ALPHA = 0x7F;
    public static final int GUIDE_DELAY_MS = 1000;
    public static final int CLICK_DELAY_MS = 300;
    public GuideManager.HexinGuide hexinGuide;

    /**
     * Receives price sets through orderMarkListener, refreshes its marks from pankouData in each
     * onDraw, and draws its circles and arcs next to the rows.
     */
    public PriceViewOrderMarkComponent orderMarkComponent = null;
    /**
     * While true, isIndexSelected highlights selectedRow even when rows are not clickable, so the
     * guide's row stays lit.
     */
    public boolean guideShowing = false;

    public Paint linePaint;
    /**
     * Holds the first list passed to updateViewWithNewData (the sell-side parameter there).
     * drawDivider sums it for the right-hand segment of the split line.
     */
    public List<BasePankouDataModel> buyQueueData;
    public List<BasePankouDataModel> sellQueueData;
    /**
     * True when parseRuntimeParam switched to a different stock. It stays set until
     * updateViewWithNewData re-registers the order marks, or notifyGetNewStockPrice sends a price.
     */
    public boolean stockInfoPending = false;

    public StockBaseMMPriceView(Context context) {
        this(context, null);
    }

    public StockBaseMMPriceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    /**
     * typeface keeps the default typeface of a fresh Paint, so onDraw can switch back to it for
     * labels after the price and volume columns use HQTypeFace.
     */
    private void initViews(Context context) {
        textPaint = new Paint();
        tempRect = new Rect();
        typeface = textPaint.getTypeface();
        orderMarkComponent = new PriceViewOrderMarkComponent(context);
    }

    /**
     * ascent is negative and descent positive, so this moves the baseline down by half the glyph
     * height. Example: ascent -30, descent 8, centerY 100 gives (-22)/2 = -11 in integer division,
     * so the baseline is 111.
     */
    public static float getCenterFontBaseLine(Paint paint, int centerY) {
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        return centerY - (fontMetricsInt.ascent + fontMetricsInt.descent) / 2;

    }

    public float calcRowHeight() {
        // The division is integer division before the multiply, so fractions are dropped. Example:
        // height 410 with paddings 5 and 5 over 10 labels gives 400 / 10 = 40. With an empty
        // priceLabels the int division throws, and onDraw's catch logs it.
        return (float) ((getHeight() - getPaddingTop() - getPaddingBottom()) / priceLabels.length * 1.0);
    }

    public void changeArraysToList(String[][] values, int[][] colors, int startLevel, int endLevel, int centerFramework2Index) {

    }

    /**
     * Builds the two side lists from arrays of single-element rows that are read in pairs: row i
     * gives the price and row i + 1 the volume. values and colors need at least maxLevels entries.
     */
    public void changeArraysToList(String[][] values, int[][] colors, int maxLevels) {
        if (null == values || null == colors || maxLevels <= 0) {
            return;
        }
        List<BasePankouDataModel> list1 = new ArrayList<>();
        List<BasePankouDataModel> list2 = new ArrayList<>();
        String[] stocklist1;
        String[] stocklist2;
        BasePankouDataModel item;
        // The bound is half of maxLevels and the step is 2, so maxLevels = 20 reads pairs at 0, 2,
        // 4, 6 and 8 and yields 5 entries for the first list.
        for (int i = 0; i < maxLevels / 2; i += 2) {
            if (values[i] != null && values[i + 1] != null
                    && colors[i] != null && colors[i + 1] != null) {
                stocklist1 = new String[]{values[i][0], values[i + 1][0]};
                int[] colorList1 = new int[]{colors[i][0], colors[i + 1][0]};
                item = new BasePankouDataModel(stocklist1, colorList1);
            } else {
                // A missing price, volume or color in the pair still adds a row, so both lists
                // keep their length and the rows stay aligned with priceLabels.
                item = DataHandleUtils.createPlaceholder(200);
            }
            list1.add(item);
        }
        // Second half of the arrays. With maxLevels = 20 it reads pairs at 10 through 18 and
        // yields the other 5 entries.
        for (int i = maxLevels / 2; i < maxLevels; i += 2) {
            if (values[i] != null && values[i + 1] != null
                    && colors[i] != null && colors[i + 1] != null) {
                stocklist2 = new String[]{values[i][0], values[i + 1][0]};
                int[] colorList2 = new int[]{colors[i][0], colors[i + 1][0]};
                item = new BasePankouDataModel(stocklist2, colorList2);
            } else {
                item = DataHandleUtils.createPlaceholder(200);
            }
            list2.add(item);
        }
        updateViewWithNewData(list1, list2, true);
    }

    /**
     * Empty or null lists are ignored and the current rows stay. All field updates run in a posted
     * task, so they happen on the UI thread in the same order as the calls.
     */
    public void updateViewWithNewData(final List<BasePankouDataModel> listSellData,
                                      final List<BasePankouDataModel> listBuyData, final boolean isSpeedDetail) {
        if (listSellData == null || listSellData.size() == 0
                || null == listBuyData || listBuyData.size() == 0) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                buyQueueData = listSellData;
                sellQueueData = listBuyData;
                // Page type 3 keeps both lists whole, one after the other. onDraw then skips the
                // first 4 entries by reading row i from index i + 4.
                if (getPageType() == 3) {
                    List<BasePankouDataModel> allData = new ArrayList<>();
                    allData.addAll(listSellData);
                    allData.addAll(listBuyData);
                    pankouData = allData;
                    refreshStockDisplay();
                } else {
                    // Other page types show the last priceNum entries of the first list above the
                    // first priceNum entries of the second list.
                    List<BasePankouDataModel> nedadata = new ArrayList<>();
                    int priceNum = priceLabels.length / 2;
                    int buyDataSize = buyQueueData.size();
                    // Example: 10 labels give priceNum 5; a first list of 10 entries gives
                    // priceInterval 5, so entries 5 to 9 fill rows 0 to 4, and entries 0 to 4 of
                    // the second list fill rows 5 to 9. If either list is too short, or
                    // priceLabels is empty, nothing changes.
                    int priceInterval = buyDataSize - priceNum;
                    if (priceInterval >= 0 && priceInterval < buyDataSize && sellQueueData.size() >= priceNum) {
                        nedadata.addAll(buyQueueData.subList(priceInterval, buyDataSize));
                        nedadata.addAll(sellQueueData.subList(0, priceNum));
                        pankouData = nedadata;
                        // Order marks are registered only once rows for the new stock exist, and
                        // the flag is cleared so later updates do not register again.
                        if (stockInfoPending) {
                            registerOrderMarks();
                            stockInfoPending = false;
                        }
                        refreshStockDisplay();
                        // ableToRequestFullSpeed returns false here. Its result is not used, so
                        // the call only has an effect where the method does more.
                        if (isSpeedDetail) {
                            ableToRequestFullSpeed();
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean isValid() {
        return getVisibility() == VISIBLE;
    }

    public int getType() {
        // Page type 1 maps to 300 and every other type to 400. getVerticalPageTextSize reads this
        // value.
        if (getPageType() == 1) {
            return 300;
        } else {
            return 400;
        }
    }

    /**
     * Returns a dimension resource id, not pixels; onDraw scales it through
     * HXUISystemDimensHelper. Type 300 uses the 15dp resource and every other type the 14dp one.
     */
    public int getVerticalPageTextSize() {
        int textSize = R.dimen.hxui_dp_14;
        if (getType() == 400) {
            textSize = R.dimen.hxui_dp_14;
        } else if (getType() == 300) {
            textSize = R.dimen.hxui_dp_15;
        }
        return textSize;
    }

    @Override
    public void addStockWDMMSelectChangeListner(StockMMPriceSelectChangeListener stockWDMMSelectChangeListener) {
        selectChangeListener = stockWDMMSelectChangeListener;
    }

    public boolean isRowHighlighted(int index) {
        return false;
    }

    public void drawRowBackground(int index, Rect rowRect, Paint textPaint, Canvas canvas) {

    }

    @Override
    public void notifyGetNewStockPrice(final int buyOrSale) {
        if (getVisibility() == VISIBLE) {
            String currentPrice = getCurrentPrice(buyOrSale == 1);
            if (!TextUtils.isEmpty(currentPrice)) {
                if (null != selectChangeListener) {
                    selectChangeListener.notifySelectPrice(currentPrice, true);
                }
                HQRuntime.INSTANCE.getHQService(FlashOrderService.class).notifySelectPrice(currentPrice, true);
                stockInfoPending = false;
            }
        }
    }


    public EQBasicStockInfo getStockInfo() {
        return stockInfo;
    }

    /**
     * Handed to the order-mark data side through getUpdateOrderMarkListener. Each update replaces
     * the component's buy and sell price sets and redraws. getStockInfo returns the stock this
     * view shows at that moment.
     */
    public UpdateOrderMarkListener orderMarkListener = new UpdateOrderMarkListener() {

        @Override
        public void onOrderMarkUpdate(Set<String> buyPrice, Set<String> sellPrice, List<OrderInfo> orderList) {
            Logger.tag("WTOrderMark").info("updateOrderMark buy price : "
                    + (null == buyPrice ? "null" : buyPrice.toString())
                    + " , sell price : " + (null == sellPrice ? " null " : sellPrice.toString()), new Object[0]);
            orderMarkComponent.setOrderPrices(buyPrice, sellPrice);
            invalidate();
            Logger.tag("WTOrderMark").info(" invalidate view ", new Object[0]);
        }

        @Override
        public EQBasicStockInfo getStockInfo() {
            return StockBaseMMPriceView.this.stockInfo;
        }
    };

    /**
     * Called on ACTION_UP when rows are clickable. The listener may show a selection popup instead
     * of taking the price directly. FlashOrderService is called outside the numeric check, so it
     * gets the same value even when empty.
     */
    public void notifySelectPrice(MotionEvent event) {
        String valueString = getCurrentSelectValueString();
        // only a non-empty numeric price can be selected
        if (null != selectChangeListener && !TextUtils.isEmpty(valueString) && RegexUtils.isNumber(valueString)) {
            if (selectChangeListener.isShowSelectPopup()) {
                selectChangeListener.showSelectPopup(event, getContext(), valueString, fontSize, rowHeight, this);
            } else {
                selectChangeListener.notifySelectPrice(valueString, true);
            }
        }
        HQRuntime.INSTANCE.getHQService(FlashOrderService.class).notifySelectPrice(valueString, true);
    }

    /**
     * Returns null here, so notifySelectPrice passes nothing to the listener and the buy and sell
     * handlers send a null price.
     */
    public String getCurrentSelectValueString() {
        return null;
    }

    public String getCurrentPrice(boolean isBuyPrice) {
        return null;
    }

    /**
     * Returns false here.
     */
    public boolean ableToRequestFullSpeed() {
        return false;
    }

    /**
     * Returns 1 here. Branches for page types 2 and 3 in onDraw, drawDivider, isFlashOrderEnabled
     * and showGuidePopupWindow only run when this returns those values.
     */
    public int getPageType() {
        return 1;
    }

    /**
     * Posted 300 ms after a buy or sell so the view holds focus while the flash order view is up;
     * onKeyDown can then pass the back key to FlashOrderService. flashDismissListener gives the
     * focus back up.
     */
    public Runnable requestFocusTask = new Runnable() {
        @Override
        public void run() {
            setFocusableInTouchMode(true);
            setFocusable(true);
            requestFocus();
        }
    };

    public String recentSelectedPrice = null;

    private String getRecentSelectedPrice() {
        return recentSelectedPrice;
    }

    @Override
    public void removeStockWDMMSelectChangeListner() {
        selectChangeListener = null;
    }

    public FlashOrderViewDismissListener flashDismissListener = new FlashOrderViewDismissListener() {

        @Override
        public void onTradeViewDismiss() {
            setFocusableInTouchMode(false);
            setFocusable(false);
            clearFocus();
        }

        @Override
        public void onFirstViewDismiss() {

        }
    };

    public final void clearFlashTradeConfig() {
        // Writes false to the key that isFlashTradeEnabled reads with default true. After this
        // runs, showGuideDelayed no longer schedules the guide.
        HQSPConfig.saveBoolean("sp_status", "flash_trade_mmdl", false);
    }

    @Override
    public float getAverageH() {
        return rowHeight;
    }

    @Override
    public void handleBuyEvent() {
        HqCollectUtils.INSTANCE.trackClick("gg_1_1_1_84");
        String valueString = getCurrentSelectValueString();
        FlashOrderService service = HQRuntime.INSTANCE.getHQService(FlashOrderService.class);
        service.callFlashOrder(this,
                HqCoreUtils.getCurAccount(), stockInfo, BUY_ORDER_TYPE,
                FlashOrderUtils.getFlashOrderType(stockInfo),
                valueString, flashDismissListener);
        if (null != selectChangeListener) {
            selectChangeListener.notifySelectPrice(valueString, true);
        }
        HQRuntime.INSTANCE.getHQService(FlashOrderService.class).notifySelectPrice(valueString, true);
        postDelayed(requestFocusTask, CLICK_DELAY_MS);
        dismissPopup();

    }

    @Override
    public void handleSellEvent() {
        HqCollectUtils.INSTANCE.trackClick("gg_1_1_1_85");
        String valueString = getCurrentSelectValueString();
        FlashOrderService service = HQRuntime.INSTANCE.getHQService(FlashOrderService.class);
        service.callFlashOrder(this,
                HqCoreUtils.getCurAccount(), stockInfo, SELL_ORDER_TYPE,
                FlashOrderUtils.getFlashOrderType(stockInfo),
                valueString, flashDismissListener);

        if (null != selectChangeListener) {
            selectChangeListener.notifySelectPrice(valueString, true);
        }
        HQRuntime.INSTANCE.getHQService(FlashOrderService.class).notifySelectPrice(valueString, true);
        postDelayed(requestFocusTask, CLICK_DELAY_MS);
        dismissPopup();
    }

    /**
     * Returns true only when the popup is opened. The first check returns without resetting
     * longPressActive; every later refusal sets it to false.
     */
    public boolean handleLongClickEvent() {
        //横屏交易不支持
        if (HqCoreUtils.isPageTypeOne() || StockMarketUtils.isSOrTStock(getStockInfo())) {
            return false;
        }
        if (!isFlashOrderEnabled()) {
            longPressActive = false;
            return false;
        }
        // A long press opens the popup only while rows are not in click mode and the view is
        // visible; in click mode a tap selects the price instead.
        if (!canClickItemView() && getVisibility() == View.VISIBLE) {
            if ((stockInfo != null) && (!StockMarketUtils.isMarketK0OrW0OrU(stockInfo.mMarket))) {
                if (isRestricted(stockInfo)) {
                    longPressActive = false;
                    return false;
                }
                if (StockMarketUtils.isMarketInO0List(stockInfo.mMarket)) {
                    longPressActive = false;
                    return false;
                }
                // Set before the redraw so isIndexSelected highlights the pressed row under the
                // popup.
                longPressActive = true;
                postInvalidate();
                showPricePopup();
                return true;
            }

        }
        longPressActive = false;
        return false;
    }

    public boolean isSupported() {
        return true;
    }

    public List<BasePankouDataModel> getPankouData() {
        return null;
    }

    public UpdateOrderMarkListener getUpdateOrderMarkListener() {
        return orderMarkListener;
    }

    public boolean longPressActive = false;

    public static final int BUY_ORDER_TYPE = 1;
    public static final int SELL_ORDER_TYPE = 2;
    public static final int ORDER_TYPE_QUERY = 3;

    public PopupWindow popupWindow;

    public StockPriceMMPopupView popupView;

    public Typeface typeface;

    @Override
    public void onPageFinishInflate(HXUIController eQBaseController) {

    }

    @Override
    public void onActivity() {
        removeRequestStruct();
        int realpageState = pageState;
        pageState = 1;
        clear();
        pageState = realpageState;
    }

    @Override
    public void clear() {
    }

    public void onStockInfoChanged() {
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    public void initDefaultData() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs before the try block and before the empty check, so the marks follow pankouData
        // even when no row is drawn.
        orderMarkComponent.updateOrderMarks(pankouData, isRowHighlighted(0));

        try {
            int xStart = getPaddingLeft();
            int xEnd = getPaddingRight();
            int width = getWidth() - xStart - xEnd;
            textPaint.setAntiAlias(true);
            // Landscape pages use their own text size resource. Because this runs on every draw,
            // size changes apply on the next frame.
            int textsize = HqCoreUtils.isPageTypeOne()
                    ? R.dimen.land_stock_wd_mx_tj_textsize : getVerticalPageTextSize();
            fontSize = HXUISystemDimensHelper.getScaledDimension(getContext(), textsize);
            textPaint.setTextSize(fontSize);
            // rowHeight is refreshed before the empty-data return, so touch mapping uses the
            // current height even with no rows.
            rowHeight = calcRowHeight();
            if (pankouData == null || pankouData.size() < 1) {
                return;
            }
            // Width of the first label. It is treated as the label column width for every row and
            // sets where order marks start.
            float groupSpace = textPaint.measureText(priceLabels[0]);
            orderMarkComponent.setOffsetX((int) (xStart + 2 + groupSpace + HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_2)));
            int widthlpadding = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_2);
            // Each of the price and volume columns gets half of the width left after the label,
            // minus a 2dp gap. Example: width 400, label 40 px, gap 4 px gives print2 176. The
            // price is right-aligned at 400 - 176 - 4 = 220 with no right padding, and the volume
            // at 400.
            int print2 = (int) ((width - groupSpace) / 2.0f - widthlpadding);
            int colorTextDefault = ThemeManager.getColor(getContext(), R.color.gray_666666);

            // Despite its name, this holds the largest parsed volume among the rows, or -1 when
            // none can be parsed. drawVolumeBar scales each bar against it.
            double preCloseVolume = getMaxVolume(pankouData);
            String textInfo = "";
            for (int i = 0; i < priceLabels.length; i++) {
                int dataIndex = i;
                if (getPageType() == 3) {
                    dataIndex = i + 4;
                }
                // The selection fill is drawn first, so row text is painted over it.
                if (isIndexSelected(i)) {
                    textPaint.setStyle(Paint.Style.FILL);
                    //选中背景色控制
                    textPaint.setColor(ThemeManager.getColor(getContext(), R.color.flash_order_popup_view_color));

                    canvas.drawRect(getRowRect(i), textPaint);
                }
                if (isRowHighlighted(i)) {
                    drawRowBackground(i, getRowRect(i), textPaint, canvas);
                }
                textPaint.setColor(getRowColor(i, colorTextDefault));
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(fontSize);

                textPaint.setTypeface(typeface);
                int centerY = getRowCenterY(i);
                float fontBaseLine = getCenterFontBaseLine(textPaint, centerY);
                // getRowText returns the label unchanged here. It is drawn left-aligned 2 px
                // inside the left padding.
                canvas.drawText(getRowText(i, priceLabels[i]), xStart + 2, fontBaseLine, textPaint);
                Logger.info("WDMM's size == " + textPaint.getTextSize(), new Object[0]);
                textInfo += priceLabels[i];
                textPaint.setTextAlign(Paint.Align.RIGHT);
                String[] mDataList = pankouData.get(dataIndex).getValues();
                int[] mColorList = pankouData.get(dataIndex).getColors();
                String totalAmount;
                String textValue;
                // A row needs both a price and a volume to show values. The prepared amount text
                // wins, and the raw volume is used when that text is empty. Otherwise both columns
                // show "--".
                if (mDataList != null && mDataList.length > 1) {
                    BasePankouDataModel model = pankouData.get(dataIndex);
                    totalAmount = model.getAmountOrNum();
                    if (TextUtils.isEmpty(totalAmount)) {
                        totalAmount = mDataList[1];
                    }
                    textValue = getRowThirdText(i, mDataList[0], totalAmount);
                } else {
                    textValue = EMPTY_VALUE_TEXT;
                    totalAmount = EMPTY_VALUE_TEXT;
                }
                textPaint.setTypeface(HQTypeFace.getTypeface());
                if (mDataList != null && mDataList.length > 0) {
                    // Price and volume are drawn only when the row has at least one value and one
                    // color. A color of -1 means the default gray; other values go through the
                    // theme.
                    if (mColorList != null && mColorList.length > 0) {
                        int adjustedWidth = orderMarkComponent.getAdjustedWidth(print2);
                        orderMarkComponent.drawRowCircle(canvas, textPaint, dataIndex, centerY);
                        textPaint.setColor(mColorList[0] == -1 ? colorTextDefault
                                : HexinUtils.getThemeColor(mColorList[0], getContext()));
                        // fitTextSize can shrink the text so a long price fits the column left
                        // after the order-mark circle.
                        textPaint.setTextSize(
                                FontUtils.fitTextSize(adjustedWidth, textValue, fontSize, textPaint));
                        canvas
                                .drawText(textValue,
                                        getWidth() - print2 - getPaddingRight() - widthlpadding,
                                        fontBaseLine, textPaint);
                        // Bars are skipped on the selected row so they do not cover the selection
                        // fill. They need the strength setting, a D0 market and a usable maximum;
                        // the stock must be set for the market check.
                        if (!isIndexSelected(i)) {
                            if (isWeituoStrengthEnabled()
                                    && StockMarketUtils.isMarketD0(stockInfo.mMarket)
                                    && preCloseVolume != -1) {
                                drawVolumeBar(canvas, print2, dataIndex, preCloseVolume, centerY);
                            }
                        }
                        textPaint.setColor(ThemeManager.getColor(getContext(), R.color.hxui_button_bar_text_dark_color));
                        textPaint.setTextSize(
                                FontUtils.fitTextSize(print2 - 8, totalAmount, fontSize, textPaint));
                        // getPaddingLeft() + width equals getWidth() - getPaddingRight(), so
                        // volumes are right-aligned against the right padding.
                        canvas.drawText(totalAmount, getPaddingLeft() + width, fontBaseLine, textPaint);
                        BasePankouDataModel model = pankouData.get(dataIndex);
                        // Labels and descriptions of every drawn row are joined into the content
                        // description set after the loop.
                        textInfo += model.getDescription();
                    }
                }
                // Always passes half the view height as the line position. drawDivider decides
                // which single row draws it.
                drawDivider(i, getHeight() / 2.0f, 0, getWidth(), canvas);
            }
            // getRowRect returns the shared tempRect, but each argument's field is read before the
            // next call overwrites it.
            orderMarkComponent.drawBigOrderCircles(canvas, textPaint, getRowRect(0).bottom, getRowRect(priceLabels.length - 1).top);
            orderMarkComponent.drawBigOrderArcs(canvas, textPaint, 1, getHeight() - 1);
            setContentDescription(textInfo);
        } catch (Exception e) {
            Logger.tag(TAG).e("onDraw():e=" + e.getMessage(), new Object[0]);
        }
    }

    public boolean isRestricted(EQBasicStockInfo stockInfo) {
        if (stockInfo != null) {
            return StockMarketUtils.isBoard204Or1318(stockInfo.mMarket, stockInfo.mStockCode);
        }
        return false;
    }

    public boolean canClickItemView() {
        // A registered listener decides click mode; without one, FlashOrderService decides.
        if (null != selectChangeListener) {
            return selectChangeListener.isCanClickItemView();
        }
        return HQRuntime.INSTANCE.getHQService(FlashOrderService.class).isCanClickItemView();
    }

    @Override
    public void notifyFlashOrderStatus(boolean isShow) {
        // When the flash order view closes, the row selection is cleared and redrawn. Showing it
        // changes nothing here.
        if (!isShow) {
            selectedRow = NO_SELECTION_INDEX;
            invalidate();
        }
    }

    public final boolean isIndexSelected(int index) {
        // A row counts as selected only in one of three modes: an active long press, click mode,
        // or a showing guide. A stored selectedRow alone is not drawn.
        return index != NO_SELECTION_INDEX && index == selectedRow
                && (longPressActive || canClickItemView() || guideShowing);
    }

    public int getRowColor(int row, int defaultColor) {
        return defaultColor;
    }

    public String getRowText(int row, String label) {
        return label;
    }

    public int getRowCenterY(int rowIndex) {
        return getRowRect(rowIndex).centerY();
    }

    public Rect getRowRect(int rowIndex) {
        // Rows in the lower half start at three times the top padding instead of once, which
        // leaves a gap of two paddings between the halves. Example: top padding 4, rowHeight 40,
        // 10 labels gives row 4 top 164 and row 5 top 212.
        int offsetTop = rowIndex < priceLabels.length / 2
                ? getPaddingTop() : getPaddingTop() * 3;
        tempRect.set(0, (int) (offsetTop + rowIndex * rowHeight),
                getWidth(),
                (int) (offsetTop + rowIndex * rowHeight + rowHeight));
        return tempRect;
    }

    public final double sumVolume(List<BasePankouDataModel> priceData) {
        if (priceData == null) {
            return 0;
        }
        double sum = 0;
        for (BasePankouDataModel model : priceData) {
            // Volumes are parsed with their unit text; null entries are skipped and an empty list
            // sums to 0.
            String total = model.getAmountOrNum();
            if (total != null) {
                sum += StringUtils.parseNumberWithUnit(total);
            }
        }
        return sum;
    }

    public final void drawVolumeBar(Canvas canvas, int averageW, int index,
                                    double maxAmountOrNum, int centerY) {
        if (pankouData == null) {
            return;
        }
        // Entries in the first half of pankouData use the sell queue color and the rest the buy
        // queue color.
        if (index < pankouData.size() / 2) {
            textPaint.setColor(ThemeManager.getColor(getContext(), R.color.mmdl_sell_queue_color));
        } else {
            textPaint.setColor(ThemeManager.getColor(getContext(), R.color.mmdl_buy_queue_color));
        }
        // Theme 0 uses the lighter alpha. The next setColor call in onDraw sets all four channels
        // and so replaces this alpha.
        if (ThemeManager.getCurrentTheme() == 0) {
            textPaint.setAlpha(LIGHT_THEME_ALPHA);
        } else {
            textPaint.setAlpha(DARK_THEME_ALPHA);
        }

        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        BasePankouDataModel data = pankouData.get(index);
        double currentVolume = data.getAmount();
        // The bar grows leftwards from the right edge in proportion to this row's amount. Example:
        // averageW 176, amount 500, maximum 2000 gives a 44 px bar.
        int currentW = (int) (averageW * (currentVolume / maxAmountOrNum));
        float start = getWidth() - currentW;
        // Top and bottom are pulled in by half the paddings, so bars in neighbouring rows do not
        // touch.
        float top = centerY - rowHeight / 2 + getPaddingTop() / 2.0f;
        float end = getWidth();
        float bottom = centerY + rowHeight / 2 - getPaddingBottom() / 2.0f;

        canvas.drawRect(start, top, end, bottom, textPaint);
    }

    public int getTextLineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Uses top rather than ascent, plus 2 px, so the height covers the font's tallest glyph
        // extent.
        int h = ((int) Math.ceil(fm.descent - fm.top)) + 2;
        return h;
    }

    /**
     * Gives a price for a row with none by taking the neighbour nearer the middle. Example with 10
     * rows: row 2 reads row 3, row 7 reads row 6, and rows 4 and 5, next to the split, get "--".
     */
    public final String getAdjacentPrice(int row, int totalRows) {
        if (pankouData == null) {
            return EMPTY_VALUE_TEXT;
        }
        int halfRows = totalRows / 2;
        if (row < halfRows - 1) {
            return pankouData.get(row + 1).getValues()[0];
        } else if (row > halfRows) {
            return pankouData.get(row - 1).getValues()[0];
        }
        return EMPTY_VALUE_TEXT;
    }

    public final double getMaxVolume(List<BasePankouDataModel> pankouData) {
        if (pankouData == null) {
            return -1;
        }
        double maxAmount = -1;
        List<Double> list = new LinkedList<Double>();
        for (BasePankouDataModel data : pankouData) {
            String total = data.getAmountOrNum();
            // "--" and null amounts are left out so placeholders do not count toward the maximum.
            if (!EMPTY_VALUE_TEXT.equals(total) && total != null) {
                list.add(StringUtils.parseNumberWithUnit(total));
            }
        }
        if (list.size() > 0) {
            maxAmount = Collections.max(list);
        }
        return maxAmount;
    }

    public final boolean isWeituoStrengthEnabled() {
        boolean isWeituoStrength = false;
        // The setting is read only when TechHelper.isV0Option() is true; otherwise the feature is
        // off whatever is stored.
        if (TechHelper.isV0Option()) {
            isWeituoStrength = HQSPConfig.getBoolean(
                    "sp_name_weituo_strength", "sp_key_weituo_strength", true);
        }
        return isWeituoStrength;
    }

    public void drawDivider(int i, float top, int left, int right, Canvas canvas) {
        // Only one row draws the line: the last upper-half row for page types 1 and 2, or row 0
        // for type 3. Other page types draw none.
        if ((getPageType() == 2 && i == priceLabels.length / 2 - 1)
                || (getPageType() == 1 && i == priceLabels.length / 2 - 1)
                || (getPageType() == 3 && i == 0)) {
            if (isWeituoStrengthEnabled() && StockMarketUtils.isMarketD0(stockInfo.mMarket)) {
                double sumSell = sumVolume(buyQueueData);
                // Names are crossed: sumBuy totals sellQueueData and sumSell totals buyQueueData.
                double sumBuy = sumVolume(sellQueueData);
                double sumTotal = sumSell + sumBuy;
                // With no volume on either side a ratio cannot be formed, so a plain 1 px line is
                // drawn.
                if (sumTotal <= 0) {
                    canvas.drawLine(left, top, right, top, createLinePaint(1f));
                    return;
                }
                float prevLeft = left;
                // The left segment in the buy color covers sumBuy's share of the width. Example:
                // sums of 300 and 100 over a 400 px line put the split at 300 px.
                float midPoint = (float) ((right - left) * (sumBuy / sumTotal)) + prevLeft;
                Paint paint = createLinePaint(10f);
                paint.setColor(ThemeManager.getColor(getContext(), R.color.mmdl_buy_queue_color));
                canvas.drawLine(prevLeft, top, midPoint, top, paint);
                paint.setColor(ThemeManager.getColor(getContext(), R.color.mmdl_sell_queue_color));
                canvas.drawLine(midPoint, top, right, top, paint);
            } else {
                canvas.drawLine(left, top, right, top, createLinePaint(1f));
            }
        }
    }

    public Paint createLinePaint(float lineWidth) {
        // A new Paint is built on every call, so colors set by drawDivider never leak into other
        // lines.
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setTextSize(HXUISystemDimensHelper.getDimension(getContext(),
                R.dimen.font_large));
        p.setStrokeWidth(lineWidth * 1);
        p.setColor(ThemeManager.getColor(getContext(), R.color.gray_EEEEEE));
        p.setFakeBoldText(true);
        return p;
    }

    /**
     * Returns the text unchanged here; applyAmountDisplay and applyVolumeDisplay pass every row's
     * amount text through it.
     */
    public String getRowLabel(int index, String label) {
        return label;
    }

    /**
     * Returns the price unchanged here; the total volume argument is not used in this class.
     */
    public String getRowThirdText(int row, String label, String totalVol) {
        return label;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to FlashOrderService first, and only an unhandled key reaches the
        // normal View handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FlashOrderService service = HQRuntime.INSTANCE.getHQService(FlashOrderService.class);
            if (service.handleKeyDownEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Maps the touch height to a row using only the top padding. Example: top padding
                // 4, rowHeight 40, y = 130 gives 126 / 40 = 3.
                int i = (int) ((event.getY() - getPaddingTop()) / rowHeight);

                Logger.tag("KOP").info("onTouchEvent currentIndex" + i, new Object[0]);
                // Clamps the row into 0 to priceLabels.length - 1, so touches above the first or
                // below the last row pick the edge rows.
                if (i > 0) {
                    i = i >= priceLabels.length ? priceLabels.length - 1 : i;
                } else {
                    i = 0;
                }
                if (i != selectedRow) {
                    selectedRow = i;
                }
                // Outside click mode the row is stored but the gesture goes to the base View
                // handling, and nothing is redrawn.
                if (!canClickItemView()) {
                    return super.onTouchEvent(event);
                }
                postInvalidate();
                return true;
            case MotionEvent.ACTION_UP:
                Logger.tag("KOP").info("MotionEvent.ACTION_UP", new Object[0]);
                // The price is sent on release only in click mode, using the row stored at
                // ACTION_DOWN.
                if (canClickItemView()) {
                    notifySelectPrice(event);
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void request() {

    }

    @Override
    public void onForeground() {
        // registerEvents checks eventsRegistered, so repeated foreground calls do not add the
        // observers twice.
        inBackground = false;

        registerEvents();
    }

    public void showPricePopup() {
        // A showing popup is kept as is. The inflated popupView is kept across shows, and a new
        // PopupWindow wraps it each time.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        if (popupView == null) {
            popupView = (StockPriceMMPopupView) LayoutInflater.from(getContext()).inflate(
                    R.layout.view_stock_price_mm_popupview, null);
        }
        int[] loaction = new int[2];
        this.getLocationOnScreen(loaction);
        // Places the popup's row strip at the view's screen top plus the selected row's offset.
        int popupHeight = (int) (selectedRow * rowHeight);
        popupView.updateView(this.getWidth(), (int) rowHeight, loaction[1] + popupHeight,
                loaction[0]);

        popupView.setStockPriceMMPopupEventListener(this);
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A BitmapDrawable with a null bitmap gives the window a transparent background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(this, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        // Keeps parent views from taking over touches while the popup is up; the dismiss listener
        // gives touches back.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal clears the long press and the selection, so the highlighted row
                // disappears with the popup.
                longPressActive = false;
                selectedRow = NO_SELECTION_INDEX;
                postInvalidate();
                StockBaseMMPriceView.this.getParent().requestDisallowInterceptTouchEvent(false);
                if (null != popupView) {
                    popupView.removeStockPriceMMPopupEventListener();
                }
            }
        });
        // A touch that reaches the popup's content view closes the popup.
        popupWindow.getContentView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismissPopup();
                return true;
            }
        });
    }

    public final void dismissPopup() {
        // The field is cleared so the next show builds a new window. The dismiss listener does the
        // remaining cleanup.
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }


    @Override
    public void onBackground() {
        // pageState 3 marks the background state; onForeground clears only inBackground.
        inBackground = true;
        pageState = 3;
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPopup();
        }

        // The stored guide dismiss listener is dropped, so a guide dismissed later does not report
        // to it.
        if (null != guideDismissListener) {
            guideDismissListener = null;
        }
        unregisterEvents();
        removeRequestStruct();
    }

    public void removeRequestStruct() {

    }

    public final boolean isFlashOrderEnabled() {
        // Needs the global flash order support flag, and never applies on page type 3.
        return HqCorePropertyUtils.getProperty().supportFlashOrder
                && getPageType() != 3;
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        if (null != param) {
            Object data = param.getValue();
            if (data instanceof EQBasicStockInfo) {
                EQBasicStockInfo stockInfo = (EQBasicStockInfo) data;
                // Compared against the old stock before it is replaced. The first stock, when none
                // was set, never counts as a change.
                stockInfoPending = isStockChanged(stockInfo);
                this.stockInfo = stockInfo;
                // A stored selection is cleared because it belongs to the previous stock's rows.
                selectedRow = NO_SELECTION_INDEX;
                onStockInfoChanged();
            }
        }
    }

    public final boolean isStockChanged(EQBasicStockInfo newStock) {
        if (stockInfo == null) {
            return false;
        }
        // TextUtils.equals treats two nulls as equal, so null codes or markets on both sides count
        // as the same stock.
        return !TextUtils.equals(stockInfo.mStockCode, newStock.mStockCode)
                || !TextUtils.equals(stockInfo.mMarket, newStock.mMarket);
    }

    public final boolean isFlashOrderAllowed(EQBasicStockInfo stockInfo) {
        // A null stock is refused. T, K0, W0 and U markets and restricted boards never allow flash
        // orders.
        return stockInfo != null
                && !StockMarketUtils.isMarketT(stockInfo.mMarket)
                && !StockMarketUtils.isMarketK0OrW0OrU(stockInfo.mMarket)
                && !isRestricted(stockInfo);
    }

    public final boolean isFlashTradeEnabled() {
        // The preference defaults to true until clearFlashTradeConfig writes false. The stock and
        // page checks follow only while it is true.
        boolean enabled = HQSPConfig.getBoolean(
                "sp_status", "flash_trade_mmdl", true);
        if (enabled) {
            enabled = isFlashOrderAllowed(stockInfo);
        }
        return enabled && isFlashOrderEnabled();
    }

    public final void showGuidePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        if (popupView == null) {
            popupView = (StockPriceMMPopupView) LayoutInflater.from(getContext()).inflate(
                    R.layout.view_stock_price_mm_popupview, null);
        }
        guideShowing = true;
        // The guide highlights a fixed row: 5, or 10 on page type 2. guideShowing keeps it drawn
        // as selected.
        selectedRow = 5;
        if (getPageType() == 2) {
            selectedRow = 10;
        }
        // Computed from the rowHeight of the last draw, so the guide lines up with the row
        // currently on screen.
        int popupHeight = (int) (selectedRow * rowHeight);
        postInvalidate();

        int[] loaction = new int[2];
        this.getLocationOnScreen(loaction);
        popupView.updateGuideView(this.getWidth(), (int) rowHeight,
                loaction[1] + popupHeight, loaction[0]);

        popupView.setStockPriceMMPopupEventListener(this);
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(this, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        this.getParent().requestDisallowInterceptTouchEvent(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Touches go back to the parents, the highlight is cleared and the GuideManager is
                // told the guide is gone.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (null != popupView) {
                    guideShowing = false;
                    selectedRow = NO_SELECTION_INDEX;
                    StockBaseMMPriceView.this.postInvalidate();

                    popupView.removeStockPriceMMPopupEventListener();
                }
                if (guideDismissListener != null) {
                    guideDismissListener.onGuideRemoved(hexinGuide);

                }
            }
        });
        popupWindow.getContentView().setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopup();
                return true;
            }
        });
    }

    public void showGuideDelayed() {

        // Visibility and the flash trade setting are checked when scheduling. After the one-second
        // delay only the background state is checked again.
        if (this.getVisibility() == View.VISIBLE && isFlashTradeEnabled()) {

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!inBackground) {

                        // The setting is cleared before showing, so the guide appears once; later
                        // calls fail the isFlashTradeEnabled check.
                        clearFlashTradeConfig();
                        showGuidePopupWindow();
                    }
                }
            }, GUIDE_DELAY_MS);
        }
    }

    public void refreshStockDisplay() {
        // Amounts are shown only when the user setting is on, a stock is set and its market passes
        // MMPUtil.isMmpMarket; otherwise raw volumes are shown.
        boolean showAmount = HQSPConfig.getBoolean(
                "sp_status", "sp_key_show_amount", false);
        if (showAmount && stockInfo != null && MMPUtil.isMmpMarket(stockInfo.mMarket)) {
            applyAmountDisplay();
        } else {
            applyVolumeDisplay();
        }
        invalidate();
    }

    public final void applyAmountDisplay() {
        if (pankouData == null) {
            return;
        }
        for (int i = 0; i < pankouData.size(); i++) {
            BasePankouDataModel data = pankouData.get(i);
            // Rows with fewer than two values keep their previous amount and description text.
            if (null != data.getValues() && data.getValues().length > 1) {
                // A row with no price but a volume takes the nearer inner neighbour's price from
                // getAdjacentPrice, so an amount can still be computed.
                if (EMPTY_VALUE_TEXT.equals(data.getValues()[0])
                        && !EMPTY_VALUE_TEXT.equals(data.getValues()[1])) {
                    String adjacentPrice = getAdjacentPrice(i, pankouData.size());
                    data.setAmountOrNum(
                            getRowLabel(i, StringUtils.calcTotalAmount(adjacentPrice, data.getValues()[1])));
                } else {
                    data.setAmountOrNum(getRowLabel(i,
                            StringUtils.calcTotalAmount(data.getValues()[0], data.getValues()[1])));
                }
                // The description joins price and amount with resource strings; onDraw gathers
                // these into the content description.
                data.setDescription(getContext().getString(R.string.price) + data.getValues()[0]
                        + getContext().getString(R.string.fund_trend_money) + data.getAmountOrNum());
            }
        }
    }

    public final void applyVolumeDisplay() {
        if (pankouData == null) {
            return;
        }
        for (int i = 0; i < pankouData.size(); i++) {
            BasePankouDataModel data = pankouData.get(i);
            // Every row is expected to hold a volume at index 1, since this path has no length
            // check.
            data.setAmountOrNum(getRowLabel(i, StringUtils.formatNumberWithUnit(data.getValues()[1])));
            data.setDescription(getContext().getString(R.string.price) + data.getValues()[0]
                    + getContext().getString(R.string.num) + data.getAmountOrNum());
        }
    }

    @Override
    public void onRemove() {
        // clear() runs first; then this view leaves the data queue, any showing popup is closed,
        // and the order-mark listener stored under that key is removed.
        clear();
        QueueManagement.getInstance().removeClient(this);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        WTOrderMarkDataManager.getInstance().removeListener("FlashOrderManager");
    }


    public void registerOrderMarks() {
        // Nothing is registered without a stock. registerUpdateOrderMarkListener has an empty body
        // in this class.
        if (stockInfo != null) {
            registerUpdateOrderMarkListener(this);
        }
    }

    public void registerUpdateOrderMarkListener(View stockPriceView) {

    }

    /**
     * Observed on flag V: rebuilds the amount or volume texts and redraws.
     */
    public Observer<Boolean> refreshObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            refreshStockDisplay();
        }
    };

    /**
     * Observed on flag X: only redraws, leaving row texts as they are.
     */
    public Observer<Boolean> repaintObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            invalidate();
        }
    };

    public boolean eventsRegistered = false;

    private void registerEvents() {
        // observeForever is not tied to a lifecycle, so this flag must stay paired with
        // unregisterEvents to avoid duplicate or leftover observers.
        if (!eventsRegistered) {
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeFlagV().observeForever(refreshObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeFlagX().observeForever(repaintObserver);
            eventsRegistered = true;
        }
    }

    private void unregisterEvents() {
        if (eventsRegistered) {
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeFlagV().removeObserver(refreshObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeFlagX().removeObserver(repaintObserver);
            eventsRegistered = false;
        }
    }

    public void registerPopGuide() {
        // The guide object is created once and reused, but every call adds it to the
        // GuideManager's pending list again.
        if (hexinGuide == null) {
            hexinGuide = listener -> {
                // When the GuideManager starts this guide, its dismiss listener is kept for the
                // guide popup and the show is scheduled.
                guideDismissListener = listener;
                showGuideDelayed();
            };
        }
        GuideManager.getInstance().addPendingGuide(hexinGuide);
    }

    public void updateStockInfo(String stockCode, String stockName, String market) {
        if (stockInfo == null || stockCode == null || stockName == null || market == null) {
            Logger.tag(TAG).info("updateStockInfo param is null return", new Object[0]);
            return;
        }
        Logger.tag(TAG).info("maimai mStockInfo is " + stockInfo.toString(), new Object[0]);
        Logger.tag(TAG).info("maimai stock is " + stockCode + " " + stockName + " " + market, new Object[0]);
        // Only the name is updated, and only when code and market match the current stock; a
        // different stock is ignored.
        if (stockCode.equals(stockInfo.mStockCode) && market.equals(stockInfo.mMarket)) {
            stockInfo.mStockName = stockName;
        }
    }

    @Override
    public int OnNotifyProcess(String url) {
        return 0;
    }

    @Override
    public void receive(StuffBaseStruct stuff) {
        // Order marks are re-registered on the UI thread while the stock change is pending; the
        // flag itself is cleared in updateViewWithNewData.
        if (stockInfoPending) {
            post(new Runnable() {
                @Override
                public void run() {
                    registerOrderMarks();
                }
            });
        }
        //缓存昨收价
        double yesterdayPrice = DataHandleUtils.getPreCloseInData(stuff);
        // A value of -1 from getPreCloseInData means no previous close was found, so nothing is
        // saved.
        if (yesterdayPrice != -1) {
            if (null != stockInfo && null != stockInfo.mStockCode) {
                KCBPriceLimitManger.INSTANCE.saveYesterdayPrice(stockInfo.mStockCode, stockInfo.mMarket, String.valueOf(yesterdayPrice));
            }
        }
    }

    @Override
    public void updateCurFrameid(int curUnitiveFrameid) {
        // After this, getFrameId returns the stored id instead of asking the current controller.
        frameId = curUnitiveFrameid;
    }
}
