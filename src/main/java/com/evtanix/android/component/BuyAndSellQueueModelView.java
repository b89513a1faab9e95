/*
 * Shows the order queue of one price level for a stock: a header with the level label, the order
 * count and the average lots per order, plus a scale view and a scrollable queue view.
 * doPriceRequest sends a request built from the given price and the stock info set by
 * parseRuntimeParam. The reply arrives through receive as a JSON buffer, which is decoded into
 * packed integers; applyOrderQueue turns each integer into a lot count and a buy/sell flag for the
 * queue and the scale. buyMode, set by setReadyParams, drives the colours and the default label,
 * so setReadyParams should run before initAllView or onForeground. Child views are looked up in
 * onFinishInflate and must exist before any update or theme call.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 委买委卖队列组件，可用于任意档位
 */
public class BuyAndSellQueueModelView extends RelativeLayout implements Component, NetWorkClinet {

    public static final String BUY_ONE = "买1"; // 买1 显示
    public static final String SELL_ONE = "卖1";

    public BuyAndSellQueueModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BuyAndSellQueueModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyAndSellQueueModelView(Context context) {
        super(context);
    }

    /**
     * 档位，买1 或是 卖1，可以自定义
     */
    public TextView gradeText;
    /**
     * 总手
     */
    public TextView totalLotText;
    /**
     * 均手
     */
    public TextView averageLotText;
    public View divider1, divider2;

    /**
     * 刻度值
     */
    public Graduation graduationView;
    /**
     * 委托队列
     */
    public Queue queueView;

    public ScrollView queueContainer;
    /**
     * TextView可以展示的最大空间
     */
    public float availableTextWidth;

    /**
     * 最长的档位文本，用于获取较为准确的档位文本长度
     */
    public static final String LONGEST_GRADE_TEXT = " 买111 ";

    /**
     * 请求时的档位文本，数据返回后显示
     */
    public String gradeRequestText;

    public EQBasicStockInfo stockInfo;// 页面基本的股票信息；

    /**
     * Masks applied to each packed queue entry in applyOrderQueue.
     */
    public static final int VOLUME_MASK = 0x00FFFFFF;
    public static final int BUY_FLAG = 0x08000000;
    /**
     * Decides the colours in initTheme and the default label in initContent; only setReadyParams
     * changes it.
     */
    public boolean buyMode = false;
    /**
     * Created lazily by getGradetextWidth. checkStringSpace measures, and so can switch to 万
     * units, only once this paint exists.
     */
    public Paint textPaint;
    public static final String EMPTY_COUNT_TEXT = "0笔";
    public static final String EMPTY_AVG_TEXT = "0.0手/笔";
    public static final float LOT_SIZE_DIVISOR = 100.0f;
    /**
     * Number of rows used to size the queue container when isFenshiPage is false.
     */
    public static final int VISIBLE_ROW_COUNT = 7;
    public static final float TEN_THOUSAND = 10000.0f;

    public void initAllView() {
        initContent();
        initTheme();
    }

    public void initTheme() {
        setBackground(getContext().getResources().getDrawable(
                ThemeManager.getDrawableRes(getContext(), R.drawable.mmdl_rectangle_border)));
        int styleColor = getThemeColor(R.color.fenshi_tab_border_color);
        divider1.setBackgroundColor(styleColor);
        divider2.setBackgroundColor(styleColor);
        int defaultTextColor = getThemeColor(R.color.mmdl_view_text_color_normal);
        // The grade label's background marks the side: the buy colour in buy mode and the sell
        // colour otherwise. Both child views are told the same side.
        int widgetBackgoundColor = buyMode ? getThemeColor(R.color.mmdl_buy_queue_color)
                : getThemeColor(R.color.mmdl_sell_queue_color);
        gradeText.setBackgroundColor(widgetBackgoundColor);
        totalLotText.setTextColor(defaultTextColor);
        averageLotText.setTextColor(defaultTextColor);
        graduationView.isBuyView(buyMode);
        queueView.isSellView(!buyMode);
    }

