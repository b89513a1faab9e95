/*
 * Shows the sell and buy sides of a deep order book as two side-by-side lists of grade, price and
 * volume, fetched with a row count that grows with how far the user has scrolled or selected. A
 * response from receive is parsed into string and color tables, split into buy and sell row models
 * plus numeric price and volume arrays, and applied on the handler only while both lists are idle.
 * Tapping a row selects that grade, asks the linked queue view for orders at its price, and
 * refreshes a running total of sell amount or buy volume up to that grade. On each update the
 * selection follows the previously chosen price if it still appears. Both listener setters must be
 * called before data or clicks arrive.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 买卖双列档位列表，行格式: 档位 | 价格 | 数量
 */
public class Level2QjbjQianDangDoubleList extends LinearLayout implements Component, NetWorkClinet,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Upper bound applied to the total grade count from the response; that count sizes the price
     * arrays and the adapters' item count.
     */
    private static final int MAX_GRADE_ROWS = 500;

    /**
     * Declared as float so dividing an int total by it gives a fractional result, e.g. 11000 /
     * 10000 = 1.1 instead of 1.
     */
    private static final float TEN_THOUSAND = 10000;

    /**
     * Factor applied to the summed price times volume before the amount is formatted.
     */
    private static final int HUNDRED = 100;

    /**
     * When scrolling stops, a refresh needs the wanted row count to differ from the last applied
     * row count by more than this plus one, i.e. by at least 5.
     */
    private static final int ROW_CHANGE_THRESHOLD = 3;

    private static final String FORMAT_ONE_DECIMAL = "%.1f";

    private static final String ZERO_VOLUME_TEXT = "0手";

    private static final String ZERO_AMOUNT_TEXT = "0.0元";

    /**
     * 盘口档位数据字段
     */
    private static final int[] DATA_FIELD_IDS = new int[] {
            34400,
            34401,
            34402,
            34403 };

    // 卖档价格数组
    private float[] sellPrices;

    // 卖档数量数组
    private int[] sellVolumes;

    // 买档价格数量
    private float[] buyPrices;

    // 买档数量数组
    private int[] buyVolumes;

    /**
     * Left list shows the sell grades; its id is also how the click and scroll callbacks tell the
     * two lists apart.
     */
    private ListView leftGradeList;

    /**
     * Right list shows the buy grades.
     */
    private ListView rightGradeList;

    private NGradeAdapter leftGradeAdapter;

    private NGradeAdapter rightGradeAdapter;

    /**
     * Stock from parseRuntimeParam; request sends nothing until it has a code.
     */
    private EQBasicStockInfo stockInfo;

    /**
     * Queue view told about the selected sell grade; set through setMmdlUpdateListener and needed
     * before any click or data update.
     */
    private BuyAndSellQueueModelView leftQueueView;

    private BuyAndSellQueueModelView rightQueueView;

    /**
     * Shows the cumulative sell amount up to the selected sell grade; set through
     * setSweepOffUpdateListener.
     */
    private TextView sellAmountView;

    /**
     * Shows the cumulative buy volume up to the selected buy grade.
     */
    private TextView buyVolumeView;

    /**
     * Latest scroll state of each list; updates are applied only while both are idle.
     */
    private int leftScrollState = SCROLL_STATE_IDLE;

    private int rightScrollState = SCROLL_STATE_IDLE;

    /**
     * Rows returned in the last applied response; rows at or beyond it display "--", and it is
     * compared with the wanted row count when scrolling stops.
     */
    private int totalRowCount = 0;

    // 当前用户选择状态
    private int selectedBuyGrade = 0;

    /**
     * Zero-based selected sell row; starts at the first grade and is clamped and moved by
     * updateSelectedGrade.
     */
    private int selectedSellGrade = 0;

    /**
     * Price at the selected buy row, or 0 when there is none; updateSelectedGrade uses it to keep
     * the selection on the same price when the book shifts.
     */
    private float lastBuyPrice = 0;

    private float lastSellPrice = 0;

    public Level2QjbjQianDangDoubleList(Context context) {
        super(context);
    }

    public Level2QjbjQianDangDoubleList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Level2QjbjQianDangDoubleList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
        // Uses the same two ids and instance id as request, so the outstanding request for this
        // client is cancelled before the client is removed from the queue.
        HqCoreUtils.cancelRequest(2237, 1293,
                QueueManagement.getInstance().getInstanceId(this));
        QueueManagement.getInstance().removeClient(this);
    }

    @Override
    public void request() {
        // Nothing is sent until parseRuntimeParam has supplied a stock with a code.
        if (stockInfo != null && stockInfo.mStockCode != null) {
            RequestUtils.sendRequest(2237,
                    1293, QueueManagement.getInstance().getInstanceId(this),
                    getRequestText());
            HqCoreUtils.setRequestSent(true);
        }
    }

    @Override
    public int OnNotifyProcess(String stuffString) {
        return 0;
    }

    @Override
    public void receive(StuffBaseStruct stuff) {
        // Other stuff types are ignored.
        if (stuff instanceof StuffTableStruct) {
            // table数据
            handleNetTableMsg(stuff);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both lists share this view as scroll and click listener but get separate adapters, which
        // report 0 rows until the first response is applied.
        leftGradeList = (ListView) findViewById(R.id.left_500grade_list);
        leftGradeList.setOnScrollListener(this);
        leftGradeAdapter = new NGradeAdapter();
        leftGradeList.setAdapter(leftGradeAdapter);
        leftGradeList.setOnItemClickListener(this);

        rightGradeList = (ListView) findViewById(R.id.right_500grade_list);
        rightGradeList.setOnScrollListener(this);
        rightGradeAdapter = new NGradeAdapter();
        rightGradeList.setAdapter(rightGradeAdapter);
        rightGradeList.setOnItemClickListener(this);
    }

    /**
     * 获取滚动update的最大行数
     */
    private int getMaxRequestRowCount() {
        // Takes the deepest row the user can see or has selected in either list, with a floor of
        // 30, and adds 8 rows of margin. Example: last visible rows 12 and 15 with selected buy
        // grade 40 give max(30, 40) + 8 = 48; with everything below 30 the result is 38.
        int firstVisiblePosition = Math.max(leftGradeList.getLastVisiblePosition(),
                rightGradeList.getLastVisiblePosition());
        // 选择的档位需要被显示
        firstVisiblePosition = Math.max(firstVisiblePosition, selectedBuyGrade);
        firstVisiblePosition = Math.max(firstVisiblePosition, selectedSellGrade);
        return Math.max(30, firstVisiblePosition)
                + 8;
    }

    public EQBasicStockInfo getStockInfo() {
        return stockInfo;
    }

    private String getRequestText() {
        // Always asks from row 0, so every response carries the book from the top down to maxRow
        // and replaces, rather than extends, the previous one.
        int maxRow = getMaxRequestRowCount();
        StringBuffer sb = new StringBuffer();
        sb.append("stockcode=").append(stockInfo.mStockCode).append("\n");
        // The market line is added only when the stock reports a valid market id.
        if (stockInfo.isMarketIdValiable()) {
            sb.append("marketcode=").append(stockInfo.mMarket).append("\n");
        }
        sb.append("startrow=").append(0).append("\n");
        sb.append("rowcount=").append(maxRow);
        return sb.toString();
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        // A null param or a value of another type leaves the current stock unchanged.
        if (param != null) {
            Object value = param.getValue();
            if (value instanceof EQBasicStockInfo) {
                this.stockInfo = (EQBasicStockInfo) value;
            }
        }
    }

    /**
     * 设置买卖队列联动listener
     */
    public void setMmdlUpdateListener(BuyAndSellQueueModelView sellListener,
            BuyAndSellQueueModelView buyListener) {
        this.leftQueueView = sellListener;
        this.rightQueueView = buyListener;
    }

    /** 清扫前成交 */
    public void setSweepOffUpdateListener(TextView sellAmountView, TextView buyVolumeView) {
        this.sellAmountView = sellAmountView;
        this.buyVolumeView = buyVolumeView;
    }

    /** 设置列表点击事件 */
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The tapped row's price is read back from its displayed text, so a placeholder row yields
        // "--".
        TextView textView = (TextView) view.findViewById(R.id.dang_price);
        String price = "--";
        if (textView != null) {
            price = textView.getText().toString();
        }
        // Sell side: selection and highlight change first, the remembered price is reset, and it
        // is set again only when the row shows a real price that can be parsed.
        if (adapter.getId() == R.id.left_500grade_list) {
            selectedSellGrade = position;
            lastSellPrice = 0;
            leftGradeAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(price) && !"--".equals(price)) {
                // Passes the shown price and a label such as "卖3" for position 2.
                leftQueueView.doPriceRequest(price, getViewId("卖", position));
                lastSellPrice = Float.parseFloat(price);
            }
            // An empty price neither requests nor clears.
            if ("--".equals(price)) {
                leftQueueView.clearAndUpdateGrade(getViewId("卖", position));

            }
            // Needs the price arrays from an applied response and the amount view from
            // setSweepOffUpdateListener.
            updateGradeList(position);
        } else if (adapter.getId() == R.id.right_500grade_list) {
            // Buy side mirrors the sell side but refreshes the cumulative buy volume instead.
            selectedBuyGrade = position;
            rightGradeAdapter.notifyDataSetChanged();
            lastBuyPrice = 0;
            if (!TextUtils.isEmpty(price) && !"--".equals(price)) {
                rightQueueView.doPriceRequest(price, getViewId("买", position));
                lastBuyPrice = Float.parseFloat(price);
            }
            if ("--".equals(price)) {
                rightQueueView.clearAndUpdateGrade(getViewId("买", position));
            }
            updateSwindlingVolume(position);
        }
    }

    /** 清扫前成交 */
    private void updateGradeList(int gradePosition) {
        // Sums price times volume for every sell grade from the first through gradePosition,
        // multiplies by HUNDRED and scales to 万 or 亿. Earlier grades with 0 add nothing; only a
        // zero at the selected grade itself, or a position past the array, forces the zero text.
        int i;
        // 下标位置的价格和数量有一个为0 就让成交金额为0
        if (gradePosition >= sellPrices.length || sellPrices[gradePosition] == 0
                || sellVolumes[gradePosition] == 0) {
            sellAmountView.setText(ZERO_AMOUNT_TEXT);
            return;
        }
        float amount = 0.0f;
        for (i = 0; i <= gradePosition; i++) {
            amount = amount + sellPrices[i] * sellVolumes[i];
        }
        // Example: prices 10.0 and 10.1 with volumes 50 and 30 at position 1 give 500 + 303 = 803,
        // times 100 = 80300, which is at least 10000, so 8.03 is shown as "8.0万".
        amount = amount * HUNDRED;
        // 大于一万以万为单位，大于一亿以亿为单位
        String newValueText = "";
        if (amount >= TEN_THOUSAND) {
            amount = amount / TEN_THOUSAND;
            newValueText = String.format(FORMAT_ONE_DECIMAL, amount) + "万";
            // A second division happens only when the value in 万 is itself at least 10000, i.e.
            // the amount reaches 100000000; e.g. 250000000 becomes 25000.0 then 2.5, shown as
            // "2.5亿".
            if (amount >= TEN_THOUSAND) {
                amount = amount / TEN_THOUSAND;
                newValueText = String.format(FORMAT_ONE_DECIMAL, amount) + "亿";
            }
        } else {
            newValueText = String.format(FORMAT_ONE_DECIMAL, amount) + "元";
        }
        sellAmountView.setText(newValueText);
    }

    /** 设置散户买量 */
    private void updateSwindlingVolume(int gradePostion) {
        // 下标位置的价格和数量有一个为0 就让清扫前成交售价为0
        if (gradePostion >= buyPrices.length || buyPrices[gradePostion] == 0
                || buyVolumes[gradePostion] == 0) {
            buyVolumeView.setText(ZERO_VOLUME_TEXT);
            return;
        }
        // Cumulative volume of buy grades 0 through gradePostion as an int. Example: volumes 8000
        // and 3000 at position 1 total 11000, shown as "1.1万手"; a total of 5000 is shown as
        // "5000手" with no decimals.
        int buyVolume = 0;
        for (int i = 0; i <= gradePostion; i++) {
            buyVolume = buyVolume + buyVolumes[i];
        }
        String newValueText;
        if (buyVolume >= TEN_THOUSAND) {
            float volumeVal = buyVolume / TEN_THOUSAND;
            newValueText = String.format(FORMAT_ONE_DECIMAL, volumeVal)
                    + "万手";
        } else {
            newValueText = buyVolume + "手";
        }
        buyVolumeView.setText(newValueText);
    }

    /**
     * 根据买卖标识和档位获取档位名称，如"卖1"
     */
    private String getViewId(String flag, int grade) {
        // grade is zero-based, so grade 0 gives "买1".
        return flag + (grade + 1);
    }

    /**
     * 处理推送的table数据
     */
    private void handleNetTableMsg(StuffBaseStruct stuff) {

        // row is the number of rows in this response; a response without rows changes nothing.
        StuffTableStruct mTableStruct = (StuffTableStruct) stuff;
        int row = mTableStruct.getRow();
        int dataField = DATA_FIELD_IDS.length;
        if (row <= 0) {
            return;
        }
        // One string and one color per row and field, in DATA_FIELD_IDS order; cells of a field
        // that has no data stay null and later parse as 0.
        final String[][] aData = new String[row][dataField];
        final int[][] aDataClr = new int[row][dataField];
        int col;
        int totalNum = 0, updateNum = 0;
        // 总档位数
        int nameField = 34056;
        // The total grade count and the update position are read only when their data type, masked
        // with 0x7000, equals 8192; otherwise they stay 0.
        int nameType = mTableStruct.getDataType(nameField);
        int type = nameType & 0x7000;
        // A failure here, such as an extra value that is not an Integer, drops the whole message.
        try {
            if (type == 8192) {
                Object value = mTableStruct.getExtData(nameField);
                // 最大只处理500档
                totalNum = value != null ? (Integer) value : 0;
                totalNum = totalNum > MAX_GRADE_ROWS ? MAX_GRADE_ROWS : totalNum;
            }
            // 更新位置
            nameField = 34055;
            // 刷新的档位
            updateNum = 0;
            // Same type check for the update position, which is passed on as the model offset.
            type = mTableStruct.getDataType(nameField) & 0x7000;
            if (type == 8192) {
                Object value = mTableStruct.getExtData(nameField);
                updateNum = value != null ? (Integer) value : 0;
            }
        } catch (Exception e) {
            // 解析出错
            return;
        }
        // 遍历所有响应字段
        for (col = 0; col < dataField; col++) {
            if (col >= DATA_FIELD_IDS.length) {
                break;
            }
            int field = DATA_FIELD_IDS[col];
            // 数据值和颜色
            String dataValues[] = mTableStruct.getData(field);
            int dataColors[] = mTableStruct.getDataColor(field);

            // 数据异常
            if (dataValues == null || dataColors == null) {
                // A field missing values or colors is skipped, leaving its cells null and its
                // colors 0.
                continue;
            }
            // 填充行表格
            for (int index = 0; index < row; ++index) {
                // 数值
                String value = dataValues[index];
                // Null values become empty strings, which the parser below treats like "--".
                if (value != null) {
                    aData[index][col] = value;
                } else {
                    aData[index][col] = "";
                }
                // 颜色
                aDataClr[index][col] = dataColors[index];
            }
        }
        final int tempTotalNum = totalNum;
        final int tempUpdatePos = updateNum;
        final int tempRow = row;
        // 数据结构返回到ui线程中进行更新
        updateGradeView(aData, aDataClr, tempUpdatePos, tempTotalNum, tempRow);
    }

    /**
     * 更新后进行UI刷新
     */
    private void updateGradeView(String[][] data, int[][] attr, int updateNum, int totalNum,
            int row) {
        // Columns 0 and 1 become the buy rows and numeric buy arrays; columns 2 and 3 become the
        // sell rows and sell arrays.
        if (data != null && attr != null && row > 0) {
            List<BasePankouDataModel> rightGradeItems = new ArrayList<BasePankouDataModel>();
            List<BasePankouDataModel> leftGradeItems = new ArrayList<BasePankouDataModel>();
            // Arrays are sized by the total grade count, not by row; entries past the returned
            // rows stay 0, and a total of 0 yields empty arrays, so both totals then show the zero
            // text.
            final float sellPrices[] = new float[totalNum];
            final int sellVolumes[] = new int[totalNum];
            final float buyPrices[] = new float[totalNum];
            final int buyVolumes[] = new int[totalNum];
            // Only rows present both in the response and within the total are converted. Example:
            // 38 rows with a total of 500 fill indexes 0 to 37.
            int requestRow = Math.min(row, totalNum);
            for (int index = 0; index < requestRow; ++index) {
                BasePankouDataModel item = null;
                String valueData2[] = new String[] { data[index][0], data[index][1] };
                String valueData2Stc = valueData2[0];
                // "--" or empty becomes 0, which marks a missing price or volume for the totals
                // and for findGradeIndex; any other text must be numeric, or parsing throws
                // NumberFormatException.
                if ("--".equals(valueData2Stc) || TextUtils.isEmpty(valueData2Stc)) {
                    buyPrices[index] = 0;
                } else {
                    buyPrices[index] = Float.valueOf(data[index][0]);
                }
                if ("--".equals(data[index][1]) || TextUtils.isEmpty(data[index][1])) {
                    buyVolumes[index] = 0;
                } else {
                    buyVolumes[index] = Integer.parseInt(data[index][1]);
                }
                int clr[] = new int[] { attr[index][0], attr[index][1] };
                item = new BasePankouDataModel(valueData2, clr);
                rightGradeItems.add(item);
                String valueData3[] = new String[] { data[index][2], data[index][3] };
                String valueData3Stc = valueData3[0];
                if ("--".equals(valueData3Stc) || TextUtils.isEmpty(valueData3Stc)) {
                    sellPrices[index] = 0;
                } else {
                    sellPrices[index] = Float.valueOf(data[index][2]);
                }
                if ("--".equals(data[index][3]) || TextUtils.isEmpty(data[index][3])) {
                    sellVolumes[index] = 0;
                } else {
                    sellVolumes[index] = Integer.parseInt(data[index][3]);
                }
                valueData2 = valueData3;
                clr = new int[] { attr[index][2], attr[index][3] };
                item = new BasePankouDataModel(valueData2, clr);
                leftGradeItems.add(item);
            }
            final Level2Grade500.Grade500Model models = new Level2Grade500.Grade500Model();
            models.buyItems = rightGradeItems;
            models.sellItems = leftGradeItems;
            models.offset = updateNum;
            // validRows is the raw row count, which may exceed totalCount.
            models.validRows = row;
            models.totalCount = totalNum;
            // The new arrays are assigned inside the posted Runnable right before updateData, so
            // the totals and the selection are computed against the same response the adapters
            // receive.
            GlobalHandler.post(new Runnable() {

                @Override
                public void run() {
                    Level2QjbjQianDangDoubleList.this.sellPrices = sellPrices;
                    Level2QjbjQianDangDoubleList.this.sellVolumes = sellVolumes;
                    Level2QjbjQianDangDoubleList.this.buyPrices = buyPrices;
                    Level2QjbjQianDangDoubleList.this.buyVolumes = buyVolumes;
                    // 刷新档位
                    updateData(models);
                }
            });
        }
    }

    private void updateData(final Level2Grade500.Grade500Model models) {
        // While either list is scrolling the models are not applied, although the arrays assigned
        // just before still are.
        if (leftScrollState == SCROLL_STATE_IDLE && rightScrollState == SCROLL_STATE_IDLE) {
            // updateSelectedGrade runs before the totals so they use the selection after it has
            // followed its price.
            totalRowCount = models.validRows;
            updateSelectedGrade();
            updateGradeList(selectedSellGrade);
            updateSwindlingVolume(selectedBuyGrade);
            // A side with no rows keeps its previous adapter data; otherwise its adapter gets its
            // own copy of the list.
            if(models.sellItems != null && models.sellItems.size() > 0){
                List<BasePankouDataModel> rightGradeItem = new ArrayList<BasePankouDataModel>();
                rightGradeItem.addAll(models.sellItems);
                leftGradeAdapter.setData(rightGradeItem, "卖", false, models.totalCount);
                leftGradeAdapter.notifyDataSetChanged();
            }

            if(models.buyItems != null && models.buyItems.size() > 0){
                List<BasePankouDataModel> leftGradeItem = new ArrayList<BasePankouDataModel>();
                leftGradeItem.addAll(models.buyItems);
                rightGradeAdapter.setData(leftGradeItem, "买", true, models.totalCount);
                rightGradeAdapter.notifyDataSetChanged();
            }

            // Re-requests the queue for the remembered price at the possibly moved grade, or
            // clears the queue view when no price is remembered; lastSellPrice + "" turns e.g.
            // 10.05f into "10.05".
            if(lastSellPrice != 0){
                leftQueueView.doPriceRequest(lastSellPrice+"", getViewId("卖", selectedSellGrade));
            }else{
                leftQueueView.clearAndUpdateGrade(getViewId("卖", selectedSellGrade));
            }
            if(lastBuyPrice != 0){
                rightQueueView.doPriceRequest(lastBuyPrice+"", getViewId("买", selectedBuyGrade));
            }else{
                rightQueueView.clearAndUpdateGrade(getViewId("买", selectedBuyGrade));
            }
        }
    }

    private void updateSelectedGrade(){
        // A selection beyond the new arrays is clamped to the last index, or to 0 when they are
        // empty.
        if(selectedSellGrade >= sellPrices.length){
            selectedSellGrade = Math.max(0, sellPrices.length - 1);
        }
        if(selectedBuyGrade >= buyPrices.length){
            selectedBuyGrade = Math.max(0, buyPrices.length - 1);
        }
        //获取新的档位position
        int newSellGrade = findGradeIndex(sellPrices,lastSellPrice);
        int newBuyGrade = findGradeIndex(buyPrices,lastBuyPrice);
        if(newSellGrade != -1){
            selectedSellGrade = newSellGrade;
        }else{
            lastSellPrice = selectedSellGrade < sellPrices.length ? sellPrices[selectedSellGrade] : 0;
        }
        if(newBuyGrade != -1){
            selectedBuyGrade = newBuyGrade;
        }else{
            lastBuyPrice = selectedBuyGrade < buyPrices.length ? buyPrices[selectedBuyGrade] : 0;
        }
    }
    
    /**
     * 在价格数组中查找上次选中价格所在的档位，遇到0价格停止，找不到返回-1
     */
    private int findGradeIndex(float [] datas,float lastPrice){
        // Price 0 means there is no selection to follow, so -1 is returned at once; matching uses
        // exact float equality.
        if(lastPrice != 0){
            for(int i = 0;i< datas.length;i++){
                
                // A 0 price ends the filled part of the array.
                if(datas[i] == 0){
                    break;
                }
                if(lastPrice == datas[i]){
                    return i;
                }
            }
        }
        return -1;
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view.getId() == R.id.left_500grade_list) {
            leftScrollState = scrollState;
        } else if (view.getId() == R.id.right_500grade_list) {
            rightScrollState = scrollState;
        }
        // Once both lists are idle, a new request is sent only when the wanted row count differs
        // from totalRowCount by more than 4. Example: 38 rows loaded and 48 wanted gives 10, so it
        // refreshes; 41 wanted gives 3, so it does not.
        if (leftScrollState == SCROLL_STATE_IDLE && rightScrollState == SCROLL_STATE_IDLE) {
            int updateRow = getMaxRequestRowCount();
            if (Math.abs(updateRow - totalRowCount) > ROW_CHANGE_THRESHOLD + 1) {
                refreshGradeData();
            }
        }
    }

    /**
     * 更新档位
     */
    private void refreshGradeData() {
        // request already sets the sent flag when it sends; this line sets it again even when no
        // stock is set.
        request();
        HqCoreUtils.setRequestSent(true);
    }

    @Override
    public void unlock() {
    }

    @Override
    public void onPageFinishInflate(HXUIController uiController) {
    }

    @Override
    public void lock() {
    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    @Override
    public void onActivity() {

    }

    /**
     * Adapter for one side; setData fixes its data, label, side and item count.
     */
    private class NGradeAdapter extends BaseAdapter {

        List<BasePankouDataModel> gradeItems;

        String gradeLabel;

        int imageResId;

        boolean isBuySide;
        
        int totalNum;

        @Override
        public int getCount() {
            // Count is the total grade count from the response, which can exceed the rows loaded,
            // so the list scrolls into placeholder rows that raise getMaxRequestRowCount and lead
            // to a larger request.
            return gradeItems == null ? 0 : totalNum;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;

            // Inflates only when there is no recycled row and caches the row's child views in a
            // ViewHolder tag.
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(
                        R.layout.component_stock_qiandang_adapter_view, null);
                holder = new ViewHolder();
                holder.markView = (ImageView) view.findViewById(R.id.sell_or_buy_mark);
                holder.labelView = (TextView) view.findViewById(R.id.dang_text);
                holder.priceView = (TextView) view.findViewById(R.id.dang_price);
                holder.countView = (TextView) view.findViewById(R.id.dang_count);
                holder.containerView = (RelativeLayout) view
                        .findViewById(R.id.item_content_container);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.markView.setImageResource(imageResId);

            // Highlight and mark show only on the row that matches this side's selected grade.
            if((position == selectedSellGrade) && !this.isBuySide){
                holder.containerView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.qjbj_page_listitem_selected_bg));
                holder.markView.setVisibility(View.VISIBLE);
            }else if((position == selectedBuyGrade) && this.isBuySide){
                holder.containerView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.qjbj_page_listitem_selected_bg));
                holder.markView.setVisibility(View.VISIBLE);
            }else{
                holder.containerView.setBackgroundColor(0);
                holder.markView.setVisibility(View.INVISIBLE);
            }
            int textColor = getClr(R.color.mmdl_view_text_color_normal);
            holder.labelView.setText(gradeLabel + (position + 1));
            holder.labelView.setTextColor(textColor);
            // Rows beyond the last applied response or beyond this adapter's models show "--".
            if (position >= totalRowCount || position >= gradeItems.size()) {
                // 最多显示网络返回的档位数值
                holder.priceView.setText("--");
                holder.countView.setText("--");
                holder.priceView.setTextColor(textColor);
                holder.countView.setTextColor(textColor);
            } else {
                BasePankouDataModel model = gradeItems.get(position);
                if (model != null) {
                    String price = model.getFirstValue();
                    String count = model.getSecondValue();
                    int priceClr = HexinUtils.getTransformedColor(model.getFirstColor(), getContext());
                    // Price and count are set only when both are non-empty; the price color is
                    // converted from the response color.
                    if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(count)) {
                        holder.priceView.setText(price);
                        holder.countView.setText(count);
                        holder.priceView.setTextColor(priceClr);
                        holder.countView.setTextColor(textColor);
                    }
                }
                if ("--".equals(model.getSecondValue())) {
                    holder.countView.setTextColor(textColor);
                }
            }

            return view;
        }

        /**
         * right is true for the buy list; it picks the buy or sell mark drawable and which
         * selected grade the rows compare with.
         */
        public void setData(List<BasePankouDataModel> data, String label, boolean right, int totalNum) {
            gradeItems = data;
            gradeLabel = label;
            isBuySide = right;
            this.totalNum = totalNum;
            if (isBuySide) {
                imageResId = ThemeManager.getDrawableRes(getContext(),
                        R.drawable.qjbj_page_mark_buy);
            } else {
                imageResId = ThemeManager.getDrawableRes(getContext(),
                        R.drawable.qjbj_page_mark_sell);
            }
        }
    }

    /**
     * Child views of one row, stored as that row's tag so recycled rows skip the lookups.
     */
    private class ViewHolder {
        ImageView markView;

        TextView labelView;

        TextView priceView;

        TextView countView;
        
        RelativeLayout containerView;
    }

    /**
     * Resolves a color resource through ThemeManager for the current theme.
     */
    private int getClr(int resId) {
        int textColor = ThemeManager.getColor(getContext(), resId);
        return textColor;
    }

}
