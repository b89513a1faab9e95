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
import com.evtanix.android.component.HQNewsItemStruct;
import com.evtanix.android.lgt.FenshiListBaseContent;
import com.evtanix.android.ui.Component;
import com.evtanix.android.view.HXToast;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQWebViewListStruct;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.middleware.data.news.filter.ZixunFilterManager;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FenshiGGYanBaoComponent extends FenshiNewsGroupBase implements Component, FenshiListBaseContent.OnFenshiListItemViewOnClickListener, IQuoteTabContent {
    /**
     * Every loaded item in arrival order, before filtering; its size is the offset for the next
     * page, while the adapter shows only the filtered subset.
     */
    public List<HQNewsItemStruct> newsList;
    /**
     * Stock requested by the last runtime parameter; onForeground compares it with
     * currentStockCode to decide whether to reload.
     */
    public String stockCode = "";

    public String market = "";

    /**
     * Stock whose pages are loaded or being loaded; cleared to "" on error or reset, so the next
     * onForeground no longer matches stockCode and refetches.
     */
    public String currentStockCode = "";

    public EQBasicStockInfo stockInfo;
    public NewsMessageHandler messageHandler = new NewsMessageHandler();

    public NewsGroupAdapter adapter3 = null;

    /**
     * Server-reported item total from the last page; compared with newsList size to decide whether
     * more pages exist.
     */
    public int totalCount = 0;

    /**
     * Page size and offset go into requestUrlFormat; with 20 of 45 items loaded, the next request
     * asks for offset 20, size 20.
     */
    public static final int PAGE_SIZE = 20;
    public static final int MSG_DATA_LOADED = 0;
    public static final int MSG_TOAST_ERROR = 1;

    
    public FenshiGGYanBaoComponent(Context context) {
        super(context);
        initView();
    }

    
    public FenshiGGYanBaoComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    
    public FenshiGGYanBaoComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    public void lock() {
    }

    @Override
    public int OnNotifyProcess(String message) {
        return 0;
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {
    }

    @Override
    public View getScrollChild() {
        return findViewById(R.id.scrollview);
    }

    /**
     * With 40 of 45 loaded this fetches offset 40; once the count reaches totalCount it stops
     * paging and refreshes the items instead.
     */
    @Override
    public void loadMoreData() {
        int count = 0;
        if (newsList != null) {
            count = newsList.size();
        }
        if (totalCount > count) {
            loadNewsUrl(getNextPageRequestUrl());
        } else {
            hasMoreData = false;
            refreshAllItems();
        }
    }

    @Override
    public void onBackground() {
        // Acts only while a refresh is in progress; otherwise going to background leaves the list
        // untouched.
        if (isRefreshing()) {
            refreshAllItems();
        }
    }

    @Override
    public void onForeground() {
        // Reset before the check so paging is re-enabled even when the cached list is kept.
        hasMoreData = true;
        if (stockCode != null && currentStockCode != null) {
            // Example: switching from one stock to another reloads from page one; returning to the
            // same stock reloads only if the adapter shows no rows, otherwise only resetView runs.
            if (!stockCode.equals(currentStockCode) || (adapter3 != null && adapter3.getCount() <= 0)) {
                resetList();
                startPullDownRefresh();
                requestNewsList(stockCode);
                return;
            }
        }

        resetView();
    }

    @Override
    public void onRemove() {
        // Drops queued data and error messages so none reaches the handler after the list has been
        // cleared.
        if (this.messageHandler != null) {
            this.messageHandler.removeCallbacksAndMessages(null);
        }
        resetList();
        clearPendingState();
        releaze();
    }

    private int getCurrentItemCount() {
        return newsList != null ? newsList.size() : 0;
    }

    /**
     * Returns null when nothing is loaded or all items are; loadMoreData calls it only after
     * checking totalCount against the loaded count.
     */
    private String getNextPageRequestUrl() {
        if (newsList != null && newsList.size() < totalCount) {
            return String.format(requestUrlFormat, getRequestStockParam(), newsList.size(), PAGE_SIZE);
        }
        return null;
    }

    
    /**
     * Null or empty codes are ignored. currentStockCode is set first because getRequestStockParam
     * reads it when building the first-page URL at offset 0.
     */
    public void requestNewsList(String stockcode) {
        if (stockcode != null && !stockcode.equals("")) {
            currentStockCode = stockcode;
            String url = String.format(requestUrlFormat, getRequestStockParam(), 0, PAGE_SIZE);
            loadNewsUrl(url);
        }
    }

    /**
     * Adds the market after a comma only when one is known, e.g. code "A1" with market "M" gives
     * "A1,M", and without a market just "A1".
     */
    private String getRequestStockParam() {
        String mcode = currentStockCode;
        if (!TextUtils.isEmpty(market)) {
            mcode = mcode + "," + market;
        }
        return mcode;
    }

    @Override
    public void parseNewsResponse(String result) {
        // Runs on the base class's worker thread, so it only builds a fresh list and leaves all
        // shared state to the handler; without stock info the response is dropped.
        if (stockInfo != null) {
            try {
                JSONObject temp = new JSONObject(result);
                JSONObject data = temp.getJSONObject("data");
                JSONArray pageItems = data.optJSONArray("pageItems");
                int total = data.optInt("total", 0);
                // A page with no item array returns without posting anything, so the handler does
                // not refresh the view for this response.
                if (pageItems == null) {
                    return;
                }
                HQNewsItemStruct item;
                List<HQNewsItemStruct> result2 = new ArrayList<HQNewsItemStruct>();
                for (int len = 0; len < pageItems.length(); len++) {
                    JSONObject pageItem = pageItems.optJSONObject(len);
                    if (pageItem == null) {
                        continue;
                    }
                    item = new HQNewsItemStruct();
                    item.setTitle(pageItem.optString("title"));
                    item.setCTime(pageItem.optString("ctime"));
                    item.setSeq(pageItem.optString("seq"));
                    item.setSource(pageItem.optString("source"));
                    item.setUrl(pageItem.optString("url"));
                    item.setCopyright(String.valueOf(pageItem.optInt("copyright")));
                    // The read state is looked up only when RegexUtils.h accepts the seq;
                    // otherwise the item starts unread.
                    if (RegexUtils.h(pageItem.optString("seq"))) {
                        item.setRead(isNewsRead(pageItem.optString("seq")));
                    } else {
                        item.setRead(false);
                    }
                    result2.add(item);
                }

                // The page total rides in arg1 and the new items in obj, handing both to the
                // handler's thread.
                Message message = messageHandler.obtainMessage(MSG_DATA_LOADED, total, 0, result2);
                messageHandler.sendMessage(message);

            } catch (JSONException e) {
                // A missing "data" object or malformed JSON ends here, and an error message is posted.
                e.printStackTrace();
                messageHandler.sendMessage(messageHandler.obtainMessage(MSG_TOAST_ERROR, "数据解析失败"));
            }
        }
    }

    /**
     * Every constructor calls this after super, so the base class has already read
     * requestUrlFormat and itemLayoutId from the XML attributes.
     */
    private void initView() {
        newsList = new ArrayList<HQNewsItemStruct>();
        adapter3 = new NewsGroupAdapter();
        setAdapter(adapter3);
        setOnItemClickListener(this);
    }

    /**
     * Emptying currentStockCode makes the next onForeground see a mismatch with stockCode and
     * fetch again.
     */
    private void clearPendingState() {
        currentStockCode = "";
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (adapter3 != null) {
            adapter3.clearData();
        }
    }

    /**
     * Zeroing totalCount together with the list keeps loadMoreData from paging against a stale
     * total.
     */
    private void resetList() {
        totalCount = 0;
        if (newsList != null) {
            newsList.clear();
        }
        clearPendingState();
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * component, so list and adapter changes happen on that thread.
     */
    public class NewsMessageHandler extends Handler {
        public NewsMessageHandler() {
            super();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DATA_LOADED:
                    // Matches the ArrayList that parseNewsResponse posts; any other payload skips
                    // the list update but still refreshes the view below.
                    if (msg.obj instanceof ArrayList<?>) {
                        List<HQNewsItemStruct> result = (List<HQNewsItemStruct>) msg.obj;
                        totalCount = msg.arg1;
                        {
                            // Pages accumulate, and the adapter is rebuilt from the whole list
                            // each time so the filter sees every item.
                            newsList.addAll(result);
                            adapter3.updateData(newsList);
                            // Compared against the unfiltered count: with a total of 45, 40 loaded
                            // leaves paging on and 45 turns it off.
                            if (totalCount <= getCurrentItemCount()) {
                                hasMoreData = false;
                            } else {
                                hasMoreData = true;
                            }
                        }
                    }
                    break;
                // The error path clears currentStockCode so the next onForeground reloads, and
                // keeps paging enabled.
                case MSG_TOAST_ERROR:
                    HXToast.makeText(getContext(), (String) msg.obj, HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show();
                    hasMoreData = true;
                    currentStockCode = "";
                    break;
                default:
                    break;
            }
            // Runs after every message, including unknown ones, so the refresh state always ends.
            refreshAllItems();
            resetView();
        }

    }

    public class NewsGroupAdapter implements FenshiListBaseContent.FenshiListViewAdapter {
        public List<HQNewsItemStruct> displayList;

        /**
         * Replaces the display list with ZixunFilterManager's result for the full list, so it can
         * be shorter than newsList and positions refer to filtered rows.
         */
        public void updateData(List<HQNewsItemStruct> data) {
            if (displayList == null) {
                displayList = new ArrayList<HQNewsItemStruct>();
            }
            displayList.clear();
            List<HQNewsItemStruct> filterResult = ZixunFilterManager.getInstance().filter(data);
            displayList.addAll(filterResult);

        }

        public void clearData() {
            if (displayList != null) {
                displayList.clear();
            }
        }

        @Override
        public int getCount() {
            if (null == displayList) {
                return 0;
            } else {
                return displayList.size();
            }
        }

        @Override
        public HQNewsItemStruct getItem(int position) {
            if (null == displayList) {
                return null;
            }
            if (position >= 0 && position < displayList.size()) {
                return displayList.get(position);
            } else {
                return null;
            }
        }

        @Override
        public View getView(int position, View convertView) {
            if (null == convertView) {
                convertView = (ViewGroup) View.inflate(getContext(), itemLayoutId, null);
            }

            HQNewsItemStruct item = displayList.get(position);
            int textColor = HXUIResHelper.d(getContext(), R.attr.hxui_color_text2);
            int mCacheTextColor = HXUIResHelper.d(getContext(), R.attr.hxui_color_text4);

            TextView titleView = (TextView) convertView.findViewById(R.id.view_newsgroup_item_title);
            titleView.setText(item.getTitle().trim());
            if (item.isRead()) {
                titleView.setTextColor(mCacheTextColor);
            } else {
                titleView.setTextColor(textColor);
            }

            TextView sourceView = (TextView) convertView.findViewById(R.id.view_newsgroup_item_source);
            sourceView.setText(item.getSource());
            sourceView.setTextColor(mCacheTextColor);

            TextView timeView = (TextView) convertView.findViewById(R.id.view_newsgroup_item_time);
            // The raw ctime string is formatted by the base class as a time for today, month-day
            // this year, or a full date.
            timeView.setText(getRefreshShowTime(item.getCTime()));
            timeView.setTextColor(mCacheTextColor);
            convertView.findViewById(R.id.fenshi_ggnews_group_divider).setBackgroundColor(
                    HXUIResHelper.d(getContext(), R.attr.hxui_color_divider));
            int backgroundResId = HXUIResHelper.g(getContext(), R.attr.hxui_drawable_selectable_transparent_bg);
            convertView.setBackgroundResource(backgroundResId);
            return convertView;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Position is checked against the adapter, not newsList, because rows are filtered and the
        // clicked item must come from the displayed list.
        if (newsList == null || newsList.size() == 0 || adapter3 == null) {
            return;
        }
        if (position < 0 || position >= adapter3.getCount()) {
            return;
        }
        HQNewsItemStruct selectedNews = adapter3.getItem(position);
        EQWebViewListStruct row;
        // Setting the flag on the shared item greys the row on the next render, and markNewsRead
        // persists it by seq.
        selectedNews.setRead(true);
        markNewsRead(selectedNews.getSeqId());
        collectNewsInfo(selectedNews.getTitle());
        row = new EQWebViewListStruct();
        row.setPosition(position);
        row.setUrl(selectedNews.getUrl());
        row.setTitle(getContext().getResources().getString(R.string.zixun_title));
        row.setSummaryInfo(selectedNews.getTitle());
        row.setShowCount(true);
        row.setNewsType(1);

        if (COPYRIGHT_OFF.equals(selectedNews.getCopyright())) {
            EQAction action = new EQGotoFrameAction(1, 2804);
            EQGotoParam gotoParam = new EQGotoParam(19, selectedNews.getUrl());
            gotoParam.putExtraKeyValue("extlinks", true);
            action.setParam(gotoParam);
            HqCoreUtils.gotoAction(action);
        } else {
            EQAction action = new EQGotoFrameAction(1, 2209);
            EQGotoParam gotoParam = new EQGotoParam(24, row);
            action.setParam(gotoParam);
            HqCoreUtils.gotoAction(action);
        }
    }

    /**
     * Starts from the stock's tracking parameters, then adds the content type and clicked title
     * before sending the event.
     */
    private void collectNewsInfo(String title) {
        HashMap<String, Object> mapCollect =
                HqCollectUtils.INSTANCE.buildStockParams(stockInfo);
        mapCollect.put("info_type", "研报");
        mapCollect.put("info_title", title);
        HqCollectUtils.INSTANCE.trackParams("gg_1_1_1_28", mapCollect);
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        int valueType = param.getValueType();
        if (valueType == 1 || valueType == 21) {
            EQBasicStockInfo value = (EQBasicStockInfo) param.getValue();
            stockInfo = value;
            stockCode = value.mStockCode;
            market = value.mMarket;
        }
    }
}