    @Override
    public void onBackground() {
        // onForeground only reapplies the theme; it does not add this view back as a client.
        QueueManagement.getInstance().removeClient(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        gradeText = (TextView) this.findViewById(R.id.grade_text);
        totalLotText = (TextView) this.findViewById(R.id.total_shou);
        averageLotText = (TextView) this.findViewById(R.id.average_shou);
        divider1 = this.findViewById(R.id.divider_1);
        divider2 = this.findViewById(R.id.divider_2);

        graduationView = (Graduation) findViewById(R.id.graduation);
        queueView = (Queue) findViewById(R.id.guadan_queue);
        queueContainer = (ScrollView) findViewById(R.id.guadan_queue_container);
    }

    @Override
    public void onForeground() {
        initTheme();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reserves room for the widest grade label, LONGEST_GRADE_TEXT measured at the
        // level2_font_mmdl_smallest size, so the label's width does not change with its text. This
        // call also creates textPaint.
        gradeText.setMinWidth((int) getGradetextWidth());
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        if (param != null) {
            Object o = param.getValue();
            if (o instanceof EQBasicStockInfo) {
                // Other value types are ignored, leaving any earlier stockInfo in place.
                stockInfo = (EQBasicStockInfo) o;
            }
        }
    }

    @Override
    public void receive(StuffBaseStruct structBase) {
        if (structBase instanceof StuffResourceStruct) {
            parseOrderQueueStruct((StuffResourceStruct) structBase);
        }
    }

    /**
     * 设置显示模式与买卖方向；非分时页面时队列容器高度按固定行数计算
     */
    public void setReadyParams(boolean isFenshiPage, boolean isShenZhengStock, boolean isBuy) {
        // Display mode 2, with the container height fixed to VISIBLE_ROW_COUNT rows, applies when
        // isFenshiPage is false. Otherwise mode 1 is chosen when isShenZhengStock is true, and
        // mode 0 in all remaining cases.
        if (!isFenshiPage) {
            queueView.setDisplayMode(2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) queueContainer.getLayoutParams();
            layoutParams.height = queueView.getMinHeight(VISIBLE_ROW_COUNT);
            queueContainer.setLayoutParams(layoutParams);
        } else if (isShenZhengStock) {
            queueView.setDisplayMode(1);
        } else {
            queueView.setDisplayMode(0);
        }
        // The value is only stored here; the colours and the default label follow on the next
        // initTheme or initContent.
        buyMode = isBuy;
    }

    /**
     * 重置头部数据和队列，并显示指定档位
     */
    public void clearAndUpdateGrade(String grade) {
        // Unlike initContent, this shows the caller's grade and leaves availableTextWidth
        // unchanged.
        updateHeadData(EMPTY_COUNT_TEXT, EMPTY_AVG_TEXT);
        updateQueueAndGraduation(null, 0, 0);
        updateGradeNumber(grade);
    }

    @Override
    public void request() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public int OnNotifyProcess(String str) {
        return 0;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    /**
     * 获取档位文字宽度
     */
    private float getGradetextWidth() {
        // Lazy creation lets onMeasure, calculateAvailableWidth and checkStringSpace all share one
        // paint.
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setTextSize(getResources().getDimension(R.dimen.level2_font_mmdl_smallest));
        }
        return textPaint.measureText(LONGEST_GRADE_TEXT);
    }

    /**
     * 基于动态计算，计算指定内容在当前控件空间是否能够展示完全。如果无法自动换成万单位
     *
     * @param wanRequired 是否按一位小数展示
     * @param unit        单位
     */
    public String checkStringSpace(float origin, boolean wanRequired, String unit) {
        // Example: origin 25000 with unit 笔 gives 25000笔, and if that is wider than
        // availableTextWidth it becomes 2.5万笔. Values under TEN_THOUSAND are never converted.
        // Nothing is converted until calculateAvailableWidth has set a positive width and the
        // paint exists.
        String temp = wanRequired ? String.format("%.1f", origin) + unit : Math.round(origin) + unit;
        if (availableTextWidth > 0 && textPaint != null) {
            float width = textPaint.measureText(temp);
            if (width > availableTextWidth && origin >= TEN_THOUSAND) {
                temp = String.format("%.1f", origin / 10000f) + "万" + unit;
            }
        }
        return temp;
    }

    /**
     * 解析后台返回的委小队结构
     */
    public final void parseOrderQueueStruct(StuffResourceStruct orderQueueStruct) {
        byte[] buffer = orderQueueStruct.getBuffer();
        if (buffer == null) {
            return;
        }
        String result = new String(buffer);
        int[] drawData = null;
        try {
            JSONObject orderToad = new JSONObject(result);
            JSONArray orderArray = orderToad.optJSONArray("ordersque");

            // 价格为NaN时视为非法价格，不解析队列
            boolean priceInvalid = String.valueOf(orderToad.optDouble("price")).equals(
                    String.valueOf(Double.NaN));

            // optDouble returns NaN when price is missing or not a number, in which case drawData
            // stays null. A parse error also leaves it null. In both cases applyOrderQueue returns
            // without touching the display, so the previous queue stays shown.
            if (!priceInvalid && orderArray != null) {
                drawData = new int[orderArray.length()];
                for (int i = 0; i < orderArray.length(); i++) {
                    drawData[i] = orderArray.optInt(i);
                }
            }
        } catch (JSONException e) {
            // 暂时啥都不做
        }
        applyOrderQueue(drawData);

    }

    /**
     * 启动获取数据
     */
    public void doPriceRequest(String price, String gradeText) {
        // The label is stored now and shown only when a reply is applied.
        gradeRequestText = gradeText;
        // No request is sent without stock info and a code. This check also keeps
        // buildOrderQueueRequest from reading a null stockInfo.
        if (stockInfo != null && stockInfo.mStockCode != null) {
            // The view's own QueueManagement instance id is passed as the requester.
            HqCoreUtils.sendRequest(2161, 1101,
                    QueueManagement.getInstance().getInstanceId(BuyAndSellQueueModelView.this), 65536,
                    buildOrderQueueRequest(price), true, false);
        }
    }

    /**
     * 重置委托队列的显示数据
     */
    public void initContent() {
        // The default label follows buyMode, so setReadyParams must have run first for a buy view
        // to show BUY_ONE.
        if (buyMode) {
            updateGradeNumber(BUY_ONE);
        } else {
            updateGradeNumber(SELL_ONE);
        }
        updateHeadData(EMPTY_COUNT_TEXT, EMPTY_AVG_TEXT);
        updateQueueAndGraduation(null, 0, 0);
        // This also creates textPaint through getGradetextWidth, which checkStringSpace needs.
        calculateAvailableWidth();
    }

    /**
     * 刷新标题数量
     *
     * @param result  总笔数
     * @param average 均笔
     */
    public void updateHeadData(String result, String average) {
        if (totalLotText != null) {
            totalLotText.setText(result);
        }
        if (averageLotText != null) {
            averageLotText.setText(average);
        }
    }

    /**
     * 刷新委托队列与刻度，队列每项为 String[2]：手数、买卖标识（1买0卖）
     */
    public void updateQueueAndGraduation(Vector<String[]> queueValue, int total, int bigCount) {
        // There are no null checks on the child views, so queueView and graduationView must
        // already be inflated. initContent and clearAndUpdateGrade pass a null vector with zero
        // totals to reset the display.
        queueView.setValues(queueValue);
        graduationView.setTotal(total);
        graduationView.setBigCount(bigCount);
    }

    /**
     * 计算委小队可用的宽度
     */
    public final void calculateAvailableWidth() {
        // Half the screen width is taken as the queue's share. Subtracting the grade label, scale
        // and divider widths leaves the room that checkStringSpace compares text against.
        int queueTotalWidth = ScreenUtils.getScreenWidth() / 2;
        float graduationWidth = getResources().getDimension(R.dimen.default_360dp_of_16);
        float divideWidth = getResources().getDimension(R.dimen.default_360dp_of_6);
        float graduationTextWidth = getGradetextWidth();

        availableTextWidth = queueTotalWidth - graduationTextWidth - graduationWidth - divideWidth;
    }

    /**
     * 应用委小队
     */
    public final void applyOrderQueue(int[] drawData) {
        if (drawData == null) {
            return;
        }
        int buyCounts = 0;
        int totalCounts = 0;
        Vector<String[]> graduationData = new Vector<String[]>();
        if (drawData.length > 0) {
            for (int i = 0; i < drawData.length; ++i) {
                String[] onceData = new String[2];
                // 低24位代表数量，倒数第28位表示买卖标志
                int temp = (int) (((drawData[i] & VOLUME_MASK) / LOT_SIZE_DIVISOR));
                if ((drawData[i] & BUY_FLAG) == BUY_FLAG) {// 买单标记为1
                    onceData[1] = "1";
                    buyCounts += temp;
                } else {
                    onceData[1] = "0";
                }
                totalCounts += temp; // 累计总手数
                onceData[0] = String.valueOf(temp);
                graduationData.add(onceData);
            }
        }
        // 均手 = 总手数/本档位笔数
        float averageCounts = totalCounts != 0 ? (float) totalCounts / drawData.length : 0;
        // Example: entries of 500 and 300 lots give a total of 800 and an average of 400.0, shown
        // as 2笔 and 400.0手/笔. An empty array gives 0笔 and 0.0手/笔.
        final String countText = checkStringSpace(drawData.length, false, "笔");
        final String avgText = checkStringSpace(averageCounts, true, "手/笔");
        // The queue and scale update directly. The label and header texts are posted to the view's
        // message queue and applied on the UI thread afterwards.
        updateQueueAndGraduation(graduationData, totalCounts, buyCounts);
        post(new Runnable() {

            @Override
            public void run() {
                updateGradeNumber(gradeRequestText);
                updateHeadData(countText, avgText);
            }
        });
    }

    /**
     * 委小队档位TextView文本
     */
    public void updateGradeNumber(String grade) {
        if (gradeText != null) {
            gradeText.setText(grade);
        }
    }

    /**
     * 构造委小队请求数据
     */
    public final String buildOrderQueueRequest(String price) {
        String httpUrl;
        // Only the market parameter differs between the two branches. stockInfo must be non-null,
        // which doPriceRequest checks before calling this.
        if (StockMarketUtils.isUSZAMarket(stockInfo.mMarket)) {
            httpUrl = "host=500order\r\nurl=/ordersque?market=USZA&code=";
        } else {
            httpUrl = "host=500order\r\nurl=/ordersque?market=USZB&code=";
        }
        httpUrl +=
                stockInfo.mStockCode + "&price=" + price + "\r\nflag=get";
        return httpUrl;
    }

    private int getThemeColor(int id) {
        return ThemeManager.getColor(getContext(), id);
    }

    public EQBasicStockInfo getStockInfo() {
        return this.stockInfo;
    }

}
