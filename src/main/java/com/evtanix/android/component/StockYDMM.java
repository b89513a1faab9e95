/*
 * Shows a two-row price quote view labelled with the sell and buy price texts, and keeps its rows
 * in pankouData. request() subscribes under code 1269 with the stock and market codes. receive()
 * pulls the twenty columns listed in columnIndexes from each table reply and hands them to
 * changeArraysToList, then passes the struct on to the superclass. pageState drives resets:
 * clear() cancels the subscription and either refills placeholder rows at once (state 1) or marks
 * state 2, so that the next onForeground refills them, sets state 1 and recolors the borders.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.component.fullspeedpankou.BasePankouDataModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;

/**
 * 分时  报价列表 卖一买一
 */
public class StockYDMM extends StockBaseMMPriceView implements UnitiveFrameidChangedListener {
    /**
     * Row positions in pankouData read for the sell and buy prices; initDefaultData creates
     * columnIndexes.length / 2 = 10 rows, so both indexes stay in range after a reset.
     */
    public final static int SELL_PRICE_INDEX = 5;
    public final static int BUY_PRICE_INDEX = 4;
    public static int noSelectionIndex = -1;
    public static String LOG_TAG = "StockYDMM";
    /**
     * 张数不存在等的 默认值
     */
    public final static String defaultValue = "--";

    public StockYDMM(Context context) {
        super(context);
        // Points the inherited labels at the shared static sideLabels array, so every instance
        // uses the same array object.
        priceLabels = sideLabels;
    }

    public StockYDMM(Context context, AttributeSet attrs) {
        super(context, attrs);
        priceLabels = sideLabels;
    }

    /**
     * 请求的数据列编号
     */
    public static final int[] columnIndexes = {156, 157, 152, 153, 34, 35, 32, 33, 30, 31, 24, 25, 26, 27, 28, 29,
            150, 151, 154, 155};

    //卖价、买价
    public static String[] sideLabels = new String[]{"卖价", "买价"};

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The long click's outcome is whatever handleLongClickEvent returns, which Android uses to
        // decide whether the click is consumed.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return handleLongClickEvent();
            }
        });
    }


    public void setTheme() {
    	// Borders are looked up by id in the parent, and left_border one level higher in the
    	// grandparent; any missing view is skipped, and nothing happens while the view has no
    	// parent.
    	View parent = (ViewGroup)getParent();
    	if(parent != null){
    		int color = ThemeManager.getColor(getContext(), R.color.gray_EEEEEE_CURVE_DIVIDE);
    			View view = parent.findViewById(R.id.top_border);
    			if(view != null){
    				view.setBackgroundColor(color);
    			}
    			view = parent.findViewById(R.id.middle_border);
    			if(view != null){
    				view.setBackgroundColor(color);
    			}
    			view = parent.findViewById(R.id.bottom_border);
    			if(view != null){
    				view.setBackgroundColor(color);
    			}
    		View ancestor = (ViewGroup)parent.getParent();
    		if(ancestor != null){
    			view = ancestor.findViewById(R.id.left_border);
    			if(view != null){
    				view.setBackgroundColor(color);
    			}
    		}
    	}
    }
    
    public void refreshData() {
        initDefaultData();
        postInvalidate();
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // State 2 is set by clear() while in state 3, so data cleared then is reset here on return
        // to the foreground.
        if (pageState == 2) {
            refreshData();
        }
        pageState = 1;
        setTheme();
    }

    @Override
    public void onActivity() {
        super.onActivity();
    }

    @Override
    public void receive(StuffBaseStruct stuffTableStruct) {
        if (stuffTableStruct instanceof StuffTableStruct) {
            StuffTableStruct struct = (StuffTableStruct) stuffTableStruct;
            // One array per requested column, in columnIndexes order, so data[i] and colors[i]
            // both belong to column columnIndexes[i].
            String[][] data = new String[columnIndexes.length][];
            int[][] colors = new int[columnIndexes.length][];

            for (int i = 0, length = columnIndexes.length; i < length; i++) {
                data[i] = struct.getData(columnIndexes[i]);
                colors[i] = struct.getDataColor(columnIndexes[i]);
            }
            changeArraysToList(data, colors, columnIndexes.length);
        }

        // The superclass receives every struct, including ones that are not tables.
        super.receive(stuffTableStruct);
    }


    /**
     * 初始化默认数据
     */
    @Override
    public void initDefaultData() {
        super.initDefaultData();
        selectedRow = -1;

        int columnLength = columnIndexes.length / 2;
        pankouData = new ArrayList<BasePankouDataModel>();
        // All ten rows refer to this one placeholder instance, holding "--" for both values and -1
        // for both colors.
        BasePankouDataModel model = new BasePankouDataModel(new String[]{defaultValue, defaultValue}, new int[]{-1, -1});

        for (int i = 0; i < columnLength; i++) {
            pankouData.add(model);
        }
    }


    /**
     * 获取当前价格字符串
     *
     * @param mBuy true:买入价 false:卖出价
     */
    @Override
    public String getCurrentPrice(boolean mBuy) {
        // Example: after initDefaultData, mBuy true reads row 4, finds "--" and returns null; only
        // a non-empty real price is returned.
        int index = mBuy ? BUY_PRICE_INDEX : SELL_PRICE_INDEX;
        if (pankouData != null && pankouData.size() > 0 && index < pankouData.size()) {
            String price = pankouData.get(index).getPrice();
            if (!TextUtils.isEmpty(price)
                    && !defaultValue.equals(price)) {
                return price;
            }
        }
        return null;
    }

    @Override
    public String getCurrentSelectValueString() {
        // Unlike getCurrentPrice, this returns the row's price unfiltered, so it may be "--" or
        // empty; any selectedRow other than 0 or 1 keeps index -1 and yields null.
        int index = -1;
        // 选中行0对应买价，1对应卖价
        if (selectedRow == 0) {
            index = BUY_PRICE_INDEX;
        } else if (selectedRow == 1) {
            index = SELL_PRICE_INDEX;
        }
        if (pankouData != null && pankouData.size() > 0 && index >= 0 && index < pankouData.size()) {
            return pankouData.get(index).getPrice();
        }
        return null;
    }

    @Override
    public void removeRequestStruct() {
        // Cancels the request that request() registers, matched by the same frame id, code 1269
        // and this view's queue instance id.
        RequestUtils.removeRequest(getFrameId(), 1269, QueueManagement.getInstance().getInstanceId(this));
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void clear() {
        removeRequestStruct();
        // In state 1 the placeholders appear immediately; in state 3 the reset is deferred to
        // onForeground through state 2; other states only lose the subscription.
        if (pageState == 1) {
            refreshData();
        } else if (pageState == 3) {
            pageState = 2;
        }
    }

    @Override
    public void request() {
        // No request is sent while the view is hidden, when there is no stock info, or when the
        // stock code is empty.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        EQBasicStockInfo stockInfo = this.stockInfo;
        if (stockInfo == null) {
            return;
        }
        String stockcode = stockInfo.mStockCode;
        String marketcode = stockInfo.mMarket;

        if (stockcode == null || "".equals(stockcode)) {
            return;
        }
        StringBuffer buffer = new StringBuffer();
        // The body is two lines, each preceded by CRLF:
        // "\r\nstockcode=<code>\r\nmarketcode=<market>".
        buffer.append("\r\n").append("stockcode=").append(stockcode);
        buffer.append("\r\n").append("marketcode=").append(marketcode);
        RequestUtils.request(getFrameId(), 1269, QueueManagement.getInstance().getInstanceId(this), buffer.toString());
    }
}
