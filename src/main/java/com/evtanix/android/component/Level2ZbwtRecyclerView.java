/*
 * Shows a Level-2 order-by-order list that pages backward through history and adds live rows at
 * the top, with both kinds of data arriving through the OnDataReceiveListener callbacks of a
 * ZbwtListNetWorkClient. onFinishInflate builds the adapter and layout manager. initList then
 * fixes the row layout and request type and attaches them. initNetWorkClient starts fetching, so
 * it should follow initList; if it runs earlier, listType is still 0 and the client requests
 * "all". The adapter keeps index-aligned lists of rows and price colors plus the keys of its last
 * row, which loadMore sends as the cursor for the next history page. The lock flag decides how
 * live inserts are announced and, when cleared, returns the list to its top.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐笔委托 列表
 */
public class Level2ZbwtRecyclerView extends RecyclerView implements ZbwtListNetWorkClient.OnDataReceiveListener {

    public static final int TYPE_ALL = 0;
    public final static int TYPE_BUY = 1;
    public final static int TYPE_SELL = 2;
    public static final String BUY_LABEL = "买";
    public static final String SELL_LABEL = "卖";
    public static final int ITEM_CLICK_TIME = 200;
    /**
     * Set through lockList; while true, live rows are announced as a range insert at position 0
     * instead of a full refresh.
     */
    private boolean locked = false;

    private LinearLayoutManager layoutManager;
    private ZbwtAdapter adapter;

    /**
     * Size of the latest history batch, starting at 40 and reset to 40 by clearList and
     * initNetWorkClient; loadMore requests another page only while it is at least 40, so a batch
     * of 25 rows stops paging.
     */
    private int dataCount = 40;
    private int listType;
    private int largeTextSize;
    private int smallTextSize;
    /**
     * Longest price string that still uses largeTextSize in buy or sell rows, computed once by
     * calcPriceCharLimit.
     */
    private int priceCharLimit;
    /**
     * Cursor values copied from the adapter just before each history request.
     */
    private String lastReceiveTime = "";
    private String lastWeiTuoNo = "";

    private ZbwtListNetWorkClient networkClient;

    public boolean isLocked() {
        return locked;
    }

    public Level2ZbwtRecyclerView(Context context) {
        super(context);
    }

