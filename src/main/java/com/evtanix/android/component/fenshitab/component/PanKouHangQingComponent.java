/*
 * Shows the quote-detail table for one stock inside a tab, plus an optional tag view, an optional
 * extra table and a limit-up model. parseRuntimeParam or setmStockInfo stores the stock, picks a
 * curve type from its market and resets the table. request and requestSelf send a stock and market
 * request under ids from getFrameid, getPageId and getQueueId. receive turns each StuffTableStruct
 * reply into HangQingInfoTableData and fills the views. The inner LimitUpDataClient separately
 * fetches a JSON resource and hands the parsed model to the detail table. initPanKouData, run from
 * onFinishInflate, must find the views before setmCurrentHQType, receive, onActivity or
 * refreshViews, all of which use detailTableView.
 */
package com.evtanix.android.component.fenshitab.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.UnitiveFrameidChangedListener;
import com.evtanix.android.component.curve.LandCurveUtils;
import com.evtanix.android.component.fenshitab.TabContentView;
import com.evtanix.android.component.fenshitab.data.HangQingInfoTableData;
import com.evtanix.android.component.fenshitab.data.ZhangTingJiYinModel;
import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClient;
import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClientV2;
import com.evtanix.android.component.fenshitab.interfaces.TabViewContainer;
import com.evtanix.android.component.fenshitab.view.HangQingInfoTableView;
import com.evtanix.android.component.fenshitab.view.StockDetailTagView;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent;
import com.evtanix.util.HqCoreUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 盘口行情tab
 */
