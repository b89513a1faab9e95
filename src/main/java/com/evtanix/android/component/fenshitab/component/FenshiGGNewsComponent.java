/*
 * Shows a paged list of news for one stock inside a quote tab. parseRuntimeParam takes the stock
 * info. updateStockInfo fills in a missing market, and getMarketType and buildRequestUrl then turn
 * it into requestUrl. onForeground compares stockCode with requestedStockCode and either redraws
 * the list or clears it and calls requestNewsList, which hands the URL to loadNewsUrl.
 * parseNewsResponse turns each JSON page into NewsModel objects and posts them to NewsHandler. On
 * the handler's thread, NewsHandler appends them to newsList, gives a filtered copy to
 * NewsGroupAdapter and sets hasMoreData from nextPageUrl. loadMoreData follows nextPageUrl, and
 * onItemClick marks an item read, records the click and opens its URL.
 */
package com.evtanix.android.component.fenshitab.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.lgt.FenshiListBaseContent;
import com.evtanix.android.ui.Component;
import com.evtanix.android.view.HXToast;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQWebViewListStruct;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.news.filter.IFilterNewsInterface;
import com.evtanix.middleware.data.news.filter.ZixunFilterManager;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The component is its own list click listener, registered in init, and it reacts to the tab
 * lifecycle through onForeground, onBackground and onRemove.
 */
public class FenshiGGNewsComponent extends FenshiNewsGroupBase implements Component, IQuoteTabContent, FenshiListBaseContent.OnFenshiListItemViewOnClickListener {
    public static final String TAG = "FenshiGGNewsComponent";
    public static final int MSG_NEWS_LOADED = 0;
    public static final int MSG_NEWS_ERROR = 1;
    /**
     * The stock now shown, set only by parseRuntimeParam; onForeground reloads when it differs
     * from requestedStockCode.
     */
    public String stockCode = "";
    /**
     * Code whose news was last requested; "" means nothing valid is loaded, which makes the next
     * onForeground request again.
     */
    public String requestedStockCode = "";
    /**
     * Built by updateStockInfo for the current stock and stays null until parseRuntimeParam has
     * run; requestNewsList always loads this URL.
     */
    public String requestUrl;
    public EQBasicStockInfo stockInfo;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that built the component.
     */
    public NewsHandler handler = new NewsHandler();
    /**
     * Holds every loaded page, unfiltered and in arrival order; the adapter shows a filtered copy
     * of it.
     */
    public List<NewsModel> newsList;
    public NewsGroupAdapter adapter2 = null;
    /**
     * Full URL of the next page, or "" when the last response had no nextPage, which turns loading
     * more off.
     */
    public String nextPageUrl = "";
    public static final String MARKET_WH = "wh";//外汇
    public static final String MARKET_QQZS = "qqzs";//国际指数
    public static final String MARKET_US = "us";//美股
    public static final String MARKET_HK = "hk";//港股
    //期货主力合约code的后缀
    public static final String SUFFIX_0Y = "0Y";
    //市场41的个股code中需要去掉的“TJ”
    public static final String SUFFIX_TJ = "TJ";
    //请求vi资讯时拼在code前面的前缀
    public static final String PREFIX_VI = "VI";
    public static final String MARKET_VI = "vi";
    public static final String MARKET_ZQ = "zq";//债券
    public static final String MARKET_HS = "hs";//沪深
    public static final String MARKET_JJ = "jj";//基金
    public static final String MARKET_GZQH = "gzqh";//期货
    public static final String MARKET_GN = "gn";//概念
    public static final String MARKET_VL = "vl";//VI个股
    /**
     * Returned by getMarketType for market 48 when the code is not a concept index.
     */
    public static final String MARKET_FIELD = "field";

    
    // 功能：刷新视图
    public static void refreshView(FenshiGGNewsComponent c){ 
        c.refreshAllItems();
    }

    // 功能：加载完成后刷新视图
    public static void refreshViewAfterLoad(FenshiGGNewsComponent c){
        // Called by NewsGroupAdapter.updateItems, so the list redraws as soon as its items are
        // replaced.
        c.refreshAllItems();
    }
    
