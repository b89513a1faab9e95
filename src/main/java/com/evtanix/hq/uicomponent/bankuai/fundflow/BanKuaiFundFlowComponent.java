/*
 * Shows a short fund-flow ranking for one sector page. On foreground it sends two ranking requests
 * that differ only in sort order, each through its own queue-registered client, and caches each
 * reply under that client's key. Once both keys "0" and "1" are present it merges them into one
 * model for the view, writing the "1" reply in reverse so the merged rows run from the largest
 * value down. A delayed task driven by mHandler keeps the title in step with whether yesterday's
 * data is shown. onBackground removes the clients and the task, onRemove drops the caches, and
 * clicks build navigation actions keyed off mPageid.
 */
package com.evtanix.hq.uicomponent.bankuai.fundflow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoPageNaviAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hq.uicomponent.bankuai.sector.SectorGoToFrameActionData;
import com.evtanix.hq.uicomponent.bankuai.sector.SectorTypeItemSortUtil;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.data.List;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 板块资金流入流出组件，（包含头信息栏和排名信息栏）
 * 
 */
public class BanKuaiFundFlowComponent extends LinearLayout implements Component {
    
    /**
     * Repeating title-refresh task, created in startTaskForAdjustTitle and nulled in
     * stopTaskForAdjustTitle; the handler only reposts it while this is non-null.
     */
    private AdjustBanKuaiFoundFlowTask mTask = null;
    private TextView mTitleTextView;
    private BanKuaiFundFlowView mFundFlowView;
    /**
     * Frame id sent with both requests. mPageid picks titles and navigation targets through the
     * 1348/1349/1362 branches; any other value leaves the title unchanged and falls back to
     * defaults when navigating.
     */
    private int mFrameId = 2313;
    private int mPageid = 1348;
    /**
     * The %s receives "0" or "1", so each client asks for the first three rows sorted by 34391 in
     * its own direction; two three-row replies give a six-row merged model.
     */
    private String mRequestText = "rowcount=3\r\nstartrow=0\r\nsortid=34391\r\nsortorder=%s";

    /**
     * requestFlush sends only for DIYU and GAINIAN; HANGYE is not handled there.
     */
    private static final int REQUEST_TYPE_GAINIAN = 1;
    private static final int REQUEST_TYPE_DIYU = 2;
    private static final int REQUEST_TYPE_HANGYE = 4;

    /**
     * Keys of the two clients and of the models map. Merging waits until every key here has a
     * reply, and rows are merged in this order.
     */
    private static final String[] KEYS = new String[] { "0", "1" };

    /**
     * These strings serve both as the sort order in the request text and as the client keys.
     */
    private static final String SORT_DES = "0";
    private static final String SORT_ACS = "1";

    /**
     * Column ids of every per-reply and merged model, in this order. The code reads 55 as stock
     * name, 4 as code and 34338 as market; 34391 is both the request's sort field and the value
     * the fund-flow model parses.
     */
    private static final int[] IDS = new int[] { 34391, 55, 4,
            34338 };
    /**界面需要多次网请求，该成员缓存部分返回数组*/
    private ArrayList<BankuaiFundFlowNetworkClient> clients = null;
    /**
     * Latest reply per client key, filled on the view's queue by sendMsgToUpdate. It is null after
     * onRemove, which the posted runnable checks.
     */
    private HashMap<String, HQDataModel> models = null;

    /**
     * Only the two-argument constructor calls init; with the other two, clients and models stay
     * null until initClientAndrequest creates them.
     */
    public BanKuaiFundFlowComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public BanKuaiFundFlowComponent(Context context) {
        super(context);
    }

