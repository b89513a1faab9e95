/*
 * Shows the sectors a stock belongs to as a grid of PanKouIndustryItem children: two columns in
 * the page, or three columns when isPopWindow is set. request() sends request 1213 with the stock
 * code, and the market when valid, under the frame id and a queue instance id. receive() copies
 * four columns out of the returned table and posts them to the view thread, where updateItems
 * reuses existing children by position, creates missing ones and trims extras. stockInfo must be
 * set through parseRuntimeParam or setStockInfo before request() sends anything, and tvDefault,
 * given through setTvDefault, is shown in pop-window mode when every returned value is empty.
 */
package com.evtanix.android.component.fenshitab.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.UnitiveFrameidChangedListener;
import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClient;
import com.evtanix.android.component.fenshitab.view.PanKouIndustryItem;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class PanKouIndustryComponent extends RelativeLayout implements Component, TabNetWorkClient, UnitiveFrameidChangedListener {

    /**
     * Compared with the item count divided by three in isCompactLayout, so a compact pop-window
     * grid holds at most 9 items.
     */
    public static final float maxRowFactor = 3;//最大比例
    public static final int itemsPerRow = 3;//每行的条目数
    /**
     * Child ids are this base plus the item index; the BELOW rules in createItem and
     * createLandItem point at these ids.
     */
    public static final int itemIdBase = 1000001;//开始的id
    /**
     * Read from the XML attribute in the two-argument constructor; the one-argument constructor
     * leaves it false.
     */
    public boolean isPopWindow = false;//是否是弹窗，默认不是
    /**
     * -1 means no frame id was pushed yet, and getFrameid then falls back to the current frame id.
     */
    public int frameid = -1;

    public TextView tvDefault;

    public EQBasicStockInfo stockInfo;
    /**
     * Order matters: updateItems reads column 0 as names, 1 as values and their colors, 2 as codes
     * and 3 as market ids.
     */
    public static final int[] dataIds = {
            55,
            34818,//涨幅
            4,//板块代码
            34338};//市场代码

    public PanKouIndustryComponent(Context context) {
        super(context);
    }

    public PanKouIndustryComponent(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.PanKouIndustryComponent);
        isPopWindow = a.getBoolean(R.styleable.PanKouIndustryComponent_isPopWindow, false);
        a.recycle();
    }

    /**
     * UnitiveFrameidChangedListener
     *
     * @param dxFrameid
     */
    @Override
    public void updateCurFrameid(int dxFrameid) {
        frameid = dxFrameid;
    }


    /**
     * Only PanKouIndustryItem children are re-themed; any other child is skipped.
     */
    public void initTheme() {
        int count = getChildCount();
        View child;
        for (int i = 0; i < count; ++i) {
            child = getChildAt(i);
            if (child != null && child instanceof PanKouIndustryItem) {
                ((PanKouIndustryItem) child).initTheme();
            }
        }
    }

    @Override
    public void onRemove() {
        // Releases the registration made by obtainInstanceId in getinstanceid.
        QueueManagement.getInstance().unregister(this);
    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onActivity() {
        // Clears every item so the next receive builds them again with the current width and mode.
        removeAllViews();
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        // A null param or a value that is not EQBasicStockInfo keeps the previous stockInfo.
        if (eqParam != null) {
            Object obj = eqParam.getValue();
            if (obj instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) obj;
            }
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public void receive(final StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct instanceof StuffTableStruct) {
            final StuffTableStruct stuffTableStruct = (StuffTableStruct) stuffBaseStruct;
            // Columns are copied into local arrays before posting, and a column may be null;
            // updateItems checks for that.
            final String[][] values = new String[dataIds.length][];
            final int[][] colors = new int[dataIds.length][];
            for (int i = 0, size = dataIds.length; i < size; ++i) {
                values[i] = stuffTableStruct.getData(dataIds[i]);
                colors[i] = stuffTableStruct.getDataColor(dataIds[i]);
            }
            // View changes run through post so they happen on the view's thread.
            post(new Runnable() {
                @Override
                public void run() {
                    // The title is toggled only in pop-window mode; the in-page layout never
                    // touches tvDefault.
                    if (isPopWindow) {
                        if (isValuesEmpty(values)) {
                            showTitle();
                        } else {
                            hideTitle();
                        }
                    }
                    updateItems(values, colors);
                }
            });
        }
    }


    /**
     * 数据是否全部为空
     *
     * @param values
     * @return
     */
    public final boolean isValuesEmpty(String[][] values) {
        // Null columns are skipped, so {{null, ""}, null} counts as empty, while any one non-empty
        // string returns false.
        if (values == null || values.length == 0) {
            return true;
        }
        for (int i = 0; i < values.length; ++i) {
            if (values[i] != null) {
                for (int j = 0; j < values[i].length; j++) {
                    if (!TextUtils.isEmpty(values[i][j])) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 更新界面
     *
     * @param values
     * @param colors
     */
    public final void updateItems(String[][] values, int[][] colors) {
        final int valueLength = dataIds.length;
        // Needs exactly one row per entry in dataIds; otherwise nothing is updated.
        if (values != null && colors != null && values.length == valueLength && colors.length == valueLength) {
            final String[] names = values[0];
            final String[] itemValues = values[1];
            final String[] codes = values[2];
            final String[] marketIds = values[3];
            final int[] itemTextColor = colors[1];
            final int paddingLeft = getPaddingLeft();
            // Width is capped at the screen width.
            int targetWidth = getVerticalRealWidth();
            final int paddingRight = getPaddingRight();
            // Width left after the right padding and twice the left padding, halved into two
            // columns; with width 1080 and paddings of 30 this gives 990 and an item width of 495.
            final int deltaWidth = targetWidth - paddingLeft - paddingRight - paddingLeft;
            final int itemWidth = deltaWidth / 2;
            final int itemHeight = getResources().getDimensionPixelSize(R.dimen.pankou_hangqing_suoshubankuai_item_height);
            // Market ids may be missing; names, values, codes and the value colors are required.
            if (names != null && itemValues != null && codes != null && itemTextColor != null) {
                final int length = names.length;
                final int childCount = getChildCount();
                final boolean isCompactLayout = isCompactLayout(length);
                // If names, values and codes differ in length the whole update is skipped.
                if (length == itemValues.length && length == codes.length) {
                    PanKouIndustryItem child;
                    PanKouIndustryItem.IndustryDataModel dataModel;
                    for (int i = 0; i < length; i++) {
                        String name = names[i];
                        String value = itemValues[i];
                        // A missing value is shown as "--".
                        if (value == null) {
                            value = "--";
                        }
                        String code = codes[i];
                        String marketId = null;
                        if (marketIds != null) {
                            marketId = marketIds[i];
                        }
                        int color = itemTextColor[i];
                        dataModel = new PanKouIndustryItem.IndustryDataModel(name, value, color, code, marketId);
                        // Existing children are reused in data order; a child of another type
                        // throws.
                        if (i < childCount) {
                            View childView = getChildAt(i);
                            if (childView instanceof PanKouIndustryItem) {
                                child = (PanKouIndustryItem) childView;
                                child.setData(dataModel);
                                child.setmIndex(i);
                            } else {
                                throw new IllegalArgumentException("child is not PanKouIndustryItem ");
                            }
                        } else {
                            // New in-page items alternate left and right by index parity, and
                            // pop-window items use fixed pop dimensions.
                            if (!isPopWindow) {
                                child = createItem(i % 2 == 0, itemWidth, itemHeight, i);
                            } else {
                                child = createLandItem(isCompactLayout, getResources().getDimensionPixelOffset(R.dimen.fenshi_pop_land_window_bankuai_width)
                                        , getResources().getDimensionPixelOffset(R.dimen.fenshi_pop_land_window_bankuai_height), i);
                            }
                            if (child != null) {
                                child.setData(dataModel);
                                child.setmIndex(i);
                                child.setContentDescription(String.format(getContext().getString(R.string.label_list_description), getContext().getString(R.string.fenshi_pankou_title_suoshubankuai), i));
                                // Adding at position i keeps child order equal to data order,
                                // which the reuse branch relies on.
                                addView(child, i);
                            }

                        }
                    }
                    // Extra children from a longer earlier list are removed; an empty list removes
                    // nothing, so old items stay.
                    if (length < childCount && length > 0) {
                        removeViews(length, childCount - length);
                    }
                }
            }
        }
    }


    /**
     * 显示title
     */
    public final void showTitle() {
        if (tvDefault != null) {
            tvDefault.setTextColor(ThemeManager.getColor(getContext(), R.color.fenshi_pop_text));
            tvDefault.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏title
     */
    public final void hideTitle() {
        // Unlike showTitle, this checks isPopWindow again and only hides a visible title.
        if (isPopWindow && tvDefault != null) {
            if (tvDefault.getVisibility() == VISIBLE) {
                tvDefault.setVisibility(GONE);
            }
        }
    }

    /**
     * 创建pankou中的bankuai
     *
     * @param isLeft
     * @param containerWidth
     * @param height
     * @param index
     * @return
     */
    public final PanKouIndustryItem createItem(boolean isLeft, int containerWidth, int height, int index) {
        // Two-column placement: the first two items sit at the top, and each later item sits below
        // the item two positions earlier, since 999999 + index equals itemIdBase + index - 2; for
        // index 4 that is id 1000003, the item at index 2.
        LayoutInflater inflate = LayoutInflater.from(getContext());
        PanKouIndustryItem child = (PanKouIndustryItem) inflate.inflate(R.layout.view_fenshi_pankou_industry_item, null);
        RelativeLayout.LayoutParams param = new LayoutParams(containerWidth, height);
        if (isLeft) {
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (index == 0 || index == 1) {
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            param.addRule(RelativeLayout.BELOW, 999999 + index);
            param.topMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_10);
        }
        // An even sequence means an odd index, which is the right-column item and gets the 26dp
        // left margin.
        int sequence = index + 1;
        if (sequence % 2 == 0) {
            param.leftMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_26);
        }
        child.setLayoutParams(param);
        // Same value as itemIdBase + index, so the BELOW rules of later items can find this one.
        child.setId(index + 1000001);
        child.setBackgroundColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_bg_global));
        return child;
    }


    /**
     * getWidth is 0 before layout, and a screen width of 0 is treated as unknown and not used as a
     * cap.
     */
    private int getVerticalRealWidth() {
        int targetWidth = getWidth();
        int screenWidth = ScreenUtils.getScreenWidth();
        if (screenWidth != 0) {
            targetWidth = Math.min(targetWidth, screenWidth);
        }
        return targetWidth;
    }

    public int getFrameid() {
        if (frameid != -1) {
            return frameid;
        }
        return HqCoreUtils.getCurrentFrameId();
    }

    @Override
    public void onRequestRemove() {
        // Uses the same frame id, request type and instance id as request() so the matching
        // request is removed.
        RequestUtils.removeRequest(getFrameid(), 1213, getinstanceid());
    }


    @Override
    public void request() {
        if (stockInfo == null) {
            return;
        }
        String stockCode = stockInfo.mStockCode;
        if (stockCode == null || "".equals(stockCode)) {
            return;
        }
        // Parameters are CRLF-separated key=value lines; for code ABC without a valid market this
        // yields "\r\nmb=1\r\nstockcode=ABC".
        String param = "\r\nmb=1";

        param += ("\r\nstockcode=" + stockCode);
        if (stockInfo.isMarketIdValiable()) {
            param += ("\r\nmarketcode=" + stockInfo.mMarket);
        }
        RequestUtils.request(getFrameid(), 1213, getinstanceid(), param);
    }

    /**
     * Returns 0 when the queue is full; the exception is only printed.
     */
    public int getinstanceid() {
        int instanceid = 0;
        try {
            instanceid = QueueManagement.getInstance().obtainInstanceId(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }
        return instanceid;
    }

    public void setStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    /**
     * 弹窗中的条目是否不超过三行
     *
     * @return
     */
    public final boolean isCompactLayout(int length) {
        // Always false outside pop-window mode; 9 items gives 3.0 and is compact, while 10 gives
        // about 3.33 and is not.
        return isPopWindow && (length / 3f) <= maxRowFactor;
    }

    /**
     * 计算首行居中所需的上边距
     *
     * @return
     */
    public final int calcVerticalMargin(int itemHeight, int divider) {
        int componentHeight = getComponentHeight();
        // Centers three rows with two dividers; a height of 300, items of 80 and a divider of 10
        // give (300 - 240 - 20) / 2 = 20, and the result goes negative when the rows do not fit.
        int verticalMargin = (componentHeight - itemsPerRow * itemHeight - 2 * divider) / 2;
        return verticalMargin;
    }

    /**
     * 获取component的高度
     *
     * @return
     */
    private int getComponentHeight() {
        // Pop-window height minus the top padding taken on both sides.
        return getResources().getDimensionPixelSize(R.dimen.fenshi_pop_window_height)
                - getResources().getDimensionPixelSize(R.dimen.fenshi_pop_land_window_benkuai_pad_top) * 2;
    }

    /**
     * 创建弹窗中的横屏条目
     *
     * @param isCompactLayout
     * @param itemWidth
     * @param itemHeight
     * @param index
     * @return
     */
    public final PanKouIndustryItem createLandItem(boolean isCompactLayout, int itemWidth, int itemHeight, int index) {
        // Three-column placement: the first three items sit at the top and are centered vertically
        // when compact, and later items sit below the item three positions earlier (999998 +
        // index). Columns 1 and 2 sit right of the previous id, so index 4 is below id 1000002
        // (index 1) and right of id 1000004 (index 3).
        LayoutInflater inflate = LayoutInflater.from(getContext());
        PanKouIndustryItem child = (PanKouIndustryItem) inflate.inflate(R.layout.view_fenshi_pankou_industry_pop_item, null);
        child.setLand(true);
        RelativeLayout.LayoutParams param = new LayoutParams(itemWidth, itemHeight);
        // The id is set before the rules because the next item's RIGHT_OF rule refers to this id.
        child.setId(itemIdBase + index);
        /*根据id进行添加*/
        if (index == 0 || index == 1 || index == 2) {
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            /*第一行居中对齐*/
            if (isCompactLayout) {
                param.topMargin = calcVerticalMargin(itemHeight, getResources().getDimensionPixelSize(R.dimen.pankou_hangqing_suoshubankuai_paddingtop));

            }
        } else {
            param.addRule(RelativeLayout.BELOW, 999998 + index);
            param.topMargin = getResources().getDimensionPixelSize(R.dimen.pankou_hangqing_suoshubankuai_paddingtop);
        }
        int sequence = index % 3;
        if (sequence == 0) {
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (sequence == 1) {
            param.addRule(RelativeLayout.RIGHT_OF, itemIdBase + index - 1);
        } else if (sequence == 2) {
            param.addRule(RelativeLayout.RIGHT_OF, itemIdBase + index - 1);
        }
        // Every column gets this left margin, the first one included.
        param.leftMargin = getResources().getDimensionPixelSize(R.dimen.fenshi_pop_land_window_bankuai_mar_left);

        child.setLayoutParams(param);
        child.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.fenshi_land_pop_bankuai));
        return child;
    }

    public void setTvDefault(TextView tvDefault) {
        this.tvDefault = tvDefault;
    }
}
