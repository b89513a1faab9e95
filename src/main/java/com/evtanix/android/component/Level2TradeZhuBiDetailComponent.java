/*
 * Shows level-2 tick-by-tick trades in a pull-to-refresh list, in one of two modes chosen by
 * clickDataModel. With no clicked trade and a realtime client present, either pull sends
 * RealtimeRequest (type 4022), which keeps a window of up to 20 rows. Otherwise pulls move
 * currentPage and send PagedRequest (type 4013) for 20 rows around the clicked trade. currentPage,
 * confirmedPage, totalCount, endTime and clickDataModel are shared by both request classes and the
 * pull handlers. Each send also schedules a 20-second timeout message (what 1) that replies
 * remove; if it fires, handleMessage resets paging and clears the list.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evtanix.android.component.fenshitab.data.Level2TradeDetailDataModel;
import com.evtanix.android.component.fenshitab.data.Level2TradeDetailParseResultModel;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.view.HXToast;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

public class Level2TradeZhuBiDetailComponent extends AbsLevel2TradeDetailComponent {
    public static final String TAG = "Level2TradeZhuBiDetailComponent";

    /**
     * Column indexes handed to parseTableStuff when decoding table replies, for both the realtime
     * and the paged request.
     */
    public static final int[] fieldIndexes = { 1, 10, 13, 56 };

    public RealtimeRequest realtimeRequest;
    /**
     * Timestamp of the trade that paged mode is anchored to. A click on the same timestamp is
     * skipped while rows are shown, and PagedRequest builds no body while this is empty.
     */
    public String endTime = "0";
    /**
     * One-based page asked for next. Pulls move it; a failed or mismatched paged reply rolls it
     * back to confirmedPage.
     */
    public int currentPage = 1;
    /**
     * Row total from the last accepted paged reply. Zero means unknown, so a pull-down then
     * restarts at page 1 instead of advancing.
     */
    public int totalCount = 0;
    /**
     * Last page whose reply was accepted; it is the rollback target for currentPage.
     */
    public int confirmedPage = 1; // 确认有效的页码
    /**
     * Non-null puts the pulls in paged mode; requestRealtimeZhuBiDetail sets it to null to return
     * to realtime mode.
     */
    public Level2TradeDetailDataModel clickDataModel; // 跳转到此逐笔时点击逐笔成交记录

    /**
     * Row time value that prepareDataModels replaces with the row's timestamp.
     */
    public static final String SERIAL_NUMBER_START = "1";

    public Level2TradeZhuBiDetailComponent(Context context) {
        super(context);
    }

    public Level2TradeZhuBiDetailComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.right_list);
        pullToRefreshListView.setPullToRefreshOverScrollEnabled(false);
        listView = pullToRefreshListView.getRefreshableView();
        listAdapter = new Level2TradeDetailListAdapter(getContext());
        listView.setAdapter(listAdapter);
        pullToRefreshListView.setShowIndicator(false);
        // Starts with both pulls allowed; later requests narrow this to PULL_FROM_START, and each
        // accepted paged reply sets it from the page position.
        pullToRefreshListView.setMode(Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(this);
    }

    /**
     * Frame id sent with paged requests and overridable by subclasses; realtime sends and cancels
     * always use 2205 directly.
     */
    public int getFrameId() {
        return 2205;
    }

    @Override
    public void onBackground() {
        super.onBackground();
    }

    @Override
    public void onForeground() {
        // The realtime client is created once, and only when realtime is enabled; until then a
        // pull without a clicked trade takes the paged path.
        if (isRealtimeEnabled()) {
            if (realtimeRequest == null) {
                realtimeRequest = new RealtimeRequest();
            }
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        // Unregisters the realtime client and drops it, so the next onForeground creates a new
        // one.
        if (realtimeRequest != null) {
            QueueManagement.getInstance().unregister(realtimeRequest);
            realtimeRequest = null;
        }
    }

    public void requestZhuBiDetailByEndTime(Level2TradeDetailDataModel dataModel) {
        currentPage = 1;
        confirmedPage = 1;
        totalCount = 0;
        clickDataModel = dataModel;
        String timeStamp = dataModel.getTimeStamp();
        // The counters and clickDataModel are already reset above even when this early return
        // keeps the current rows, e.g. when the same trade is clicked twice.
        if ((timeStamp == null || timeStamp.equals("0") || timeStamp.equals(endTime))
                && listAdapter.getCount() > 0) {
            return;
        }
        endTime = timeStamp;
        // Starts a programmatic refresh from the top; through the listener this reaches
        // onPullDownToRefresh, which with totalCount 0 requests page 1.
        if (!isRefreshing()) {
            pullToRefreshListView.setMode(Mode.PULL_FROM_START);
            pullToRefreshListView.setCurrentMode(Mode.PULL_FROM_START);
            pullToRefreshListView.setRefreshing();
        }
    }

    public void requestRealtimeZhuBiDetail() {
        // Ignored while a realtime request is in flight. Clearing clickDataModel sends the pull
        // into the realtime branch.
        if (realtimeRequest != null && realtimeRequest.isRequesting()) {
            return;
        }
        clickDataModel = null;
        if (!isRefreshing()) {
            pullToRefreshListView.setMode(Mode.PULL_FROM_START);
            pullToRefreshListView.setCurrentMode(Mode.PULL_FROM_START);
            pullToRefreshListView.setRefreshing();
        }
    }

    @Override
    public void initPagedRequest() {
        if (pagedRequest == null) {
            pagedRequest = new PagedRequest();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Realtime mode: both pull directions just re-request the latest rows.
        if (clickDataModel == null && realtimeRequest != null) {
            realtimeRequest.request();
            return;
        }
        if (totalCount > 0) {
            // Pull-down advances a page, clamped to the last one. Example: totalCount 45 gives 45
            // / 20 = 2 with remainder 5, so maxPage is 3, and from page 3 the page stays 3.
            int temp = totalCount % 20;
            int maxPage = totalCount / 20;
            maxPage = temp == 0 ? maxPage : maxPage + 1;
            currentPage += 1;
            currentPage = currentPage > maxPage ? maxPage : currentPage;
        }
        else {
            currentPage = 1;
        }

        if (pagedRequest == null) {
            return;
        }
        if (realtimeRequest != null) {
            // Cancels any in-flight realtime request before the paged one is sent.
            realtimeRequest.cancelPending();
        }
        pagedRequest.request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (clickDataModel == null && realtimeRequest != null) {
            realtimeRequest.request();
            return;
        }
        // Pull-up steps back one page, clamped at 1.
        currentPage -= 1;
        currentPage = currentPage < 1 ? 1 : currentPage;
        if (pagedRequest == null) {
            return;
        }
        if (realtimeRequest != null) {
            realtimeRequest.cancelPending();
        }
        pagedRequest.request();
    }

    @Override
    public void handleMessage(int what) {
        // 1: request timeout
        if (what == 1) {
            // Timeout: no reply was handled within 20 seconds, so the list returns to page 1, is
            // emptied, and the refresh spinner stops.
            currentPage = 1;
            clearData();

            finishRefresh();
            if (realtimeRequest != null) {
                realtimeRequest.isRequesting = false;
            }
        }
    }

    /**
     * 实时逐笔成交请求
     */
    public class RealtimeRequest implements NetWorkClinet {
        public boolean isRequesting;
        /**
         * Id from QueueManagement used for the last send; cancelPending cancels with it. It is -1
         * before any send or when registration failed.
         */
        private int pendingId = -1;

        /**
         * 注册请求
         */
        private int registerRequest() {
            int requestId = -1;
            try {
                // A full queue is only printed, and -1 is returned and still used as the request
                // id.
                requestId = QueueManagement.getInstance().register(this);
            }
            catch (QueueFullException e) {
                e.printStackTrace();
            }
            return requestId;
        }

        /**
         * 构造请求参数
         */
        private String buildRequestBody() {
            EQBasicStockInfo info = mStockInfo;
            // Returns null when stock info or either code is missing; request() then only stops
            // the refresh. The body is CRLF-prefixed key=value lines with rowcount 20 and no page
            // or time.
            if (info == null) {
                return null;
            }
            String stockcode = info.mStockCode;
            String marketcode = info.mMarket;
            if (TextUtils.isEmpty(stockcode) || TextUtils.isEmpty(marketcode)) {
                return null;
            }
            StringBuffer value = new StringBuffer("\r\nstockcode=");
            value.append(stockcode);
            value.append("\r\nmarketcode=").append(marketcode);
            value.append("\r\nrowcount=").append(20);
            return value.toString();
        }

        @Override
        public void receive(StuffBaseStruct stuffBaseStruct) {
            if (stuffBaseStruct instanceof StuffTableStruct) {
                // Parsing happens on the thread that calls receive; the list changes are posted to
                // run later through post.
                final Level2TradeDetailParseResultModel parseResult = parseTableStuff(stuffBaseStruct, fieldIndexes);
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeMessages(1);
                        isRequesting = false;
                        if (parseResult == null) {
                            finishRefresh();
                            // An unparseable table only stops the spinner and restores the
                            // confirmed page.
                            currentPage = confirmedPage;
                            return;
                        }
                        List<Level2TradeDetailDataModel> dataList = listAdapter.getDataList();
                        List<Level2TradeDetailDataModel> models = parseResult.getDataModels();
                        if (dataList != null) {
                            // Only rows not already present (by equals) are added. When 20 or more
                            // rows are held, the first row is dropped before each add. Example: 20
                            // rows plus 3 new rows means 3 removals, leaving 20.
                            for (Level2TradeDetailDataModel model : models) {
                                if (!dataList.contains(model)) {
                                    if (dataList.size() >= 20) {
                                        dataList.remove(0);
                                    }
                                    dataList.add(model);
                                }
                            }
                        }
                        else {
                            // With no list in the adapter, the parsed rows are used as they are.
                            dataList = models;
                        }
                        if (listAdapter != null) {
                            listAdapter.setDataList(dataList);
                            listAdapter.notifyDataSetChanged();
                        }
                        finishRefresh();
                        // Scrolls to the end so the newest appended rows show.
                        listView.setSelection(listAdapter.getCount());
                    }
                });
            }
            else if (stuffBaseStruct instanceof StuffTextStruct) {
                // 请求没信息返回
                final String content = ((StuffTextStruct) stuffBaseStruct).getContent();
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeMessages(1);
                        isRequesting = false;
                        // A text reply replaces the rows with nothing and shows its content as an
                        // alert toast.
                        clearData();
                        finishRefresh();
                        HXToast.makeText(getContext(), content, HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show();
                    }
                });
            }
        }

        @Override
        public void request() {
            // Rows are cleared before sending, so a reply usually merges into an empty list. A
            // null body just stops the spinner.
            clearData();
            String body = buildRequestBody();
            if (body == null) {
                finishRefresh();
                return;
            }
            pendingId = registerRequest();
            HqCoreUtils.sendRequest(2205, 4022, pendingId, body);
            HqCoreUtils.sendBackgroundRequest(true);
            // Replaces any earlier timeout with a new 20-second one; replies remove it in their
            // posted runnable.
            handler.removeMessages(1);
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessageDelayed(msg, 20 * 1000);
            // requestRealtimeZhuBiDetail ignores calls while this is set; a reply, a timeout or
            // cancelPending resets it.
            isRequesting = true;
        }

        /**
         * Cancels only while a request is flagged as in flight, using the same frame, type and id
         * it was sent with.
         */
        public void cancelPending() {
            if (isRequesting) {
                HqCoreUtils.cancelRequest(2205, 4022, pendingId);
                isRequesting = false;
            }
        }

        public boolean isRequesting() {
            return isRequesting;
        }
    }

    /**
     * 分页逐笔成交请求
     */
    public class PagedRequest implements NetWorkClinet {

        /**
         * 注册请求
         */
        private int registerRequest() {
            int requestId = -1;
            try {
                requestId = QueueManagement.getInstance().register(this);
            }
            catch (QueueFullException e) {
                e.printStackTrace();
            }
            return requestId;
        }

        /**
         * 构造请求参数
         */
        private String buildRequestBody() {
            // A page below 1 falls back to 1.
            int page = currentPage > 0 ? currentPage : 1;
            // Needs stock info, a non-empty endTime, both codes and a clicked trade; otherwise it
            // returns null and request() only stops the spinner.
            if (mStockInfo == null || TextUtils.isEmpty(endTime)) {
                return null;
            }
            String stockcode = mStockInfo.mStockCode;
            String marketcode = mStockInfo.mMarket;
            if (TextUtils.isEmpty(stockcode) || TextUtils.isEmpty(marketcode)) {
                return null;
            }
            if (clickDataModel == null) {
                return null;
            }
            // The endtime sent is the clicked trade's own timestamp; the endTime field only gates
            // the request here.
            String endTime2 = clickDataModel.getTimeStamp();
            String volume = clickDataModel.getValue();
            String cjbishu = clickDataModel.getCjBiShu();
            String price = clickDataModel.getPrice();
            String rangeMin = clickDataModel.getRangeMin();
            String rangeMax = clickDataModel.getRangeMax();
            StringBuffer value = new StringBuffer("\r\nstockcode=");
            value.append(stockcode);
            value.append("\r\ncurrentpage=").append(page);
            value.append("\r\nmarketcode=").append(marketcode);
            value.append("\r\nrowcount=").append(20);
            value.append("\r\nendtime=").append(endTime2);
            value.append("\r\nvolume=").append(volume);
            value.append("\r\nbishu=").append(cjbishu);
            value.append("\r\nprice=").append(price);
            value.append("\r\nrangeMin=").append(rangeMin);
            value.append("\r\nrangeMax=").append(rangeMax);
            return value.toString();
        }

        @Override
        public void receive(StuffBaseStruct stuffBaseStruct) {
            if (stuffBaseStruct instanceof StuffTableStruct) {
                final Level2TradeDetailParseResultModel parseResult = parseTableStuff(stuffBaseStruct, fieldIndexes);
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeMessages(1);
                        if (parseResult == null) {
                            finishRefresh();
                            currentPage = confirmedPage;
                            return;
                        }
                        // A reply for a page other than currentPage, such as a reply to an earlier
                        // pull, is dropped and the page rolls back.
                        int page = parseResult.getCurrentPage();
                        int totalCount = parseResult.getTotalCount();
                        if (currentPage != page) {
                            finishRefresh();
                            currentPage = confirmedPage;
                            return;
                        }
                        // Accepts the page and takes the server's total, which drives the later
                        // page clamping.
                        confirmedPage = currentPage;
                        Level2TradeZhuBiDetailComponent.this.totalCount = totalCount;
                        // Called before setDataList, so prepareDataModels can still read the
                        // previous page's rows for padding.
                        List<Level2TradeDetailDataModel> dataModels = prepareDataModels(
                                parseResult.getDataModels(), endTime, totalCount, page);
                        if (listAdapter != null) {
                            listAdapter.setDataList(dataModels);
                            listAdapter.notifyDataSetChanged();
                        }
                        finishRefresh();
                        listView.setSelection(listAdapter.getCount());
                        // Pull modes follow the page position. Example with totalCount 45: page 1
                        // (20 < 45) gives PULL_FROM_START, page 2 (40) gives BOTH, and page 3 (60
                        // >= 45) gives PULL_FROM_END. A total of 15 on page 1 gives DISABLED.
                        int count = currentPage * 20;
                        Mode mode = pullToRefreshListView.getCurrentMode();
                        Mode newMode = null;
                        if (count >= totalCount) {
                            if (currentPage == 1) {
                                newMode = Mode.DISABLED;
                            }
                            else {
                                newMode = Mode.PULL_FROM_END;
                            }
                        }
                        else {
                            if (currentPage == 1) {
                                newMode = Mode.PULL_FROM_START;
                            }
                            else {
                                newMode = Mode.BOTH;
                            }
                        }
                        if (newMode != mode) {
                            pullToRefreshListView.setMode(newMode);
                        }
                    }
                });
            }
            else if (stuffBaseStruct instanceof StuffTextStruct) {
                final String content = ((StuffTextStruct) stuffBaseStruct).getContent();
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeMessages(1);
                        // A text reply rolls back the page, clears the rows and shows its content
                        // as an alert toast.
                        currentPage = confirmedPage;
                        clearData();
                        finishRefresh();
                        HXToast.makeText(getContext(), content, HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show();
                    }
                });
            }
        }

        @Override
        public void request() {
            // Unlike the realtime request, this keeps the shown rows until the reply arrives and
            // does not mark itself as requesting.
            String body = buildRequestBody();
            if (body == null) {
                finishRefresh();
                return;
            }
            HqCoreUtils.sendRequest(getFrameId(), 4013, registerRequest(), body);
            handler.removeMessages(1);
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessageDelayed(msg, 20 * 1000);
        }
    }

    /**
     * 准备数据进行界面刷新，依次进行以下工作：1、处理逐笔流水编号；2、处理背景样式；3、页面临界的数据量补全；
     * 
     * @param dataModels 需要展现的数据
     * @param endTime 当前结束时间
     * @param newTotalCount 总数量
     * @param currentPage 返回结果的页码
     */
    public final List<Level2TradeDetailDataModel> prepareDataModels(
            List<Level2TradeDetailDataModel> dataModels,
            String endTime, int newTotalCount, int currentPage) {
        // A null list is returned as is when endTime is non-null.
        if (dataModels == null && endTime != null) {
            return dataModels;
        }
        Level2TradeDetailDataModel model = null;
        int size = dataModels.size();
        int maxSequenceCount = 20;
        // pageReturnCount is the number of rows left from this page's start. Example: total 45 on
        // page 3 gives 45 - 2 * 20 = 5. With 20 rows, bgStartIndex is 15, so rows 15 to 19 get a
        // background and rows 0 to 14 do not.
        int pageReturnCount = newTotalCount - (currentPage - 1 >= 0 ? currentPage - 1 : 0)
                * maxSequenceCount;
        int bgStartIndex = size - pageReturnCount;
        for (int i = 0; i < size; i++) {
            model = dataModels.get(i);
            if (model != null) {
                // The first row, and any row whose time equals SERIAL_NUMBER_START, shows its
                // timestamp instead.
                if (i == 0 || SERIAL_NUMBER_START.equals(model.getTime())) {
                    model.setTime(model.getTimeStamp());
                }
                if (i >= bgStartIndex) {
                    model.setNeedBg(true);
                }
                else {
                    model.setNeedBg(false);
                }
            }
        }
        // 数量不够，缺页问题
        if (size < maxSequenceCount && currentPage > 1) {
            List<Level2TradeDetailDataModel> dataList = listAdapter.getDataList();
            if (dataList != null) {
                int copySize = maxSequenceCount - size;
                copySize = Math.min(copySize, dataList.size());
                for (int i = 0; i < copySize; i++) {
                    dataModels.add(dataList.get(i));
                }
            }
        }
        return dataModels;
    }
}