    // 功能：解析获取资讯
    // 参数： jsonString 完整资讯
    // 返回值： 无
    @Override
    public void parseNewsResponse(String jsonString){
        // Returns without posting a message, so the handler does not reset the load state for this
        // response.
        if (jsonString == null) {
            return;
        }
        // stockInfo is set only by parseRuntimeParam; responses that arrive before any stock is
        // known are dropped.
        if (stockInfo == null) {
            return;
        }
        try {
            // The response gives nextPage as a value that this resource string is put in front of;
            // an empty nextPage stays empty.
            String prepend = Utils.getAppContext().getResources().getString(R.string.gg_news_next_page_prepend);
            JSONObject j = new JSONObject(jsonString);
            JSONObject json = j.getJSONObject("data");
            // optString yields "" when the key is missing, and the handler then turns loading more
            // off.
            this.nextPageUrl = json.optString("nextPage");
            if (this.nextPageUrl.length() > 0) {
                this.nextPageUrl = prepend + this.nextPageUrl;
            }

            // getJSONArray throws when pageItems is missing or not an array, so such a response
            // goes to the error branch.
            JSONArray jsonArray = json.getJSONArray("pageItems");
            List<NewsModel> parsedList = new ArrayList<NewsModel>();
            for (int i = 0; i < jsonArray.length(); i++) {
                NewsModel news = new NewsModel();
                JSONObject pageItem = (JSONObject) jsonArray.opt(i);
                news.setSeq(pageItem.optString("seq"));
                news.setTitle(pageItem.optString("title"));
                news.setTime(pageItem.optString("ctime"));
                news.setUrl(pageItem.optString("url", null));
                news.setSource(pageItem.optString("source"));
                news.setCopyright(pageItem.optString("copyright", null));
                // The read flag is looked up only for numeric seq values, e.g. "10234"; an empty
                // or non-numeric seq is always shown as unread.
                if (RegexUtils.isNumeric(pageItem.optString("seq"))) {
                    news.setRead(isNewsRead(news.getSeqId()));
                } else {
                    news.setRead(false);
                }
                parsedList.add(news);
            }
            // The parsed page is posted to the handler instead of being added here. The lists and
            // adapter are therefore only changed in handleMessage, on the handler's looper. On a
            // JSONException an error message is posted, so the load state is reset.
            Message m = Message.obtain();
            m.what = MSG_NEWS_LOADED;
            m.obj = parsedList;
            handler.sendMessage(m);

        } catch (JSONException e) {
            e.printStackTrace();
            // The text becomes a toast in the handler, and the handler also clears
            // requestedStockCode so the stock is reloaded later.
            handler.sendMessage(handler.obtainMessage(MSG_NEWS_ERROR, "数据解析失败"));
        }
    }
    
