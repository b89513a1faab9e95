/*
 * Loads quotes for a fixed list of indices and shows them as a horizontally scrolling row of
 * cards. request sends a query built from a string-array resource, with this object as the client.
 * receive parses each table reply into an HQDataModel using REQUEST_IDS and posts it to the
 * handler as message 0. updateIndexView hands a model to the adapter, which binds one card per row
 * and keeps a parallel stock list for the title list built on a tap. initTheme must run first,
 * since it fills the name and stroke colours that the holders read.
 */
package com.evtanix.hq.uicomponent.hushen.summary;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.IndexDrawable;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.hq.uicomponent.view.HorizontalItemDecoration;
import com.evtanix.hq.uicomponent.view.SmoothScrollLinearLayoutManager;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.Request9001Util;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexManager implements ITCPClient {
    private final Context mContext;

    private final HushenIndexAdapter adapter;

    private final SummaryComponent.HangQingHsSummaryHandler mHandler;

    private int mNameColor;
    private int mZStrokeStartColor;
    private int mZStrokeEndColor;
    private int mDStrokeStartColor;
    private int mDStrokeEndColor;

    /**
     * Column ids handed to the parser with each reply. The adapter reads cells by these same ids:
     * 55 name, 10 price, 34818 and 34821 rise values, 4 code, 34338 market.
     */
    private final int[] REQUEST_IDS = {
            55, 10, 34818, 34821, 4, 34338
    };


    // 适老化
    private final boolean isElder;

    public IndexManager(SummaryComponent summaryComponent, SummaryComponent.HangQingHsSummaryHandler handler, boolean isElder) {
        this.mHandler = handler;
        this.isElder = isElder;
        this.mContext = summaryComponent.getContext();
        RecyclerView indexRecycler = summaryComponent.findViewById(R.id.gz_index_container);
        // 默认支持水平滚动
        indexRecycler.setLayoutManager(new SmoothScrollLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        adapter = new HushenIndexAdapter(mContext);
        indexRecycler.setAdapter(adapter);
        indexRecycler.addItemDecoration(new HorizontalItemDecoration(mContext.getResources(), isElder));
    }

    /**
     * Reloads the name colour and the four stroke colours from the current theme.
     * notifyDataSetChanged then rebinds every card, so each holder picks up the new values.
     */
    public void initTheme(){
        mNameColor = ThemeManager.getColor(mContext, R.color.hx_base_text_dark_color);
        mZStrokeStartColor = ThemeManager.getColor(mContext, R.color.hx_hangqing_hushen_summary_zstroke_startcolor);
        mZStrokeEndColor = ThemeManager.getColor(mContext, R.color.hx_hangqing_hushen_summary_zstroke_endcolor);
        mDStrokeStartColor = ThemeManager.getColor(mContext, R.color.hx_hangqing_hushen_summary_dstroke_startcolor);
        mDStrokeEndColor = ThemeManager.getColor(mContext, R.color.hx_hangqing_hushen_summary_dstroke_endcolor);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        StuffTableStruct data = null;
        // Non-table replies are ignored. Parsing happens here and display happens when the handler
        // processes message 0.
        if ((stuffBaseStruct instanceof StuffTableStruct) && REQUEST_IDS != null) {
            data = (StuffTableStruct) stuffBaseStruct;
            HQDataModel hqDataModel = HQDataModel.parseStuffTableStruct(data, REQUEST_IDS);
            mHandler.obtainMessage(0, hqDataModel).sendToTarget();
        }
    }

    /**
     * Passes this object as the client, so the reply is expected back in receive.
     */
    public void request() {
        Request9001Util.INSTANCE.send9001Request(1201, this, getRequestString());
    }

    /**
     * Looks up the queue instance id registered for this client and removes the data stored under
     * it.
     */
    public void stopRequest() {
        int instanceId = QueueManagement.getInstance().getInstanceId(this);
        HqCoreUtils.removeInstanceData(instanceId);
    }

    public void updateIndexView(HQDataModel hqDataModel) {
        // The model is set first, so the parallel stock list is rebuilt before the rebind.
        adapter.setHqDataModel(hqDataModel);
        adapter.notifyDataSetChanged();
    }

    // 获取指数的请求参数
    private String getRequestString() {
        String[] stocks = mContext.getResources().getStringArray(R.array.hx_hangqing_hushen_summary_request_stocks);
        StringBuilder stockCodeBuilder = new StringBuilder("stocklist=");
        StringBuilder marketBuilder = new StringBuilder("marketlist=");
        int rowCount = stocks.length;
        for (String stock : stocks) {
            stockCodeBuilder.append(stock.split("\\|")[0]).append("|");
            marketBuilder.append(stock.split("\\|")[1]).append("|");
        }
        //起始行数，请求行数，股票代码列表，市场列表
        return "startrow=" + 0 + "\n" + "rowcount=" + rowCount + "\n" +
                stockCodeBuilder + "\n" + marketBuilder;
    }

    /**
     * 适配器类
     */
    public class HushenIndexAdapter extends RecyclerView.Adapter<HushenIndexViewHolder> {
        /**
         * stockLists holds one EQBasicStockInfo per model row, in row order, and is used only to
         * build the title list when a card is tapped.
         */
        private final Context mContext;
        private final LayoutInflater inflater;
        private final ArrayList<EQBasicStockInfo> stockLists = new ArrayList<>();
        private HQDataModel hqDataModel;

        public HushenIndexAdapter(Context context) {
            this.mContext = context;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public HushenIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(isElder ? R.layout.hx_hangqing_hushen_summary_item_elder :
                    R.layout.hx_hangqing_hushen_summary_item, parent, false);
            return new HushenIndexViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HushenIndexViewHolder holder, int position) {
            StringBuffer signBuffer = new StringBuffer();
            String curStockCode = hqDataModel.getValueById(position, 4);
            String curStockPrice = hqDataModel.getValueById(position, 10);
            String stockMarket = hqDataModel.getValueById(position, 34338);
            String riseNumber = UtilsKt.signValue(hqDataModel.getValueById(position, 34821), signBuffer);
            String riseRate = UtilsKt.signValue(hqDataModel.getValueById(position, 34818), new StringBuffer());
            int curStockColor = hqDataModel.getColorById(position, 10);
            String curStockName = mapStockCodeToStockName(curStockCode, hqDataModel.getValueById(position, 55));
            // initTheme first applies the holder's previous price colour and rise text, and
            // updateView then overwrites both with this row's values.
            holder.initTheme();
            holder.updateView(
                    curStockName,
                    mNameColor,
                    curStockPrice,
                    curStockColor,
                    riseNumber,
                    riseRate);
            // The listener captures this row's name, code and market, so a tap opens the stock as
            // it was bound.
            holder.itemView.setOnClickListener(v -> jumpToStockPage(new EQBasicStockInfo(curStockName, curStockCode, stockMarket)));
        }

        @Override
        public int getItemCount() {
            // With no model there are no cards. Otherwise there is one card per model row.
            return hqDataModel == null ? 0 :
                    hqDataModel.rows;
        }

        /**
         * A null model clears stockLists, and getItemCount then reports zero.
         */
        public void setHqDataModel(HQDataModel hqDataModel) {
            this.hqDataModel = hqDataModel;
            stockLists.clear();
            if (hqDataModel != null) {
                for (int i = 0; i < hqDataModel.rows; i++) {
                    String stockCode = hqDataModel.getValueById(i, 4);
                    String stockName = mapStockCodeToStockName(stockCode, hqDataModel.getValueById(i, 55));
                    String stockMarket = hqDataModel.getValueById(i, 34338);
                    stockLists.add(new EQBasicStockInfo(stockName, stockCode, stockMarket));
                }
            }
        }

        /**
         * 按股票代码替换指数名称的方法
         *
         * @return 股票名称
         */
        private String mapStockCodeToStockName(String stockCode, String stockName) {
            String curName;
            switch (stockCode) {
                case "1A0001":
                    // 上证指数
                    curName = mContext.getResources().getString(R.string.hx_hangqing_hushen_summary_szzs_name);
                    break;
                case "399001":
                    // 深证成指
                    curName = mContext.getResources().getString(R.string.hx_hangqing_hushen_summary_szcz_name);
                    break;
                case "399006":
                    // 创业板指
                    curName = mContext.getResources().getString(R.string.hx_hangqing_hushen_summary_cybz_name);
                    break;
                default:
                    curName = stockName;
                    break;
            }
            return curName;
        }

        /**
         * 跳转方法
         */
        private void jumpToStockPage(EQBasicStockInfo eqBasicStockInfo) {
            // Order matters here. The saved title list is cleared, then rebuilt from stockLists,
            // then the tap is tracked, and only then is the frame opened.
            EQAction action = new EQGotoUnknownFrameAction(1, 2210, (byte) 1, eqBasicStockInfo.mMarket);
            HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
            setTitleLabelListStruct(eqBasicStockInfo, stockLists);
            handleIndexItemClickUmsEvent(eqBasicStockInfo);
            EQGotoParam params = new EQGotoParam(1, eqBasicStockInfo);
            params.dispatchToAll();
            action.setParam(params);
            HqCoreUtils.gotoAction(action);
        }

        /**
         * 设置标题列表
         *
         * @param selectStock 选中的股票
         * @param lists       股票列表
         */
        private void setTitleLabelListStruct(EQBasicStockInfo selectStock, List<EQBasicStockInfo> lists) {
            TitleLabelListStruct titleLabelListStruct = new TitleLabelListStruct();
            com.evtanix.lib.utils.data.List names = new com.evtanix.lib.utils.data.List();
            com.evtanix.lib.utils.data.List codes = new com.evtanix.lib.utils.data.List();
            com.evtanix.lib.utils.data.List stockMarkets = new com.evtanix.lib.utils.data.List();
            int index = 0;
            for (int i = 0; i < lists.size(); i++) {
                EQBasicStockInfo eqBasicStockInfo = lists.get(i);
                if (eqBasicStockInfo == null) {
                    continue;
                }
                names.add(eqBasicStockInfo.mStockName);
                codes.add(eqBasicStockInfo.mStockCode);
                stockMarkets.add(eqBasicStockInfo.mMarket);

                if (eqBasicStockInfo.isSameStockInfo(selectStock)) {
                    index = i;
                }
            }

            titleLabelListStruct.setStockListIndex(index);
            titleLabelListStruct.setStockNameList(names);
            titleLabelListStruct.setStockCodeList(codes);
            titleLabelListStruct.setStockMarketIdList(stockMarkets);
            // sameMarket is set from StockUtils.isAllAdjacentEqual over the market ids.
            titleLabelListStruct.setSameMarket(StockUtils.isAllAdjacentEqual(stockMarkets));

            HqCoreUtils.saveTitleLabelList(titleLabelListStruct);
        }

        /**
         * 点击指数项埋点
         */
        private void handleIndexItemClickUmsEvent(EQBasicStockInfo eqBasicStockInfo) {
            HashMap<String, Object> params = new HashMap<>();
            // The tracked event carries the tapped stock's name and code.
            params.put("button_name", eqBasicStockInfo.mStockName);
            params.put("button_code", eqBasicStockInfo.mStockCode);
            HqCollectUtils.INSTANCE.trackParams("hq_3_1_1_6", params);
        }
    }

    public class HushenIndexViewHolder extends RecyclerView.ViewHolder {
        private final TextView mIndexNameTv;
        private final TextView mIndexPriceTv;
        private final TextView mIndexPriceRiseTv;
        private final TextView mIndexPriceRisePercentTv;
        /**
         * A single array reused on every colour change, holding the start and end gradient
         * colours.
         */
        private final int[] mColors = new int[2];
        /**
         * Defaults of grey and "--" give a neutral card when initTheme runs before any data is
         * bound.
         */
        private int mPriceColor = Color.GRAY;

        private String mRisePrice = "--";
        private final IndexDrawable mDrawable = new IndexDrawable();

        public HushenIndexViewHolder(View itemView) {
            super(itemView);
            mDrawable.setCornerRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4));

            LinearLayout indexContainer = itemView.findViewById(R.id.index_container);
            indexContainer.setBackground(mDrawable);
            mIndexNameTv = itemView.findViewById(R.id.index_name);
            mIndexPriceTv = itemView.findViewById(R.id.index_price);
            mIndexPriceRiseTv = itemView.findViewById(R.id.index_rise_price);
            mIndexPriceRisePercentTv = itemView.findViewById(R.id.index_rise_percent);
        }

        /**
         * Re-resolves the text colours from the stored raw price colour and redraws the background
         * from the stored rise text. This lets a theme change recolour the card without new data.
         */
        public void initTheme() {
            int textColor = HexinUtils.getThemeColor(mPriceColor, mContext);
            mIndexNameTv.setTextColor(mNameColor);
            mIndexPriceTv.setTextColor(textColor);
            mIndexPriceRiseTv.setTextColor(textColor);
            mIndexPriceRisePercentTv.setTextColor(textColor);
            updateDrawable(mRisePrice);
        }

        private void updateView(String name, int nameColor,
                                String price, int priceColor,
                                String rise, String percent) {
            mPriceColor = priceColor;
            // The raw price colour is kept in mPriceColor so initTheme can convert it again under
            // another theme.
            int textColor = HexinUtils.getThemeColor(priceColor, mContext);
            setTextAndColor(mIndexNameTv, name, nameColor);
            setTextAndColor(mIndexPriceTv, price, textColor);
            setTextAndColor(mIndexPriceRiseTv, rise, textColor);
            setTextAndColor(mIndexPriceRisePercentTv, percent, textColor);
            updateDrawable(rise);
        }

        /**
         * The card's background gradient is chosen by the sign of the rise text. "+1.2" uses the
         * rise stroke colours and "-1.2" uses the fall colours. "--", "0.00" or any other text
         * uses the neutral theme colours. The text is stored so initTheme can redraw later.
         */
        private void updateDrawable(String risePrice) {
            mRisePrice = risePrice;
            if (risePrice.startsWith("+")) {
                mColors[0] = mZStrokeStartColor;
                mColors[1] = mZStrokeEndColor;
            } else if (risePrice.startsWith("-") && !risePrice.equals("--")) {
                mColors[0] = mDStrokeStartColor;
                mColors[1] = mDStrokeEndColor;
            } else {
                mColors[0] = ThemeManager.getColor(mContext, R.color.hx_hangqing_color_F6F6F6_252525);
                mColors[1] = ThemeManager.getColor(mContext, R.color.hx_hangqing_color_04F6F6F6_04252525);
            }
            mDrawable.setColors(mColors);
        }

        private void setTextAndColor(TextView textView, CharSequence content, int color) {
            textView.setTextColor(color);
            textView.setText(content);
        }
    }
}
