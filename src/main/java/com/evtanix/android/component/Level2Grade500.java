/*
 * Shows a scrollable two-sided order-book list of up to 500 rows for the stock passed in as a
 * runtime parameter, and fetches only a window of rows around what is on screen. When scrolling
 * stops, request builds a text query from the visible positions and sends it with this view's
 * queue id. receive turns the returned table into a Grade500Model, and showModel hands that model
 * to the adapter through the handler. The adapter reports totalCount rows but holds data only for
 * validRows of them, starting at offset, and fills every other row with placeholders. handler and
 * instanceId are shared state that onRemove resets.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.framework.provider.ui.IHXTitleBar;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

public class Level2Grade500 extends LinearLayout implements NetWorkClinet, Component, AbsListView.OnScrollListener {

    public static final String BUY = "买";
    public static final String SELL = "卖";
    /**
     * Despite the name, this is a lower bound: getRequestText never asks for fewer rows than this.
     */
    public static final int MAX_REQUEST_COUNT = 30;
    /**
     * Upper limit applied to the row total read from the response, which becomes the adapter's
     * count.
     */
    public static final int MAX_ROWS = 500;
    public ListView listView;
    public Level2Grade500Adapter adapter;
    public EQBasicStockInfo stockInfo;
    /**
     * Bound to the looper of the thread that creates the view. showModel posts through it, so the
     * adapter is changed on that thread and not on the thread that calls receive.
     */
    public Handler handler = new Handler();
    /**
     * Column order matters: getView reads columns 0 and 1 as the buy price and volume, and columns
     * 2 and 3 as the sell price and volume.
     */
    public int[] FIELD_IDS = new int[] {
            34400,
            34401,
            34402,
            34403,
            };
    public static final String DEFAULT = "--";
    /**
     * Extra rows requested above the first visible row and, through the row count, below the last
     * one, so short scrolls land on rows already loaded.
     */
    public static final int OFFSET = 8;

    public Level2Grade500(Context context) {
        super(context);
    }

    public Level2Grade500(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public Level2Grade500(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onRemove() {
        // Drops pending showModel posts so the adapter is not updated after the component is
        // removed, and releases the queue registration.
        handler.removeCallbacksAndMessages(null);
        QueueManagement.getInstance().unregister(this);
        // Reset so that a later getInstanceId registers again instead of reusing the released id.
        instanceId = -1;
    }

    @Override
    public void onForeground() {
        // Title and background are reapplied on every foreground, so a theme or stock set since
        // the last visit takes effect.
        updateTitle();
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void lock() {

    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        // Values that are not stock info are ignored, and the previous stockInfo is kept.
        if (eqParam != null) {
            Object value = eqParam.getValue();
            if (value instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) value;
            }
        }
    }

    private int instanceId = -1;

    /**
     * Registers this view with the queue once and reuses that id. It returns -1 when the queue is
     * full, and that id is still passed to the request.
     */
    public int getInstanceId() {
        if (instanceId == -1) {
            try {
                instanceId = QueueManagement.getInstance().register(this);
            } catch (QueueFullException e) {
                e.printStackTrace();
            }
        }
        return instanceId;
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Other struct types and empty tables are ignored, which leaves the current model on
        // screen.
        if(stuffBaseStruct instanceof StuffTableStruct){
            final StuffTableStruct stuff = (StuffTableStruct) stuffBaseStruct;
            int count = stuff.getRow();
            final int fieldCount = FIELD_IDS.length;
            if (count > 0) {
                final String[][] texts = new String[count][fieldCount];
                final int[][] colors = new int[count][fieldCount];
                int buyCount = 0;
                int sellCount = 0;
                try {
                    // Both totals come from extension data and are read only when the masked type
                    // bits match; otherwise the count stays 0. Any exception here, such as a value
                    // that is not an Integer, drops the whole response.
                    final int maskType = stuff.getDataType(34056) & 0x7000;
                    if (maskType == 0x2000) {
                        Object o = stuff.getExtData(34056);
                        buyCount = o != null ? (Integer) o : 0;
                        // Caps the displayed total at MAX_ROWS; the value read below, which
                        // becomes the start offset, has no cap.
                        if (buyCount > MAX_ROWS) {
                            buyCount = MAX_ROWS;
                        }
                    }

                    final int mark = stuff.getDataType(34055) & 0x7000;
                    if (mark == 0x2000) {
                        Object o = stuff.getExtData(34055);
                        sellCount = o != null ? (Integer) o : 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                for (int i = 0; i < fieldCount; i++) {
                    if (i >= FIELD_IDS.length) {
                        break;
                    }
                    int fieldId = FIELD_IDS[i];
                    String[] datas = stuff.getData(fieldId);
                    int[] colorsForColumn = stuff.getDataColor(fieldId);
                    // A column with missing data or colors is skipped, so its cells stay null and
                    // its colors stay 0 in every row.
                    if (datas == null || colorsForColumn == null) {
                        continue;
                    }
                    // Each column array must hold at least count entries, because it is indexed up
                    // to the table's row count.
                    for (int j = 0; j < count; j++) {
                        texts[j][i] = datas[j] == null ? "" : datas[j];
                        colors[j][i] = colorsForColumn[j];
                    }
                }
                Grade500Model model = new Grade500Model();
                model.colors = colors;
                // The second extension value is used as the list position of the first returned
                // row; getView subtracts it to index into texts.
                model.offset = sellCount;
                model.validRows = count;
                // Example: a total of 500, an offset of 92 and 30 returned rows give a list of 500
                // rows with data at positions 92 to 121.
                model.totalCount = buyCount;
                model.texts = texts;
                showModel(model);
            }
        }
    }

    @Override
    public void request() {
        // Nothing is sent until parseRuntimeParam has supplied a stock with a code.
        if (stockInfo != null && stockInfo.mStockCode != null) {
            HqCoreUtils.sendRequest2(2346, 1293, getInstanceId(), getRequestText());
        }
    }

    /**
     * Needs listView from onFinishInflate. Example: visible rows 100 to 112 give startrow 92 and
     * rowcount max(12 + 16, 30) = 30. Visible rows 3 to 10 give startrow 0, because the start is
     * clamped, and rowcount 30.
     */
    public String getRequestText() {
        final int firstVisible = listView.getFirstVisiblePosition();
        final int lastVisible = listView.getLastVisiblePosition();
        final int startRow = Math.max(firstVisible - OFFSET, 0);
        final int rowNum = Math.max(lastVisible - firstVisible + 2 * OFFSET, MAX_REQUEST_COUNT);
        StringBuffer tb = new StringBuffer();
        tb.append("stockcode=").append(stockInfo.mStockCode).append("\n");
        tb.append("marketcode=").append(stockInfo.mMarket).append("\n");
        tb.append("startrow=").append(startRow).append("\n");
        tb.append("rowcount=").append(rowNum);
        return tb.toString();
    }

    private void updateTitle() {
        if (stockInfo == null) {
            return;
        }
        IHXTitleBar titleBar = HqCoreUtils.getTitleBar();
        if (titleBar != null) {
            // The title is the stock name with a fixed suffix, and it is skipped when there is no
            // title bar.
            titleBar.setTitleBar(null, stockInfo.mStockName + "-全景500档");
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.level2list);
        adapter = new Level2Grade500Adapter();
        listView.setAdapter(adapter);
        // Scroll callbacks drive loading: onScrollStateChanged sends a request for each new
        // window.
        listView.setOnScrollListener(this);
        listView.setFastScrollEnabled(true);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Requests only once the list comes to rest, so a fling sends one request for its final
        // window rather than one per frame.
        if (scrollState == SCROLL_STATE_IDLE) {
            request();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onPageFinishInflate(HXUIController arg0) {

    }

    @Override
    public int OnNotifyProcess(String content) {
        return 0;
    }

    /**
     * The model is replaced as a whole and no rows from earlier responses are kept, so positions
     * outside the new window go back to placeholders.
     */
    public final void showModel(final Grade500Model model) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setModel(model);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public class Level2Grade500Adapter extends BaseAdapter {

        public Grade500Model model;

        @Override
        public int getCount() {
            // A null model, before the first response, gives an empty list, so getView is not
            // reached without a model.
            return model == null ? 0 : model.totalCount;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int realIndex, View view, ViewGroup viewGroup) {
            // Converts the list position into a row of texts. With offset 92, position 100 reads
            // texts[8] and position 95 reads texts[3].
            int index = realIndex;
            if (model.offset > 0) {
                index = realIndex - model.offset;
            }
            ViewHolder holder;
            if (view == null) {
                // Rows are inflated once and then reused through the ViewHolder tag, so each field
                // below is set on every call to overwrite a recycled row's values.
                view = LayoutInflater.from(getContext()).inflate(R.layout.view_level2_500grade, null);
                holder = new ViewHolder();
                holder.buyName = (TextView) view.findViewById(R.id.name_buy);
                holder.buyPrice = (TextView) view.findViewById(R.id.price_buy);
                holder.buyVolume = (TextView) view.findViewById(R.id.num_buy);
                holder.sellName = (TextView) view.findViewById(R.id.name_sell);
                holder.sellPrice = (TextView) view.findViewById(R.id.price_sell);
                holder.sellVolume = (TextView) view.findViewById(R.id.num_sell);
                holder.leftLine = view.findViewById(R.id.line_left);
                holder.rightLine = view.findViewById(R.id.line_right);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            int defaultColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
            // Labels use the absolute position, so position 100 is labelled with 101 whether or
            // not it has data.
            holder.buyName.setText(BUY + (realIndex + 1));
            holder.sellName.setText(SELL + (realIndex + 1));

            // Positions before the loaded window, or past its last returned row, show the
            // placeholder in the default color.
            if (index < 0 || index >= model.validRows) {
                holder.buyPrice.setText(DEFAULT);
                holder.buyVolume.setText(DEFAULT);
                holder.sellPrice.setText(DEFAULT);
                holder.sellVolume.setText(DEFAULT);
                holder.buyPrice.setTextColor(defaultColor);
                holder.buyVolume.setTextColor(defaultColor);
                holder.sellPrice.setTextColor(defaultColor);
                holder.sellVolume.setTextColor(defaultColor);
            } else {
                holder.buyPrice.setText(model.texts[index][0]);
                holder.buyVolume.setText(model.texts[index][1]);
                holder.sellPrice.setText(model.texts[index][2]);
                holder.sellVolume.setText(model.texts[index][3]);
                holder.buyPrice.setTextColor(HexinUtils.getThemeColor(model.colors[index][0], getContext())); // 价格
                holder.buyVolume.setTextColor(ThemeManager.getColor(getContext(), R.color.stock_wd_text_color));
                // A volume that equals the placeholder text keeps the default color instead of the
                // volume color.
                if (DEFAULT.equals(model.texts[index][1])) {
                    holder.buyVolume.setTextColor(defaultColor);
                }
                holder.sellPrice.setTextColor(HexinUtils.getThemeColor(model.colors[index][2], getContext())); // 价格
                holder.sellVolume.setTextColor(ThemeManager.getColor(getContext(), R.color.stock_wd_text_color));
                if (DEFAULT.equals(model.texts[index][3])) {
                    holder.sellVolume.setTextColor(defaultColor);
                }
            }

            holder.buyName.setTextColor(defaultColor);
            holder.sellName.setTextColor(defaultColor);
            holder.leftLine.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.grade500_midlineleft));
            holder.rightLine.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.grade500_midlineright));
            return view;
        }

        public void setModel(Grade500Model model) {
            this.model = model;
        }
    }

    public static class ViewHolder {
        public TextView buyName;
        public TextView buyPrice;
        public TextView buyVolume;
        public TextView sellPrice;
        public TextView sellName;
        public TextView sellVolume;
        public View leftLine;
        public View rightLine;
    }

    public static class Grade500Model {
        public int totalCount = 0; // 列表显示的总条数
        /**
         * List position of texts[0]; getView subtracts it from each position.
         */
        public int offset = 0;
        /**
         * Number of rows held in texts and colors, starting at offset.
         */
        public int validRows = 0;
        public String[][] texts;
        public int[][] colors;
        public List<BasePankouDataModel> buyItems;
        public List<BasePankouDataModel> sellItems;
    }
}