    public Level2ZbwtRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Level2ZbwtRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Paging is checked only when scrolling settles to idle, not on every scroll step.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        loadMore();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter = new ZbwtAdapter();
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setAutoMeasureEnabled(false);
        largeTextSize = getResources().getDimensionPixelSize(R.dimen.font_30);
        smallTextSize = getResources().getDimensionPixelSize(R.dimen.font_22);
        // Must run after the two sizes above, because the limit is divided by largeTextSize.
        calcPriceCharLimit();
    }

    /**
     * 处理实时回调
     *
     * @param realDatas realDatas
     * @param keyColors keyColors
     */
    @Override
    public void onRealDataReceive(List<SparseArray<String>> realDatas, List<Integer> keyColors) {
        int realDataCount = realDatas.size();
        // realDatas and keyColors are expected to be index-aligned, because onBindViewHolder reads
        // colorList at the row's own index; an empty batch or empty color list is ignored.
        if (adapter != null && (realDataCount >= 1) && !keyColors.isEmpty()) {
            adapter.prependData(realDatas, keyColors);
            // When locked, only the new range at the top is reported; otherwise every row is
            // rebound.
            if (locked) {
                adapter.notifyItemRangeInserted(0, realDataCount);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 处理历史回调
     *
     * @param historyDatas historyDatas
     * @param keyColors    keyColors
     */
    @Override
    public void onHistoryDataReceive(List<SparseArray<String>> historyDatas, List<Integer> keyColors) {
        if (adapter == null) {
            return;
        }
        // Recorded before the emptiness check, so an empty batch sets it to 0 and loadMore stops
        // asking for pages.
        dataCount = historyDatas.size();
        if (keyColors.isEmpty() || historyDatas.isEmpty()) {
            return;
        }
        // The batch's first entry is compared with the adapter's current last row, using keys 56
        // and 1, the same keys updateLastKeys reads.
        SparseArray<String> lastHistoryData = historyDatas.get(0);
        if (lastHistoryData == null) {
            return;
        }
        String historyDataTime = lastHistoryData.get(56);
        String historyWeiTuoNo = lastHistoryData.get(1);
        // Only batches accepted by isNewerData are added at the end of the list before it is
        // rebound.
        if (isNewerData(historyDataTime, historyWeiTuoNo)) {
            adapter.appendData(historyDatas, keyColors);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 历史刷新数据前，先检查数据是否合法
     *
     * @param historyDataTime 历史数据时间
     * @param historyWeiTuoNo 历史数据委托编号
     * @return boolean
     */
    private boolean isNewerData(String historyDataTime, String historyWeiTuoNo) {
        // Accepts a batch when the list is empty (both cached keys "0"), or when the list's last
        // time is numerically greater than the batch's first time, e.g. 93005000 against 93001000.
        // It also accepts equal times whose order numbers differ. A non-numeric time on either
        // side rejects the batch.
        String lastDataTime = adapter.getLastTime();
        String lastWeiTuoNo = adapter.getLastWeiTuoNo();
        // 数据都为0，说明列表未初始化
        if ("0".equals(lastDataTime) && "0".equals(lastWeiTuoNo)) {
            return true;
        }
        // 新的历史数据通常也是原有列表已有数据的延续
        if (RegexUtils.isNumber(lastDataTime) && RegexUtils.isNumber(historyDataTime)) {
            long lastTime = Long.valueOf(lastDataTime);
            long historyTime = Long.valueOf(historyDataTime);
            if (lastTime > historyTime) {
                return true;
            }
            return (lastTime == historyTime) && !lastWeiTuoNo.equals(historyWeiTuoNo);
        }
        return false;
    }

    /**
     * Needs onFinishInflate to have run so layoutManager and adapter exist; the listType set here
     * picks the row layout in onCreateViewHolder and the request string in getReqTypeStr.
     */
    public void initList(int listType) {
        this.listType = listType;
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    /**
     * 锁定列表，解锁时回到顶部
     *
     * @param locked 锁定状态
     */
    public void lockList(boolean locked) {
        // Only the change from locked to unlocked scrolls to the top; locking keeps the current
        // position.
        if (this.locked && !locked) {
            scrollToPosition(0);
        }
        this.locked = locked;
    }

    /**
     * Also resets the adapter's cursor keys to "0", so the next history batch is accepted as a
     * first load.
     */
    public void clearList() {
        dataCount = 40;
        adapter.clearData();
        adapter.notifyDataSetChanged();
    }

    /**
     * 尝试加载更多数据
     * 1.判断到底部
     * 2.判断数据是否完整性
     * 3.前面两点满足后，则发送网络数据请求
     */
    private void loadMore() {
        // Requires the last fully visible row to be the final item. On an empty list
        // findLastCompletelyVisibleItemPosition returns NO_POSITION (-1), which equals 0 - 1, so
        // the request can still fire with the "0" cursor.
        if ((null != layoutManager)
                && (null != adapter)
                && (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1)
                && (40 <= dataCount)
                && (networkClient != null)) {
            lastReceiveTime = adapter.getLastTime();
            lastWeiTuoNo = adapter.getLastWeiTuoNo();
            networkClient.requestHistory(lastReceiveTime, lastWeiTuoNo);
        }
    }

    /**
     * The client is created only once and keeps the stock and request type it was built with;
     * later calls only re-register this listener and refresh, so a different stock needs
     * removeNetWorkClient first.
     */
    public void initNetWorkClient(EQBasicStockInfo stockInfo) {
        dataCount = 40;
        if (networkClient == null) {
            networkClient = new ZbwtListNetWorkClient(stockInfo, getReqTypeStr());
        }
        networkClient.setListener(this);
        networkClient.refresh();
    }

    /**
     * Unregisters and drops the client so the next initNetWorkClient builds a new one.
     */
    public void removeNetWorkClient() {
        if (networkClient != null) {
            networkClient.unregister();
            networkClient.setListener(null);
            networkClient = null;
        }
    }

    /**
     * Any listType other than TYPE_ALL and TYPE_BUY yields "sell".
     */
    private String getReqTypeStr() {
        if (listType == TYPE_ALL) {
            return "all";
        }
        return listType == TYPE_BUY ? "buy" : "sell";
    }

    private int themeColor(int attr) {
        return ThemeManager.getColor(getContext(), attr);
    }

    /**
     * Maps four specific incoming color values to theme colors; every other value, including 0,
     * falls back to gray_323232.
     */
    public static int getTransformedQHColor(Context context, int qhColor) {
        int color;
        if (-65536 == qhColor) {
            //这里的红色是现有key的颜色，需要改成L2要求的颜色
            color = ThemeManager.getColor(context, R.color.hx_hangqing_red_E93030);
        } else if (-16711936 == qhColor) {
            //这里的绿色是现有key的颜色，需要改成L2要求的颜色
            color = ThemeManager.getColor(context, R.color.green_009900);
        } else if (-172 == qhColor) {
            color = ThemeManager.getColor(context, R.color.hx_hangqing_new_yellow);
        } else if (-16711681 == qhColor) {
            color = ThemeManager.getColor(context, R.color.hx_hangqing_new_blue);
        } else {
            color = ThemeManager.getColor(context, R.color.gray_323232);
        }
        return color;
    }

    /**
     * Estimates how many price characters fit at the large size. It takes one third of (half the
     * screen width minus hxui_dp_32), or one third of hxui_dp_148 when the screen width is not
     * positive, doubles it, and divides by largeTextSize. With a 1080 px screen and a 96 px margin
     * this gives (540 - 96) / 3 = 148 and 148 * 2 / 90 = 3 characters for a 90 px font, truncating
     * at each step.
     */
    private void calcPriceCharLimit() {
        int priceWidth = getResources().getDimensionPixelSize(R.dimen.hxui_dp_148) / 3;
        if (ScreenUtils.getScreenWidth() > 0) {
            priceWidth = (ScreenUtils.getScreenWidth() / 2 - getResources().getDimensionPixelSize(R.dimen.hxui_dp_32)) / 3;
        }
        priceCharLimit = (priceWidth * 2 / largeTextSize);
    }

    /**
     * Keeps rows and their price colors as parallel lists, with live rows added at the front and
     * history pages at the back. It caches the time and order number of the last row as the paging
     * cursor.
     */
    class ZbwtAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<SparseArray<String>> dataList;
        private List<Integer> colorList;
        /**
         * "0" doubles as the empty-list marker that isNewerData checks for.
         */
        private String lastTime = "0";
        private String lastWeiTuoNo = "0";

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Every holder in one list has the same class, because the choice depends only on
            // listType and not on the view type argument.
            int layoutID = (listType == TYPE_ALL) ?
                    R.layout.view_level2_zbwt_single_list_item
                    : R.layout.view_level2_zbwt_double_list_item;
            View itemView = LayoutInflater.from(getContext()).inflate(layoutID, viewGroup, false);
            ViewHolder viewHolder = null;
            if (listType == TYPE_ALL) {
                viewHolder = new SingleItemViewHolder(itemView);
            } else {
                viewHolder = new DoubleItemViewHolder(itemView);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            if (dataList == null || dataList.isEmpty()) {
                return;
            }
            if (viewHolder instanceof SingleItemViewHolder) {
                ((SingleItemViewHolder) viewHolder).bindData(dataList.get(i), colorList.get(i));
            }
            if (viewHolder instanceof DoubleItemViewHolder) {
                ((DoubleItemViewHolder) viewHolder).bindData(dataList.get(i), colorList.get(i));
            }
            SparseArray<String> data = dataList.get(i);
            View.OnClickListener itemListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            viewHolder.itemView.setOnClickListener(itemListener);
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * 追加历史数据
         */
        void appendData(List<SparseArray<String>> data, List<Integer> qhColor) {
            // Lists are created lazily on the first append or prepend.
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            dataList.addAll(data);
            if (colorList == null) {
                colorList = new ArrayList<>();
            }
            colorList.addAll(qhColor);
            // Recomputed after every change; the cursor always describes the current last row.
            updateLastKeys();
        }

        /**
         * 插入实时数据
         */
        void prependData(List<SparseArray<String>> data, List<Integer> qhColor) {
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            dataList.addAll(0, data);
            if (colorList == null) {
                colorList = new ArrayList<>();
            }
            colorList.addAll(0, qhColor);
            // Prepending leaves the last row unchanged unless the list was empty, so the cursor
            // moves only in that case.
            updateLastKeys();
        }

        public void clearData() {
            // Replaces both lists with new empty ones, then resets the cursor to "0".
            dataList = new ArrayList<>();
            colorList = new ArrayList<>();
            updateLastKeys();
        }

        /**
         * 更新缓存的前一请求数据的key值
         */
        private void updateLastKeys() {
            if (dataList == null || dataList.isEmpty()) {
                lastTime = "0";
                lastWeiTuoNo = "0";
                return;
            }
            // The last row is the oldest history entry, whose time and order number become the
            // next request cursor.
            SparseArray<String> lastData = dataList.get(dataList.size() - 1);
            lastTime = lastData.get(56);
            lastWeiTuoNo = lastData.get(1);
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getLastWeiTuoNo() {
            return lastWeiTuoNo;
        }
    }

    /**
     * 全部委托列表
     * 包含时间、买卖、价格、手数四栏数据
     */
    public class SingleItemViewHolder extends ViewHolder {

        private TextView timeView;
        private TextView buySellView;
        private HXUIDigitalTextView priceView;
        private TextView volumeView;

        public SingleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.zbwt_single_item_time);
            buySellView = itemView.findViewById(R.id.zbwt_single_item_buysell);
            volumeView = itemView.findViewById(R.id.zbwt_single_item_shou);
            priceView = itemView.findViewById(R.id.zbwt_single_item_price);
        }

        /**
         * A buy/sell field of "1" shows the buy label in red, and any other value shows the sell
         * label in green; the price color is remapped through getTransformedQHColor.
         */
        public void bindData(SparseArray<String> dataMap, int priceColor) {
            if (dataMap == null) {
                return;
            }
            timeView.setText(dataMap.get(0));
            volumeView.setText(dataMap.get(13));
            priceView.setText(dataMap.get(10));
            String buySellField = dataMap.get(12);
            if (buySellField.equals("1")) {
                buySellView.setText(BUY_LABEL);
                buySellView.setTextColor(themeColor(R.color.hx_hangqing_red_E93030));
            } else {
                buySellView.setText(SELL_LABEL);
                buySellView.setTextColor(themeColor(R.color.green_009900));
            }
            timeView.setTextColor(themeColor(R.color.gray_666666));
            volumeView.setTextColor(themeColor(R.color.gray_323232));
            priceView.setTextColor(getTransformedQHColor(getContext(), priceColor));
        }
    }

    /**
     * 买入或卖出委托列表
     * 包含三栏数据
     */
    public class DoubleItemViewHolder extends ViewHolder {

        private TextView timeView;
        private HXUIDigitalTextView priceView;
        private TextView volumeView;

        public DoubleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.zbwt_double_item_time);
            priceView = itemView.findViewById(R.id.zbwt_double_item_price);
            volumeView = itemView.findViewById(R.id.zbwt_double_item_shou);
        }

        public void bindData(SparseArray<String> dataMap, int priceColor) {
            if (dataMap == null) {
                return;
            }
            timeView.setText(dataMap.get(0));
            volumeView.setText(dataMap.get(13));
            String priceStr = dataMap.get(10);
            // Prices no longer than priceCharLimit use the large font and longer ones use the
            // small font; a null price counts as length 0.
            if (priceCharLimit >= (priceStr == null ? 0 : priceStr.length())) {
                priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
            } else {
                priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            }
            priceView.setText(priceStr);
            timeView.setTextColor(themeColor(R.color.gray_666666));
            volumeView.setTextColor(themeColor(R.color.gray_323232));
            priceView.setTextColor(getTransformedQHColor(getContext(), priceColor));
        }
    }

}