public class PanKouHangQingComponent extends LinearLayout implements Component, TabNetWorkClientV2,
        TabNetWorkClient, UnitiveFrameidChangedListener, IQuoteTabContent {
    

    /**
     * Serves twice: as the key in LimitUpDataClient's request body and as the name of the JSON
     * array read back from its reply.
     */
    public static final String LIMIT_UP_BASE_DATA_KEY = "limit_up_base_data";

    /**
     * 当前走势图的类型
     */
    public int hqType;
    /**
     * 盘口行情view
     */
    public HangQingInfoTableView detailTableView;
    /**
     * 盘口标签view
     */
    public StockDetailTagView tagView;

    /**
     * 股票基本信息
     */
    public EQBasicStockInfo stockInfo;

    /**
     * 额外的盘口行情view
     */
    public HangQingInfoTableView extraTableView;
    
    /**
     * Created lazily by requestData on the first request that qualifies, so it stays null until
     * then; onRemove unregisters it together with this component.
     */
    public LimitUpDataClient limitUpClient;
    
    /**
     * -1 means no frame id has been pushed through updateCurFrameid yet.
     */
    public int unitiveFrameid = -1;
    
    
    /**
     * 是否是弹出
     */
    public boolean isWindow = false;
    
    
    /**
     * XML constructor: reads the hqtype and window attributes before the children are inflated.
     */
    public PanKouHangQingComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    /**
     * Code-built instances skip initAttributes, so hqType stays 0 and isWindow stays false until
     * set directly or changed by setmStockInfo.
     */
    public PanKouHangQingComponent(Context context) {
        super(context);
    }
    
    
    
    /**
     * @return 获取当前走势图的类型
     */
    public int getCurrentHQType() {
        return hqType;
    }
    
    public int getFrameid() {
        // Example: after updateCurFrameid(7) this returns 7; while the field is still -1 it falls
        // back to the current page id from HqCoreUtils.
        if(unitiveFrameid != -1) {
            return unitiveFrameid;
        }
        return HqCoreUtils.getCurPageId();
    }

    @Override
    public void onPageFinishInflate(HXUIController uiController) {
    }

    @Override
    public int OnNotifyProcess(String command) {
        return 0;
    }

    @Override
    public void lock() {
    }

    @Override
    public void onActivity() {
        // Empties both tables so data from a previous stock is not shown while a new reply is
        // awaited.
        detailTableView.clearData();
        if(extraTableView!=null){
            extraTableView.clearData();
        }
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onFinishInflate(){
        super.onFinishInflate();
        initPanKouData();
    }
    
    @Override
    public void onForeground() {
        refreshViews();
    }

    @Override
    public void onRemove() {
        QueueManagement.getInstance().removeClient(this);
        QueueManagement.getInstance().removeClient(limitUpClient);
    }

    @Override
    public void onRequestRemove() {
        // Cancels the request registered under the same frame, page and queue ids that requestData
        // used.
        RequestUtils.removeRequest(getFrameid(), getPageId(), getQueueId(this));
    }

    @Override
    public void parseRuntimeParam(EQParam arg0) {
        if (arg0 != null) {
            Object value = arg0.getValue();
            // Values of any other type are ignored, leaving the current stock unchanged.
            if (value instanceof EQBasicStockInfo) {
                EQBasicStockInfo sInfo = (EQBasicStockInfo) value;
                setmStockInfo(sInfo);
            }
        }
    }
    
    @Override
    public void unlock() {
    }

    @Override
    public void updateCurFrameid(int curUnitiveFrameid) {
        unitiveFrameid = curUnitiveFrameid;
    }

    @Override
    public void receive(StuffBaseStruct arg0) {
        if (arg0 instanceof StuffTableStruct) {
            StuffTableStruct stuffTableStruct = (StuffTableStruct) arg0;
            
            if (stuffTableStruct != null) {
                // 实例化数据
                HangQingInfoTableData detailData = new HangQingInfoTableData(isWindow, hqType, stockInfo);
                // When parsing fails nothing below runs, and the views keep whatever they showed
                // before.
                if (detailData.parseStuffTableStruct(stuffTableStruct, stockInfo.mStockCode)) {
                    // 满足条件时显示扩展市场标识
                    if (StockMarketUtils.isMarketUOrV0(stockInfo.mMarket) && HqCorePropertyUtils.getProperty().extensionAliasEnabled) {
                        detailTableView.setExtensionAlias(stuffTableStruct.getData(36152));
                    }
                    detailTableView.setData(detailData);
                    if(tagView != null){
                        // The tag view update is posted through GlobalHandler rather than run
                        // inline; the struct and market are captured by the lambda.
                        GlobalHandler.post(() -> tagView.setData(stuffTableStruct,stockInfo.mMarket));
                    }
                    
                    // Only for hqType 10 or 19, the same reply is parsed a second time as type 26.
                    // On success the extra table gets the data and is made visible; on failure it
                    // is cleared and hidden.
                    if(extraTableView != null && (hqType == 10 || hqType == 19)){
                        HangQingInfoTableData extraData = new HangQingInfoTableData(isWindow, 26, stockInfo);
                        if (extraData.parseStuffTableStruct(stuffTableStruct, stockInfo.mStockCode)) {
                            extraTableView.setData(extraData);
                            GlobalHandler.post(new Runnable(){
                                @Override
                                public void run() {
                                    extraTableView.setVisibility(View.VISIBLE);
                                }
                            });
                        }else{
                            extraTableView.setData(null);
                            GlobalHandler.post(new Runnable(){
                                @Override
                                public void run() {
                                    extraTableView.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                    
                    // For hqType 2 the currency_text child, if the layout has one, is shown with
                    // the hkd_currency_tip string in the theme's fenshi_pop_text colour.
                    if(hqType == 2){
                        GlobalHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                TextView currencyText =(TextView)findViewById(R.id.currency_text);
                                if(currencyText!=null){
                                    currencyText.setVisibility(View.VISIBLE);
                                    currencyText.setText(getResources().getString(R.string.hkd_currency_tip));
                                    currencyText.setTextColor(ThemeManager.getColor(getContext(), R.color.fenshi_pop_text));
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void request() {
        // An ordinary request; requestSelf differs only in also registering a background auto
        // request.
        requestData(false);
    }

    @Override
    public void requestSelf() {
        requestData(true);
    }
    
    public void setmStockInfo(EQBasicStockInfo sInfo) {
        if (sInfo == null) {
            return;
        }
        // isFirst forces a reset on the first stock even when the market's type equals the hqType
        // already set from XML, so the table is rebuilt with real stock info.
        boolean isFirst = stockInfo == null;
        stockInfo = sInfo;
        try {
            // A market string that is not an integer throws here; the exception is caught, so
            // stockInfo is still replaced but hqType and the table stay as they were.
            int theType = LandCurveUtils.getCurveTypeForMarket(Integer.parseInt(sInfo.mMarket));
            if (theType != hqType || isFirst) {
                setmCurrentHQType(theType);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 主题刷新
     */
    public void setTheme() {
        refreshViews();
    }
    
    
    /**
     * 初始盘口行情数据
     */
    public void initPanKouData(){
        
        // Placeholder data built from the XML type and the stock info, if any, so the table has
        // content before the first reply.
        HangQingInfoTableData detailData = new HangQingInfoTableData(isWindow,
                hqType,stockInfo);
        detailTableView = (HangQingInfoTableView) findViewById(R.id.fenshi_hangqing_detail_layout);
        detailData.resetData();
        detailTableView.setData(detailData);
         
        // The extra table is optional in the layout and starts hidden; receive shows it only after
        // a successful second parse.
        extraTableView = (HangQingInfoTableView) findViewById(R.id.fenshi_hangqing_detail_extra_layout);
        detailData.resetData();
        if(extraTableView!=null){
            extraTableView.setVisibility(View.GONE);
        }
        
        tagView = (StockDetailTagView) findViewById(R.id.fenshi_pankou_tag_view);
        if(tagView != null){
            // Aligns the tags with the detail table's left padding.
            tagView.setmDefaultLeftOffset(detailTableView.getPaddingLeft());
        }
    }
    
    @Override
    public View getScrollChild() {
        return findViewById(R.id.scrollview);
    }
    
    /**
     * 刷新视图
     */
    private void refreshViews() {

        // Lets the enclosing container re-apply its theme before both tables redraw.
        TabViewContainer container = findTabContainer(this);
        if (container != null) {
            container.initTheme();
        }

        detailTableView.invalidate();
        if(extraTableView!=null){
            extraTableView.invalidate();
        }
    }

    /**
     * Recursively walks up the parent chain and returns the first TabViewContainer ancestor.
     */
    public final TabViewContainer findTabContainer(ViewGroup group) {
        
        // The walk ends with null at the root, where the parent is no longer a ViewGroup.
        if (group.getParent() instanceof ViewGroup) { // 判断父组件是否是ViewGroup的子类
            ViewGroup containParent = (ViewGroup) group.getParent();
            if (containParent != null) {
                if (containParent instanceof TabViewContainer) {
                    return (TabViewContainer) containParent;
                } 
                else if(containParent instanceof TabContentView){
                    // A TabContentView ancestor stops the search, so containers above it are never
                    // returned.
                    return null;
                }
                else {
                    return findTabContainer(containParent);
                }
            }
        }
        return null;

    }

    
    /**
     * 设置走势图类型
     * 
     */
    public void setmCurrentHQType(int hqType) {
        this.hqType = hqType;
        // 实例化数据
        HangQingInfoTableData detailData = new HangQingInfoTableData(isWindow,
                hqType,stockInfo);
        detailData.resetData();
        // Resetting the table here clears any values laid out for the previous type.
        detailTableView.setData(detailData);
    }

    /**
     * @param flag
     *            是否为自身请求
     */
    public final void requestData(boolean flag) {
        // With no stock, or a null or empty code, nothing is sent, including the limit-up request.
        if (stockInfo != null && stockInfo.mStockCode != null
                && !"".equals(stockInfo.mStockCode)) {
            // Example: code 000001 with valid market 17 gives
            // "\r\nstockcode=000001\r\nmarketcode=17"; when isMarketIdValiable is false, the
            // market line is left out.
            String requestString = "\r\nstockcode=" + stockInfo.mStockCode;
            if (stockInfo.isMarketIdValiable()) {
                requestString += "\r\nmarketcode=" + stockInfo.mMarket;
            }
            RequestUtils.request(getFrameid(), getPageId(), getQueueId(this),requestString);
            if (flag) {
                // A self request also registers a background auto request with the same ids and
                // body.
                RequestUtils.sendBackgroundAutoRequest(getFrameid(), getPageId(),
                        getQueueId(this),requestString, true, false);
            }
            
            // 创建涨停基因数据的请求客户端
            if (stockInfo.isMarketIdValiable() && StockMarketUtils.isAShareStockNotKcb(stockInfo)) {
                if(!HqCoreUtils.isPageTypeOne()){
                    if(limitUpClient == null){
                        limitUpClient = new LimitUpDataClient();
                    }
                    limitUpClient.request();
                }
            }
        }
    }

    /**
     * @return 获取请求的pageid
     */
    private int getPageId() {
        // Checked before hqType, so stocks that pass isHltStock always use 4050.
        if(StockMarketUtils.isHltStock(stockInfo)){
            return 4050;
        }
        
        int pageId = -1;
        // Maps the curve type to a page id. Example: hqType 3 gives 1255 and 12 gives 1253, while
        // types not listed stay -1 before resolvePageId runs.
        switch (hqType) {
        case 1:
        case 2:
        case 5:
        case 6:
        case 8:
        case 9:
        case 10:
        case 14:
        case 16:
        case 17:
        case 19:
            pageId = 1236;
            break;
        case 3:
            pageId = 1255;
            break;
        case 4:
        case 11:
        case 12:
        case 13:
            pageId = 1253;
            break;
        default:
            break;
        }
        pageId = resolvePageId(pageId);
        return pageId;

    }

    public final int resolvePageId(int pageId) {
        // Convertible bonds always use 4034, whatever page id was chosen from hqType.
        if(stockInfo!=null
                && StockMarketUtils.isConvertibleBond(stockInfo.mStockCode)) {
            pageId = 4034;
        } 
        return pageId;
    }

    /**
     * 获取queueid
     * @param clinet 业务客户端
     */
    public final int getQueueId(NetWorkClinet clinet) {
        // If the queue is full, the exception is printed and 0 is returned.
        int queueId = 0;
        try {
            // A null client falls back to this component, so each caller gets the id registered
            // for its own client.
            queueId = clinet != null ? QueueManagement.getInstance().obtainInstanceId(clinet) : QueueManagement.getInstance().obtainInstanceId(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }
        return queueId;
    }

    
    public final void initAttributes(Context context, AttributeSet attrs){
        
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PanKouHangQing);
        // hqType changes only when the attribute is present, so the default of 1 is never used
        // here.
        if (typedArray.hasValue(R.styleable.PanKouHangQing_hqtype)) {
            hqType = typedArray.getInteger(R.styleable.PanKouHangQing_hqtype, 1);
        }
        
        isWindow = typedArray.getBoolean(R.styleable.PanKouHangQing_pankou_is_window, false);

        // Recycled once both attributes have been read.
        typedArray.recycle();
    }
    
    
    /**
     * 查询涨停基因数据的客户端
     *
     */
    public class LimitUpDataClient implements NetWorkClinet{

        /* (non-Javadoc)
         * @see com.evtanix.android.ui.NetWorkClinet#receive(com.evtanix.middleware.data.StuffBaseStruct)
         */
        @Override
        public void receive(StuffBaseStruct response) {

            if(response instanceof StuffResourceStruct){
                StuffResourceStruct struct = (StuffResourceStruct) response;
                // Only type 5 resources with a buffer are handled; the bytes are decoded with the
                // platform default charset.
                if (struct.getType() == 5 && struct.getBuffer() != null) {
                    String mainData = new String(struct.getBuffer());
                    String value = parseLimitUpData(mainData);
                    // A missing or empty value leaves the detail table unchanged.
                    if(TextUtils.isEmpty(value)){
                        return;
                    }
                    
                    ZhangTingJiYinModel ztjyModel = GsonUtils.fromJsonToClass(value, ZhangTingJiYinModel.class);
                    
                    detailTableView.setZTJYData(ztjyModel);
                }
            }
        }

        /* (non-Javadoc)
         * @see com.evtanix.android.ui.NetWorkClinet#request()
         */
        @Override
        public void request() {
            if (stockInfo != null
                    && stockInfo.mStockCode != null
                    && !"".equals(stockInfo.mStockCode)) {
                // Example body: "key=limit_up_base_data\r\nstockcode=000001\r\nmarketcode=17",
                // with lines separated by CRLF like the main request.
                StringBuffer requestData = new StringBuffer("key=");
                requestData.append(LIMIT_UP_BASE_DATA_KEY)
                .append("\r\n")
                .append("stockcode=")
                .append(stockInfo.mStockCode)
                .append("\r\n")
                .append("marketcode=")
                .append(stockInfo.mMarket);
                
                // Sent under fixed frame and page ids and this inner client's own queue id, so the
                // reply goes to its receive method and not the component's.
                RequestUtils.sendAutoRequestWithAck(6001, 1002,
                        getQueueId(this),
                        requestData.toString(),false, true, false, 262144);

            }
        }
        
        /**
         * 获取涨停基因数据json
         * @param serverMessage
         * @return
         */
        private String parseLimitUpData(String serverMessage){
            // Returns null when the reply has no limit_up_base_data array, when its first element
            // is not an object, or when the JSON fails to parse.
            String value = null;
            try{
                JSONObject jo = new JSONObject(serverMessage);
                JSONArray array = jo.optJSONArray(LIMIT_UP_BASE_DATA_KEY);
                if(array == null){
                    return value;
                }
                jo = array.optJSONObject(0);
                if(jo == null){
                    return value;
                }
                // Only the first array element's value field is used, and it must itself be a JSON
                // string that GsonUtils can map to the model.
                value = (String) jo.get("value");
                return value;
            }catch(JSONException e){
                Logger.error(e);
            }
            return value;
        }

    }



}