    public BanKuaiFundFlowComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();

    }

    /**
     * Needs mTitleTextView from onPageFinishInflate. The yesterday strings apply when
     * isShowYesterDay is true; other page ids leave the text as it is.
     */
    private void adjustFundFlowTitle() {
        if (isShowYesterDay()) {
            if (mPageid == 1348) {
                mTitleTextView.setText(getResources().getString(
                        R.string.hx_hangqing_bankuai_yesterday_huangye_title_text));
            } else if (mPageid == 1349) {
                mTitleTextView.setText(getResources().getString(
                        R.string.hx_hangqing_bankuai_yesterday_gainian_title_text));
            } else if (mPageid == 1362) {
                mTitleTextView.setText(getResources().getString(
                        R.string.hx_hangqing_bankuai_yesterday_diyu_title_text));
                
            }
        } else {
            if (mPageid == 1348) {
                mTitleTextView.setText(getResources().getString(
                        R.string.hx_hangqing_bankuai_huangye_title_text));
            } else if (mPageid == 1349) {
                mTitleTextView.setText(getResources().getString(R.string.hx_hangqing_bankuai_gainian_title_text));
            } else if (mPageid == 1362) {
                mTitleTextView.setText(getResources().getString(R.string.hx_hangqing_bankuai_diyu_title_text));
            } 
        }
    }
    
    /**
     * 合并不同网络请求返回的数据，升序结果倒序写入。
     */
    private void descendSort(int[][] colors,String[][] values,int currentRow,String key,String[][]tempValues,int[][] tempColors) {
        // Key "1" holds the ascending reply, so its rows are copied last-first. With rows [a,b,c]
        // and currentRow 3: values[3]=c, values[4]=b, values[5]=a. Key "0" rows are copied in
        // order. The target arrays need at least currentRow plus the reply's rows.
        if(SORT_ACS.equals(key)){
            int l = tempValues.length;
            for (int j = 0; j <l; j++) {
                for (int k = 0; k < tempValues[l - 1 - j].length; k++) {
                    values[currentRow + j][k] = tempValues[l - 1 - j][k];
                }
            }
            l = tempColors.length;
            for (int j = 0; j <l; j++) {
                for (int k = 0; k < tempColors[l - 1 - j].length; k++) {
                    colors[currentRow + j][k] = tempColors[l - 1 - j][k];
                }
            }
        }else{
            for (int j = 0; j < tempValues.length; j++) {
                for (int k = 0; k < tempValues[j].length; k++) {
                    values[currentRow + j][k] = tempValues[j][k];
                }
            }
            for (int j = 0; j < tempColors.length; j++) {
                for (int k = 0; k < tempColors[j].length; k++) {
                    colors[currentRow + j][k] = tempColors[j][k];
                }
            }
        }
        
    }
    /**
     * Called from the two-argument constructor and lazily from initClientAndrequest.
     */
    private void init() {
        clients = new ArrayList<BankuaiFundFlowNetworkClient>(2);
        models = new HashMap<String, HQDataModel>();
    }

    private void initClientAndrequest() {
        // Existing clients are unregistered first, so a repeated onForeground leaves only the new
        // pair in the queue.
        destoryClient();
        // Each client's key equals the sort order it requests, which lets mergeHqDataModel tell
        // from the key whether to reverse a reply.
        BankuaiFundFlowNetworkClient ascend = new BankuaiFundFlowNetworkClient(SORT_DES),
                descend = new BankuaiFundFlowNetworkClient(SORT_ACS);
        if(clients == null){
            init();
        }
        this.clients.add(descend);
        this.clients.add(ascend);
        // Both requests use type GAINIAN, so they go through HqCoreUtils.sendRequest; each client
        // registers itself with the queue inside getInstanceid.
        ascend.requestFlush(REQUEST_TYPE_GAINIAN, mFrameId, mPageid,
                String.format(mRequestText, SORT_DES));
        descend.requestFlush(REQUEST_TYPE_GAINIAN, mFrameId, mPageid,
                String.format(mRequestText, SORT_ACS));
        // Cached replies are cleared, so the view is re-merged only after a fresh reply for each
        // key has been stored.
        models.clear();

    }

    private void initTheme() {
        setBackgroundColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_item_bg));

    }

    /**
     * True only when models holds every key in KEYS; an empty map gives false.
     */
    private boolean isDataAllReceived() {
        boolean ret = false;
        for (String key : KEYS) {
            if (!models.containsKey(key)) {
                return ret;
            } 
        }
        ret = true;
        return ret;
    }

    private boolean isShowYesterDay() {
        if (!WeituoDateTimeManager.getInstance().isTradeDay(true)) { //节假日显示昨天
            return true;
        } else {
            if (WeituoDateTimeManager.getInstance().isInTradeDay(true, 0, 0, 9, 0, 0, 0)) {//交易日9点前为昨天
                return true;
            }
        }
        return false;
    }
    /**
     * 将解析后的多个HQDataModel数据合并为一个，供界面使用。
     * 该方法中不要对界面上的数据进行任何操作
     * */
    private HQDataModel mergeHqDataModel(HashMap<String, HQDataModel> modelMap) {
        // A null or empty map yields an empty HQDataModel. Otherwise rows and totalSize are sums
        // over the keys present.
        HQDataModel model = new HQDataModel();
        if (modelMap != null && modelMap.size() > 0) {
            HQDataModel temp = null;
            int[][] colors;
            String[][] values;
            int cols = IDS.length, rows = 0, totalSize = 0, currentRow = 0;
            for (String key : KEYS) {
                temp = modelMap.get(key);
                if (temp != null ) {
                    rows += temp.rows;
                    totalSize += temp.totalSize;
                }
            }
            model.rows = rows;
            model.totalSize = totalSize;
            // Arrays are sized from the summed rows. Each reply's block starts at currentRow,
            // which then advances by that reply's row count: three "0" rows fill rows 0-2 and
            // three "1" rows fill rows 3-5, reversed.
            colors = new int[model.rows][IDS.length];
            values = new String[model.rows][IDS.length];
            for (String key : KEYS) {
                temp = modelMap.get(key);
                // A reply lacking values or colors still counts in rows but writes nothing. The
                // rows left null make BanKuaiFundFlowModel.isDataAviliable return false.
                if (temp != null && temp.values != null && temp.colors != null) {
                    descendSort(colors, values, currentRow, key, temp.values, temp.colors);
                    currentRow += temp.values.length;
                }
            }
            model.colors = colors;
            model.values = values;
            model.ids = IDS;
            model.cols = cols;
        }
        return model;
    }
    
    /**
     * Collects the name, code and market of every merged row, plus the tapped position, for
     * HqCoreUtils.saveTitleLabelList; with no rows it saves null instead.
     */
    private void saveStockTitleLabelList(int childPosition) {
        HQDataModel model = null;
        if (mFundFlowView.getBanKuaiFundFlowModel() != null) {
            model = mFundFlowView.getBanKuaiFundFlowModel().getHQDataModel();
        }
        if (model != null && model.rows > 0) {
            TitleLabelListStruct titleLabelListStruct = new TitleLabelListStruct();
            List stockNameList = new List();
            List stockCodeList = new List();
            List stockMarketIdList = new List();
            for (int i = 0; i < model.rows; i++) {
                stockNameList.add(model.getValueById(i, 55));
                stockCodeList.add(model.getValueById(i, 4));
                stockMarketIdList.add(model.getValueById(i, 34338));
            }
            titleLabelListStruct.setStockListIndex(childPosition);
            titleLabelListStruct.setStockNameList(stockNameList);
            titleLabelListStruct.setStockCodeList(stockCodeList);
            titleLabelListStruct.setStockMarketIdList(stockMarketIdList);
            titleLabelListStruct.setSameMarket(false);
            HqCoreUtils.saveTitleLabelList(titleLabelListStruct);
        } else {
            HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
        }
    }
    
    /**
     * 发送消息更新界面数据
     * 
     * @param clientKey 返回数据的请求标识
     * @param model 该请求返回的数据
     */
    private void sendMsgToUpdate(final String clientKey, final HQDataModel model) {
        // Posting moves the cache update and the re-merge onto the view's message queue. Each
        // reply replaces the earlier one for its key, and every reply after both keys are present
        // rebuilds the view model.
        post(new Runnable() {

            @Override
            public void run() {
                if (models == null) {
                    return;
                }
                models.put(clientKey, model);
                if (isDataAllReceived()) {
                    HQDataModel mergedModel = mergeHqDataModel(models);
                    BanKuaiFundFlowModel newModel = new BanKuaiFundFlowModel(mergedModel);
                    mFundFlowView.setFundFlowDataModel(newModel);
                }
            }
        });
    }
    public void notifyThemeChanged() {
        initTheme();
        if (null != mFundFlowView) {
            mFundFlowView.invalidate();
        }
    }

    @Override
    public int OnNotifyProcess(String url) {
        return 0;
    }

    @Override
    public void lock() {
    }

    @Override
    public void onActivity() {
    }
    
    /**
     * Unregisters the clients and cancels the title task, so nothing refreshes while hidden;
     * onForeground sets both up again.
     */
    @Override
    public void onBackground() {
        destoryClient();
        stopTaskForAdjustTitle();
    }

    /**
     * Sends the requests, applies the theme, sets the title for the current time, then schedules
     * the next title change. The title step uses mTitleTextView, so onPageFinishInflate must have
     * run before this.
     */
    @Override
    public void onForeground() {
        initClientAndrequest();
        initTheme();
        adjustFundFlowTitle();
        startTaskForAdjustTitle();
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
        // Looks up the views that the other methods use without null checks, apart from those in
        // notifyThemeChanged and the handler.
        mTitleTextView = (TextView) findViewById(R.id.text_bankuai_title);
        RelativeLayout rightCklick = (RelativeLayout) findViewById(R.id.rightCklick);
        mFundFlowView = (BanKuaiFundFlowView) findViewById(R.id.bankuai_fund_flow_view);
        // One property shows or hides the "more" entry, and another chooses which page it opens.
        rightCklick.setVisibility(HqCorePropertyUtils.getProperty().showFundFlowMoreEntry ? VISIBLE : GONE);
        rightCklick.setOnClickListener(v -> {
            if (HqCorePropertyUtils.getProperty().gotoSelfStockFundFlow) {
                gotoSelfStockKanZiJinPage();
            } else {
                gotoBanKuaiPage();
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("tab_name", mTitleTextView.getText().toString());
            HqCollectUtils.INSTANCE.trackParams("hq_3_2_1_1", map);
        });
        mFundFlowView.setOnFundFlowItemClickListener(new BanKuaiFundFlowView.OnFundFlowItemClickListener() {
            @Override
            public void onItemClick(int childPosition, EQBasicStockInfo info) {
                if (models != null) {
                    // Positions 0-2 are read from reply "0" and later positions from reply "1",
                    // matching three-row replies. When that reply's first cell is "--", the click
                    // is ignored.
                    HQDataModel temp = models.get(childPosition<3?"0":"1");
                    if (temp != null) {
                        if ("--".equals(temp.values[0][0])) {
                            return;
                        }
                    }   
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("tab_name", mTitleTextView.getText().toString());
                map.put("button_name", info.mStockName);
                HqCollectUtils.INSTANCE.trackParams("hq_3_2_1_11", map);
                // The click is tracked first. The row list is then saved before the param is
                // dispatched and the action to frame 2210 is run for the stock's market.
                EQAction action = new EQGotoUnknownFrameAction(1,
                        2210,
                        (byte) 1, info.mMarket);
                EQGotoParam param = new EQGotoParam(1, info);
                saveStockTitleLabelList(childPosition);
                param.dispatchToAll();
                action.setParam(param);
                HqCoreUtils.gotoAction(action);
            }
        });
    }

    
    /**
     * Page ids map 1348→4, 1349→1 and 1362→2, the same values as HANGYE, GAINIAN and DIYU. Any
     * other id leaves the param null, and the action is sent without it.
     */
    private void gotoSelfStockKanZiJinPage() {
        EQParam param = null;
        if (mPageid == 1348) {
            param = new EQParam(117, Integer.valueOf(4));
        } else if (mPageid == 1349) {
            param = new EQParam(117, Integer.valueOf(1));
        } else if (mPageid == 1362) {
            param = new EQParam(117, Integer.valueOf(2));
        }
        EQAction action = new EQGotoPageNaviAction(1,
                2309, 2247);
        if (param != null) {
            param.putExtraKeyValue("need_show_bankuai", true);
        }
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }
    /**
     * Defaults to frame 2368 and page 5008 for unknown ids. The sort util is set to 34391 with
     * order 0, the same field and direction as the "0" request.
     */
    private void gotoBanKuaiPage() {
        EQParam param = null;
        EQAction action = null;
        int frameId = 2368;
        int pageId = 5008;
        if (mPageid == 1348) {
            frameId = 2366;
            pageId = 4081;
        } else if (mPageid == 1349) {
            frameId = 2367;
            pageId = 4082;
        } else if (mPageid == 1362) {
            frameId = 2469;
            pageId = 5101;
        } 
        action = new EQGotoPageNaviAction(1,
                2334, frameId);
        SectorGoToFrameActionData actionData = new SectorGoToFrameActionData(pageId, 34391, 0);
        SectorTypeItemSortUtil.setSortId(34391);
        SectorTypeItemSortUtil.setSortOrder(0);
        param = new EQGotoParam(40, actionData);
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    @Override
    public void onRemove() {
        // With models null, posted reply runnables return early. destoryClient and
        // stopTaskForAdjustTitle both check for the null clients and handler.
        if (null != models) {
            models.clear();
            models = null;
        }
        clients = null;
        mHandler = null;
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
    }

    private void startTaskForAdjustTitle() {
        // The first run is posted on the view after the task's mDelayTime; later runs are reposted
        // by mHandler.
        mTask = new AdjustBanKuaiFoundFlowTask(mHandler);
        postDelayed(mTask, mTask.mDelayTime);
    }

    private void stopTaskForAdjustTitle() {
        if (mTask != null) {
            // The task is removed from both queues because its first post goes through the view
            // and later reposts go through mHandler.
            removeCallbacks(mTask);
            if (mHandler != null) {
                mHandler.removeCallbacks(mTask);
            }
            mTask = null;
        }
    }

    @Override
    public void unlock() {
    }

    /**
     * Case 1 refreshes the title, reposts the task on this handler after mNextDelayTime, then sets
     * mNextDelayTime to a day minus that value. The waits therefore alternate: with 1 hour they
     * run 1h, 23h, 1h, and so on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mTitleTextView != null) {
                        adjustFundFlowTitle();
                    }
                    if (mTask != null) {
                        postDelayed(mTask, mTask.mNextDelayTime);
                        mTask.mNextDelayTime = DateUtils.DAY_IN_MILLIS - mTask.mNextDelayTime;
                    }
                    break;
            }
        };
    };

    private void destoryClient() {
        if(clients == null){
            return;
        }
        // Each client is unregistered from QueueManagement before the list is emptied.
        if (clients.size() > 0) {
            for (BankuaiFundFlowNetworkClient client : clients) {
                if (client != null) {
                    QueueManagement.getInstance().removeClient(client);
                }
            }
        }
        clients.clear();
    }

    /**
     * 界面需要合并多次网络请求返回的数据，该类主要用于缓存每个网络请求返回数据
     * */
    public class BankuaiFundFlowNetworkClient implements NetWorkClinet {
        /**
         * The sort order this client was created with; it tags each of its replies in models.
         */
        private final String clientKey;

        public BankuaiFundFlowNetworkClient(String key) {
            clientKey = key;
        }

        /**
         * Registers this client and returns its queue instance id, or -1 when the queue is full;
         * the request is still sent with that id.
         */
        private int getInstanceid() {
            int instanceId = -1;
            try {
                instanceId = QueueManagement.getInstance().registerClient(BankuaiFundFlowNetworkClient.this);
            } catch (QueueFullException e) {
                e.printStackTrace();
            }
            return instanceId;

        }

        @Override
        public void receive(StuffBaseStruct stuffBaseStruct) {
            // Replies that are not table structs are ignored.
            if (stuffBaseStruct instanceof StuffTableStruct) {
                StuffTableStruct struct = (StuffTableStruct) stuffBaseStruct;
                int row = struct.getRow(), col = struct.getCol();
                // Arrays are rows × IDS.length, with columns in IDS order. An id whose data or
                // colors the struct lacks leaves that column null or zero.
                String[][] values = new String[row][IDS.length];
                int colors[][] = new int[row][IDS.length];
                String tempData[];
                int tempColors[];
                if (row > 0) {
                    /* id 个数有限，外面for 循环执行次数有限，外面循环嵌套里面循环 */
                    for (int i = 0; i < IDS.length; i++) {
                        tempData = struct.getData(IDS[i]);
                        tempColors = struct.getDataColor(IDS[i]);
                        if (tempData == null || tempColors == null) {
                            continue;
                        }
                        for (int j = 0; j < row; j++) {
                            values[j][i] = tempData[j];
                            colors[j][i] = tempColors[j];
                        }
                    }
                }
                // cols comes from the struct, and totalSize is the row count. A zero-row reply is
                // never posted, so its key stays missing and no merge happens.
                HQDataModel model = new HQDataModel();
                model.ids = IDS;
                model.rows = row;
                model.cols = col;
                model.values = values;
                model.colors = colors;
                model.totalSize = values.length;
                if (model.totalSize != 0) {
                    sendMsgToUpdate(clientKey, model);
                }
            }
        }

        /**
         * @param requestType 请求的数据类型
         * @param frameId 界面id
         * @param pageId 页面id
         * @param requestText 需要拼接的请求文本字符串
         * */
        public void requestFlush(int requestType, int frameId, int pageId, String requestText) {
            // Only the DIYU and GAINIAN types send anything; other types are ignored.
            if (requestType == REQUEST_TYPE_DIYU) {
                HqCoreUtils.sendRequest2(frameId, pageId, getInstanceid(), requestText);
            } else if (requestType == REQUEST_TYPE_GAINIAN) {
                HqCoreUtils.sendRequest(frameId, pageId, getInstanceid(), requestText);
            }
        }

        /**
         * Nothing is sent from here; requests go through requestFlush.
         */
        @Override
        public void request() {

        }
    }

    /**
     * Read on the next onForeground, title refresh or click; it does not re-request by itself.
     */
    public void setmPageid(int mPageid) {
        this.mPageid = mPageid;
    }

}