    // 功能：新闻加载完成后重置加载状态
    public static void resetLoadState(FenshiGGNewsComponent c){
        // Ends the pull-down or load-more state; the handler calls it after every message it
        // handles.
        c.resetView();
    }
    //资讯http请求返回消息处理类
    public class NewsHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Both message types fall through to the refresh and reset at the end, as does any
            // other what value.
            switch (msg.what) {
                case MSG_NEWS_LOADED:
                    // parseNewsResponse always posts an ArrayList, so any other obj is ignored and
                    // the lists stay unchanged.
                    if (msg.obj instanceof ArrayList<?>) {
                        List<NewsModel> parsedList = (List<NewsModel>) msg.obj;
                        getNewsList(FenshiGGNewsComponent.this).addAll(parsedList);
                        // The whole accumulated list is passed each time, so the adapter filters
                        // all pages again rather than only the new one.
                        getAdapter2(FenshiGGNewsComponent.this).updateItems(getNewsList(FenshiGGNewsComponent.this));
                        if (getNextPageUrl(FenshiGGNewsComponent.this) != null && !"".equals(getNextPageUrl(FenshiGGNewsComponent.this))) {
                            // setMoreEnabled and setLoadMoreEnabled both write hasMoreData, so
                            // this just stores true or false.
                            setMoreEnabled(FenshiGGNewsComponent.this, true);
                        } else {
                            setLoadMoreEnabled(FenshiGGNewsComponent.this, false);
                        }
                    }
                    break;
                case MSG_NEWS_ERROR:
                    if (msg.obj != null) {
                        HXToast.makeText(getContext(), (String) msg.obj, HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT)
                                .show();
                    }
                    // Clearing the code means onForeground sees a mismatch and requests the news
                    // again instead of reusing the list.
                    setRequestedStockCode(FenshiGGNewsComponent.this, "");
                    break;
            }
            refreshView(FenshiGGNewsComponent.this);
            resetLoadState(FenshiGGNewsComponent.this);
        }

    }

    // 功能：设置是否能够分页
    // 参数：flag: 可加载更多
    // 返回值：flag: 可加载更多
    public static boolean setLoadMoreEnabled(FenshiGGNewsComponent fenshiGGNewsComponent, boolean flag){
        // The assignment expression returns the value just stored.
        return fenshiGGNewsComponent.hasMoreData = flag;
    }

    // 功能：获取nextPageUrl
    // 返回值：nextPageUrl
    public static String getNextPageUrl(FenshiGGNewsComponent fenshiGGNewsComponent){
        return fenshiGGNewsComponent.nextPageUrl;
    }

    // 功能：设置是否能够分页
    // 参数：flag: 可加载更多
    // 返回值：flag: 可加载更多
    public static boolean setMoreEnabled(FenshiGGNewsComponent fenshiGGNewsComponent, boolean flag){
        return fenshiGGNewsComponent.hasMoreData = flag;
    }

    // 功能：获取资讯列表
    public static List<NewsModel> getNewsList(FenshiGGNewsComponent fenshiGGNewsComponent){
        return fenshiGGNewsComponent.newsList;
    }

    // 功能：获取资讯列表适配器
    public static NewsGroupAdapter getAdapter2(FenshiGGNewsComponent fenshiGGNewsComponent){
        return fenshiGGNewsComponent.adapter2;
    }

    // 功能：设置已请求的股票代码
    public static String setRequestedStockCode(FenshiGGNewsComponent fenshiGGNewsComponent, String requestedStockCode){
        // Returns the value passed in, not the previous code.
        fenshiGGNewsComponent.requestedStockCode = requestedStockCode;
        return requestedStockCode;
    }

    /**
     * One news item from pageItems. It implements IFilterNewsInterface so ZixunFilterManager can
     * filter items through getSeqId and getSource.
     */
    public static class NewsModel implements IFilterNewsInterface {
        public String seq;
        public String title;
        public String time;
        public boolean read;
        public Date date;
        public String url;
        public String source;
        public String copyright;

        /**
         * @param model the news
         * @return the copyright of the news
         */
        public static String copyrightOf(NewsModel model) {
            return model.copyright;
        }

        /**
         * @return the copyright
         */
        public String getCopyright() {
            return copyright;
        }

        /**
         * @param copyright the copyright to set
         */
        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        /**
         * @return the seq
         */
        @Override
        public String getSeqId() {
            // The seq also serves as the key for read tracking through isNewsRead and
            // markNewsRead.
            return seq;
        }

        /**
         * @param seq the seq to set
         */
        public void setSeq(String seq) {
            this.seq = seq;
        }
        /**
         * @return the read
         */
        public boolean isRead() {
            return read;
        }

        /**
         * @param read the read to set
         */
        public void setRead(boolean read) {
            this.read = read;
        }

        /**
         * @return the date
         */
        public Date getDate() {
            return date;
        }

        /**
         * @return the source
         */
        @Override
        public String getSource() {
            return source;
        }

        /**
         * @param source the source to set
         */
        public void setSource(String source) {
            this.source = source;
        }

        /**
         * @return the title
         */
        public String getTitle() {
            return title;
        }

        /**
         * @param title the title to set
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * @return the url
         */
        public String getUrl() {
            return url;
        }

        /**
         * @param url the url to set
         */
        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * @return the time
         */
        public String getTime() {
            return time;
        }

        /**
         * @param time the time to set
         */
        public void setTime(String time) {
            this.time = time;
        }


    }

    public class NewsGroupAdapter implements FenshiListBaseContent.FenshiListViewAdapter {
        /**
         * Filtered copy of newsList; null until the first updateItems, which getCount and getItem
         * treat as empty.
         */
        public List<NewsModel> items;

        // 功能：更新资讯列表
        // 参数：datas 资讯列表
        // 返回值：-
        public void updateItems(List<NewsModel>datas) {
            if (items == null) {
                items = new ArrayList<NewsModel>();
            }
            // Clearing first and then adding the filtered result makes items match the filtered
            // newsList exactly, with no duplicates from earlier pages.
            items.clear();
            List filterList = ZixunFilterManager.getInstance().filter(datas);
            items.addAll(filterList);
            // The handler refreshes again right after this, so a loaded page leads to two
            // refreshes.
            refreshViewAfterLoad(FenshiGGNewsComponent.this);
        }

        // 功能：获取条目数量
        // 参数：-
        // 返回值：条目数量
        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

     
        // 功能：清除列表
        // 参数：-
        // 返回值：-
        public void clearItems() {
            if (items != null) {
                items.clear();
            }
        }

        // 功能：getItem
        // 参数： position 位置
        // 返回值：NewsModel
        @Override
        public NewsModel getItem(int position) {
            // Positions outside 0..size-1 give null instead of throwing; onItemClick checks
            // against getCount before calling this.
            if (items == null) {
                return null;
            } else if (position >= 0 && position < items.size()) {
                return items.get(position);
            }
            return null;
        }

     
        // 功能：getView
        // 参数：position 位置, convertView 复用的视图
        // 返回值：条目视图
        @Override
        public View getView(int position, View convertView) {
            // A new row is inflated from itemLayoutId only when there is no recycled view; a
            // recycled row has its text and colours rewritten below.
            if (convertView == null) {
                convertView = (ViewGroup) View.inflate(getContext(), itemLayoutId, null);
            }

            // The position is not range-checked here; the list is expected to ask only for
            // positions below getCount.
            NewsModel model = items.get(position);
            final int newsTitleColor = HXUIResHelper.getColor(getContext(), R.attr.hxui_color_text2);
            final int footInfoTextColor = HXUIResHelper.getColor(getContext(), R.attr.hxui_color_text4);

            // 标题
            TextView titleTv = (TextView) convertView.findViewById(R.id.view_newsgroup_item_title);
            titleTv.setText(model.getTitle().trim());
            // Read items use the dimmer text4 colour, the same one used for source and time, so
            // they blend with the footer text.
            if (model.isRead()) {
                titleTv.setTextColor(footInfoTextColor);
            } else {
                titleTv.setTextColor(newsTitleColor);
            }
            // 来源
            TextView sourceTv = (TextView) convertView.findViewById(R.id.view_newsgroup_item_source);
            sourceTv.setText(model.getSource());
            sourceTv.setTextColor(footInfoTextColor);
            // 时间
            TextView timeTv = (TextView) convertView.findViewById(R.id.view_newsgroup_item_time);
            // ctime is shown through getRefreshShowTime, not as the raw string.
            timeTv.setText(getRefreshShowTime(model.getTime()));
            timeTv.setTextColor(footInfoTextColor);

            //分割线
            View dividerView = convertView.findViewById(R.id.fenshi_ggnews_group_divider);
            dividerView.setBackgroundColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_divider));

            convertView.setBackgroundResource(
                    HXUIResHelper.getDrawableRes(getContext(), R.attr.hxui_drawable_selectable_transparent_bg));
            // The row position is written into the list_description format so each row gets its
            // own accessibility label.
            convertView.setContentDescription(String.format(getContext().getString(R.string.list_description), position));
            return convertView;
        }
        
    }

    @Override
    public void loadMoreData() {
        // If there is no next page, hasMoreData is cleared and resetView ends the load-more
        // indicator without a request.
        if (nextPageUrl != null && !"".equals(nextPageUrl)) {
            loadNewsUrl(nextPageUrl);
        }else{
            hasMoreData = false;
            resetView();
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


    public FenshiGGNewsComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each constructor calls init, so newsList and adapter2 exist before any lifecycle or
        // click callback.
        init();
    }

    public FenshiGGNewsComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FenshiGGNewsComponent(Context context) {
        super(context);
        init();
    }

    // 功能：初始化方法
    // 参数：-
    // 返回值：-
    private void init() {
        newsList = new ArrayList<NewsModel>();
        adapter2 = new NewsGroupAdapter();
        // The adapter and the click listener must both be set before rows are shown and clicked.
        setAdapter(adapter2);
        setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is checked against the filtered adapter count, which can be lower than
        // newsList.size().
        if (newsList == null || newsList.size() == 0 || adapter2 == null || (position < 0 || position >= adapter2.getCount())) {
            return;
        }
        NewsModel model = adapter2.getItem(position);
        // The model is the same object that is held in newsList, so the read flag survives the
        // next updateItems. Its title turns dim the next time getView draws it.
        model.setRead(true);
        markNewsRead(model.getSeqId());
        //点击统计
        trackNewsClick(model.getTitle());
        EQWebViewListStruct webviewListStruct = new EQWebViewListStruct();
        webviewListStruct.setPosition(position);
        webviewListStruct.setUrl(model.getUrl());
        webviewListStruct.setTitle(getContext().getResources().getString(R.string.zixun_title));
        webviewListStruct.setSummaryInfo(model.getTitle());
        webviewListStruct.setShowCount(true);
        webviewListStruct.setNewsType(1);
        //copyright为"0"时以外链方式打开资讯url
        if("0".equals(NewsModel.copyrightOf(model))) {
            EQAction runtimeEQAction = new EQGotoFrameAction(1, 2804);
            EQParam param4wap = new EQGotoParam(19, model.getUrl());
            param4wap.putExtraKeyValue("extlinks", Boolean.TRUE);
            runtimeEQAction.setParam(param4wap);
            HqCoreUtils.executeAction(runtimeEQAction);
        }else{
            EQAction runtimeEQActionWebView = new EQGotoFrameAction(1, 2209);
            EQParam param = new EQGotoParam(24, null);
            param.setValue(webviewListStruct);
            runtimeEQActionWebView.setParam(param);
            HqCoreUtils.executeAction(runtimeEQActionWebView);
        }
    }
    
    /**
     * @param newsTitle 资讯标题
     * @Description: 个股详情-资讯
     */
    public final void trackNewsClick(String newsTitle) {
        HqCollectUtils hqCollectUtils = HqCollectUtils.INSTANCE;
        // Event parameters are built from the current stockInfo, and the news type and clicked
        // title are added to them.
        HashMap<String, Object> params = hqCollectUtils.buildStockParams(stockInfo);
        params.put("info_type", "\u65b0\u95fb");
        params.put("info_title", newsTitle);
        hqCollectUtils.trackParams("gg_1_1_1_14", params);
    }
    
    //传入股票的基本信息
    @Override
    public void parseRuntimeParam(EQParam param) {
        int valueType = param.getValueType();
        // Only value types 1 and 21 carry an EQBasicStockInfo; other types leave the stock and URL
        // unchanged.
        if (valueType == 1 || valueType == 21) {
            EQBasicStockInfo info = (EQBasicStockInfo) param.getValue();
            stockInfo = info;
            stockCode = info.mStockCode;
            // Must run after stockInfo is set; it may change info.mMarket, and it replaces
            // requestUrl.
            updateStockInfo(info);
        }
    }

    // 功能：补全市场信息并生成请求url
    // 参数：info 股票信息
    // 返回值：-
    public final void updateStockInfo(EQBasicStockInfo info) {
        if (info != null) {
            // getMarketType reads mMarket, so a missing market is looked up from the code before
            // the URL is built.
            if (info.mMarket == null || "".equals(info.mMarket)) {
                info.mMarket = SelfStockServiceCompatHelper.getStockMarket2(info.mStockCode);
            }
            requestUrl = buildRequestUrl(info);
        }
    }

    // 功能：创建请求接口拼接url
    // 参数：info 股票信息
    // 返回值：接口url
    public final String buildRequestUrl(EQBasicStockInfo info) {
        // The resource is a format string filled with the market type, the converted code and the
        // literal "1", then accessKey is added at the end.
        String baseUrl = getResources().getString(R.string.news_gegu_request_url_copyright);
        final String signtype = getMarketType(info);
        String stockCode = HangQingBaseUtils.convertHkStockCode(info.mStockCode, info.mMarket);
        // For VL markets the code is upper-cased and its digits removed. In market "41", "ab12TJ"
        // becomes "AB12TJ", then "AB12", then "AB", then "VIAB"; elsewhere "cl5" becomes "VICL".
        // Every "TJ" is removed, not only a trailing one.
        if (TextUtils.equals(MARKET_VL, signtype)) {
            if (TextUtils.equals("41",info.mMarket)) {//将code中的TJ去掉
                stockCode = removeDigits(info.mStockCode.toUpperCase().replace(SUFFIX_TJ, ""), "");
                stockCode = PREFIX_VI + stockCode;//资讯code为VI+code
            } else{
                stockCode = PREFIX_VI + removeDigits(info.mStockCode.toUpperCase(), "");//去掉数字后拼上VI前缀
            }
        }

        // This runs after the VL branch and replaces its result: "BO0Y" becomes "VIBO" and "@CL0Y"
        // becomes "VI@CL".
        if (isFuturesCode(info.mStockCode)) {
            stockCode = info.mStockCode.replace(SUFFIX_0Y, "");//期货主力合约去掉0Y后拼上VI前缀，BO0Y转为VIBO
            stockCode = PREFIX_VI + stockCode;
        }

        String accessKey = getResources().getString(R.string.zixun_filter_qs_accesskey);
        String urlString = String.format(baseUrl, signtype, stockCode, "1") + "&accessKey=" + accessKey;
        return urlString;
    }

    //资讯接口的market赋值
    public final String getMarketType(EQBasicStockInfo info) {
        // hs is returned when info is null, when the market is not numeric or empty, and for any
        // number not listed below.
        String type = MARKET_HS;
        if (info != null && RegexUtils.isNumeric(info.mMarket)) {
            int market = Integer.parseInt(info.mMarket);
            switch (market) {
                case 153:
                case 156:
                case 73:
                case 76:
                case 89:
                case 90:
                case 177:
                case 178:
                case 179:
                    type = MARKET_HK;
                    break;
                case 168:
                case 169:
                case 170:
                case 171:
                case 184:
                case 185:
                case 186:
                case 188:
                case 189:
                    type = MARKET_US;
                    break;
                case 41:
                case 65:
                case 66:
                case 67:
                    type = MARKET_VL;
                    break;
                case 19:
                case 35:
                case 147:
                case 181:
                    type = MARKET_ZQ;
                    break;
                case 97:
                case 98:
                case 99:
                    type = MARKET_WH;
                    break;
                case 129:
                    type = MARKET_GZQH;
                    break;
                case 20:
                case 36:
                case 180:
                    type = MARKET_JJ;
                    break;
                case 208:
                    type = MARKET_GN;
                    break;
                // Market 48 is split by a concept-index check on a new EQBasicStockInfo built from
                // the code and market.
                case 48:
                {
                    if (StockMarketUtils.isConceptIndex(new EQBasicStockInfo(null, info.mStockCode, market))) {
                        type = MARKET_GN;
                    } else {
                        type = MARKET_FIELD;
                    }
                    break;
                }
                case 88:
                case 176:
                    type = MARKET_QQZS;
                    break;
            }
        }
        return type;
    }

    //判断是否为需要拼VI前缀的期货主力合约code
    public final boolean isFuturesCode(String stockCode) {
        // The trimmed code must match one of these strings exactly, and case counts, so "bo0y"
        // does not match.
        if (!TextUtils.isEmpty(stockCode)) {
            stockCode = stockCode.trim();
            if (stockCode.equals("@CL0Y")
                    || stockCode.equals("@GC0Y")
                    || stockCode.equals("@HG0Y")
                    || stockCode.equals("@SI0Y")
                    || stockCode.equals("BO0Y")
                    || stockCode.equals("C0Y")
                    || stockCode.equals("S0Y")
                    || stockCode.equals("SM0Y")
                    || stockCode.equals("TT0Y")
                    || stockCode.equals("W0Y")
                    || stockCode.equals("YO0Y")
                    )
                return true;
        }
        return false;
    }

    /**
     * 去掉字符串中的数字
     *
     * @param str   原字符串
     * @param rangs 为null时不处理
     * @return 去除数字后的新字符串
     */
    public final String removeDigits(String str, String rangs) {
        // rangs only switches the removal on; its content is ignored, and any non-null value such
        // as "" removes every ASCII digit.
        if (str != null && rangs != null) {
            return str.replaceAll("[0-9]", "");
        }
        return str;
    }

    @Override
    public int OnNotifyProcess(String action) {
        return 0;
    }

    @Override
    public void notifyTopViewMode(boolean topViewMode) {

    }

    @Override
    public View getScrollChild() {
        return findViewById(R.id.scrollview);
    }

    @Override
    public void onForeground() {
        // hasMoreData is set to true on every foreground; the next response sets it again from
        // nextPageUrl.
        hasMoreData = true;
        if (stockCode != null && requestedStockCode != null) {
            // Only the same stock with a non-empty adapter is redrawn as it is; a new stock or an
            // empty list clears, shows the pull-down refresh and requests again. Nothing happens
            // if either code is null.
            if ((stockCode.equals(requestedStockCode)) && (adapter2 == null || adapter2.getCount() > 0)) {
                refreshAllItems();
            } else {//股票切换重新加载新闻
                clearNews();
                startPullDownRefresh();
                requestNewsList(stockCode);
            }
        }
    }

    @Override
    public void onBackground() {
        if (handler != null) {
            // Pending messages are dropped, so a page parsed while in the background is lost. If
            // that was the first page the adapter stays empty, and onForeground then requests it
            // again.
            handler.removeCallbacksAndMessages(null);
        }
        // Hides a refresh indicator left running, since its response may have been dropped.
        if (isRefreshing()) {
            resetView();
        }
    }

    @Override
    public void onRemove() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // clearNews already calls resetRequest, so the second call only repeats the clearing.
        clearNews();
        resetRequest();
        releaze();
    }

    @Override
    public void onActivity() {
    }

    public final void clearNews() {
        if (newsList != null) {
            newsList.clear();
        }
        // Clearing requestedStockCode and the adapter along with newsList keeps the three
        // consistent, and it forces a new request on the next foreground.
        resetRequest();
    }

    // 功能：重置请求状态并清空列表
    // 参数：-
    // 返回值：-
    public final void resetRequest() {
        requestedStockCode = "";
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (adapter2 != null) {
            adapter2.clearItems();
        }
    }

    // 功能：请求新闻列表
    // 参数：stockcode 股票代码
    // 返回值：-
    public void requestNewsList(String stockcode) {
        // A null or empty code is ignored, so requestedStockCode keeps its old value.
        if (stockcode == null || TextUtils.equals(stockcode,"")) {
            return;
        }
        requestedStockCode = stockcode;
        // The URL is the one built for the last stock given to parseRuntimeParam; stockcode only
        // updates requestedStockCode.
        loadNewsUrl(requestUrl);
    }
}
