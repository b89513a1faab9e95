/*
 * Shows a header strip with one stock's quote (name initial, price, change amount, change ratio)
 * and a row of tabs that open other pages. request() asks for quotes of the configured overlay
 * stocks, and receive() turns each table response into a DPDataModel. It then posts a UI update
 * that stores the model and draws the holder for stockCode here, in the attached title bar and in
 * the container's index bar. The index bar reports stock switches through onIndexBarStockChange,
 * and tab clicks navigate and clear "update frame" markers kept in shared preferences, which
 * onForeground reads to show a yellow point.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.hangqing.selfcode.DPDataModel;
import com.evtanix.android.component.hangqing.selfcode.SelfCodeDpOverLayContainer;
import com.evtanix.android.component.hangqing.selfcode.SelfCodeDpVoerLayUtil;
import com.evtanix.android.component.hangqing.selfcode.SelfDPInfoDataHolder;
import com.evtanix.android.component.hangqing.selfcode.SelfcodeDpOverLayIndexBar;
import com.evtanix.android.component.hangqing.selfcode.SelfcodeDpOverLayTitleBar;
import com.evtanix.android.component.pip.PIPMananger;
import com.evtanix.android.selfstock.HxSelfStockPropertyUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoPageNaviAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

/**
 * 自选股 头部 tab 
 */
public class SelfStockTab  extends RelativeLayout         
implements Component,NetWorkClinet,View.OnClickListener  ,SelfcodeDpOverLayIndexBar.OnIndexBarStockChangeListener  {
    public final static int UPDATE_MARKET_INFO = 1;
    /**
     * Set from outside through the setters below and may stay null, so receive and
     * onIndexBarStockChange check it before use; the same holds for dpOverLayContainer.
     */
    public SelfcodeDpOverLayTitleBar titleBar;
    /**
     * Code of the stock whose quote is drawn: defaulted in onFinishInflate, replaced by
     * onIndexBarStockChange and cleared by onRemove.
     */
    public String stockCode;
    public SelfCodeDpOverLayContainer dpOverLayContainer;
    /**
     * Latest model from receive; null before the first response and after onRemove, in which case
     * getDataHolder falls back to placeholders.
     */
    public DPDataModel dpDataModel;
    /**
     * Field ids both requested and read back; setData reads positions 0, 1, 2 and 5 and
     * createPlaceholderHolder treats 4 and 5 specially, so the array needs at least six entries.
     */
    public static final int[] DATAIDS_DP_PRICE = SelfCodeDpVoerLayUtil.overlayDataIds;
    public ImageView dropdownArrow,yellowPointView;
    public TextView indexNameView,indexValueView,indexChangeView,indexRangeView;
    
    /**
     * These four arrays are parallel: index i in each refers to the same tab, because bindViews
     * and applyTheme loop over TAB_IDS.length and use the same i in the others, so order and
     * length must match.
     */
    public static final int[] TAB_IDS = {R.id.zijin, R.id.xinwen, R.id.gonggao, R.id.yanbao,};
    public static final int[] TAB_TEXT_IDS = {R.id.zijinText, R.id.xinwenText, R.id.gonggaoText, R.id.yanbaoText,};
    public static final int[] TAB_ICON_IDS = {R.id.zijinIcon, R.id.xinwenIcon, R.id.gonggaoIcon, R.id.yanbaoIcon};
    public static final int[] TAB_ICON_RES = {R.drawable.zixuan_icon_zijin, R.drawable.zixuan_icon_xinwen, R.drawable.zixuan_icon_gonggao, R.drawable.zixuan_icon_yanbao};

    public SelfStockTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // loadSelfCodes must run before selfCodeStocks is read, and get(0) needs that list to hold
        // at least one stock when no code was set yet.
        SelfCodeDpVoerLayUtil.loadSelfCodes();
        if (TextUtils.isEmpty(stockCode)) {
            stockCode = SelfCodeDpVoerLayUtil.selfCodeStocks.get(0).mStockCode;
        }
        // Runs after super.onFinishInflate so the child views exist for findViewById.
        bindViews();
    }
    
    private void bindViews() {
        dropdownArrow = (ImageView) findViewById(R.id.dropdown_arrow);
        indexNameView = (TextView) findViewById(R.id.zhishu_name);
        indexValueView = (TextView) findViewById(R.id.zhishu_value);
        indexChangeView = (TextView) findViewById(R.id.zhishu_zhangdie);
        indexRangeView = (TextView) findViewById(R.id.zhishu_zhangfu);
        
        // A hidden zijin tab only loses its text and gets no click listener, while a hidden xinwen
        // tab is gone as a whole; every other tab gets this view as its listener.
        boolean zijinHidden = isZijinHidden();
        boolean xinwenShown = isXinwenShown();
        for (int i = 0; i < TAB_IDS.length; ++i) {
            if (zijinHidden && TAB_IDS[i] == R.id.zijin) {
                findViewById(TAB_TEXT_IDS[i]).setVisibility(GONE);
            } else if (!xinwenShown && TAB_IDS[i] == R.id.xinwen) {
                findViewById(TAB_IDS[i]).setVisibility(GONE);
            } else {
                RelativeLayout tab = (RelativeLayout) findViewById(TAB_IDS[i]);
                tab.setOnClickListener(this);
            }
        }

        yellowPointView = (ImageView) findViewById(R.id.gonggaoyellowpoint);
    }

    public final boolean isZijinHidden() {
        // Read on every call, so bindViews and applyTheme each see the current property value.
        return HxSelfStockPropertyUtils.getProperty().hideZijin;
    }

    public final boolean isXinwenShown() {
        return getContext().getResources().getBoolean(R.bool.is_selfstocktab_show_xinwen);
    }

    @Override
    public void onForeground() {
        applyTheme();

        // The badge is only turned on here, never off; clicking the gonggao tab hides it through
        // clearUpdateFrame and removes marker 2108.
        if (hasUpdateFrame(2108)) {
            yellowPointView.setVisibility(View.VISIBLE);
            yellowPointView.setBackgroundResource(R.drawable.more_yellowpoint);
        }
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {
    }

    @Override
    public void onRemove() {
        // After this, getDataHolder has no model and a null code, so any redraw shows
        // placeholders.
        dpDataModel = null;
        stockCode = null;
        QueueManagement queMgr = QueueManagement.getInstance();
        queMgr.unregisterClient(this);
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        
    }

    @Override
    public void onBackground() {
        // Undoes request(): drops the data and picture-in-picture entries for the instance id and
        // stops request 9001; getInstanceId returns the same 9999 used there.
        HqCoreUtils.removeInstanceData(getInstanceId());
        HqCoreUtils.stopRequest2(9001);
        PIPMananger.getInstance().removeInstance(getInstanceId());
    }


        @Override
        public void onClick(View v) {

            // Each tab maps to a fixed navigation target; the numeric page and frame ids are
            // passed as they stand.
            if (v.getId() == R.id.zijin) {
                EQGotoPageNaviAction action = new EQGotoPageNaviAction(1, 2309, 2357); //进入资金tab
                HqCoreUtils.gotoAction(action);
            } else if (v.getId() == R.id.xinwen) {
                EQAction action = null;
                // With the info page enabled, xinwen, gonggao and yanbao all open page 1600 with
                // sub-ids 0, 1599 and 1598 and the same params (title shown, bottom hidden);
                // otherwise each opens its own frame 2106, 2108 or 2107.
                if (HxSelfStockPropertyUtils.getProperty().isInfoPageEnabled) {
                    action = new EQGotoPageNaviAction(1, 1600, 0);
                    EQParam param = new EQParam();
                    param.put("hx_information_title_visible", true);
                    param.put("hx_information_bottom_visible", false);
                    action.setParam(param);
                } else {
                    action = new EQGotoFrameAction(1, 2106);
                }
                HqCoreUtils.gotoAction(action);
            } else if (v.getId() == R.id.gonggao) {
                EQAction action = null;
                if (HxSelfStockPropertyUtils.getProperty().isInfoPageEnabled) {
                    action = new EQGotoPageNaviAction(1, 1600, 1599); //进入公告tab
                    EQParam param = new EQParam();
                    param.put("hx_information_title_visible", true);
                    param.put("hx_information_bottom_visible", false);
                    action.setParam(param);
                } else {
                    action = new EQGotoFrameAction(1, 2108);
                }
                HqCoreUtils.gotoAction(action);
                // Navigation happens first, then marker 2108 is removed and the yellow point
                // hidden, so onForeground no longer shows it.
                clearUpdateFrame(2108, yellowPointView);
               
            } else if (v.getId() == R.id.zichan) {
                HqCoreUtils.saveTitleLabelList((TitleLabelListStruct)null);           
            } else if (v.getId() == R.id.yanbao) {
                
                EQAction action = null;
                if (HxSelfStockPropertyUtils.getProperty().isInfoPageEnabled) {
                    action = new EQGotoPageNaviAction(1, 1600, 1598);
                    EQParam param = new EQParam();
                    param.put("hx_information_title_visible", true);
                    param.put("hx_information_bottom_visible", false);
                    action.setParam(param);
                } else {
                    action = new EQGotoFrameAction(1, 2107);
                }
                HqCoreUtils.gotoAction(action);
                // No view is passed, so only the stored marker 2107 is removed.
                clearUpdateFrame(2107, null);
               
            }
        }
    /**
     * Removes the stored marker, then hides the view with INVISIBLE rather than GONE, so the
     * layout keeps its space.
     */
    public final void clearUpdateFrame(int frameId,View view) {
        removeUpdateFrameId(getContext(), frameId);
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

        
        /**
         * Registers this client under id 9999 on every call and returns 9999; any exception during
         * registration is printed and -1 is returned.
         */
        private int getInstanceId() {
            int instanceId = -1;
            try {
                QueueManagement queMgr = QueueManagement.getInstance();
                queMgr.registerClient(this, 9999);
                instanceId = 9999;
            } catch (QueueFullException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instanceId;
        }
    
    @Override
    public int OnNotifyProcess(String request) {
        
        // Incoming notifications are not handled and always yield 0.
        return 0;
    }

    @Override
    public void request() {
        // Adds the instance, then sends request 9001 of type 1201 for the DATAIDS_DP_PRICE fields
        // with callback rate 1; onBackground undoes both steps.
        PIPMananger.getInstance().addInstance(getInstanceId());
        int requestId = 9001;
        int bizType = 1201;
        int callbackRate = 1;
        HqCoreUtils.sendStockRequest(requestId, bizType, getInstanceId(), getRequestString(), true, true,
                DATAIDS_DP_PRICE, null, callbackRate);
    }
    
    private String getRequestString() {
        // With a null or empty overlay list only the resource parameter is sent, without row or
        // stock lists.
        String reString = getResources().getString(R.string.self_code_real_time_param);
        List<EQBasicStockInfo> dpoverlayStocks = HqCoreUtils.getQsConfigService().getSelfCodeDPOverlay();
        if (dpoverlayStocks != null && !dpoverlayStocks.isEmpty()) {
            StringBuilder stockListBuffer = new StringBuilder("stocklist=");
            StringBuilder mkListBuffer = new StringBuilder("marketlist=");
            int count = dpoverlayStocks.size();
            for (EQBasicStockInfo info : dpoverlayStocks) {
                stockListBuffer.append(info.mStockCode).append("|");
                mkListBuffer.append(info.mMarketName).append("|");
            }
            // For stocks c1, c2 in markets m1, m2 this gives
            // "startrow=0\nrowcount=2\nstocklist=c1|c2|\nmarketlist=m1|m2|\n" followed by the
            // resource parameter. Each list keeps a trailing "|".
            reString = "startrow=0\nrowcount=" + count + "\n" + stockListBuffer + "\n" +
                    mkListBuffer + "\n" + reString;
        }
        return reString;
    }

    @Override
    public void receive(StuffBaseStruct paramStuffBaseStruct) {
        // Only table responses are handled; a null or empty model drops the response and leaves
        // the previous model and text in place.
        if (paramStuffBaseStruct instanceof StuffTableStruct){
            final StuffTableStruct data = (StuffTableStruct) paramStuffBaseStruct;
            final DPDataModel dataModel = SelfCodeDpVoerLayUtil.buildDataModel(data,DATAIDS_DP_PRICE);
            if (dataModel != null && dataModel.getCount() > 0) {
                // Views are touched only inside the posted Runnable, so the drawing runs on the
                // view's UI thread.
                post(new Runnable() {

                    @Override
                    public void run() {
                        // The holder is built from stockCode when the Runnable runs, so a stock
                        // switch posted in between is honored.
                        SelfDPInfoDataHolder holder = SelfCodeDpVoerLayUtil.buildDataHolder(dataModel, getStockCodeOf(SelfStockTab.this));
                        setDataModelOf(SelfStockTab.this, dataModel);
                        applyData(SelfStockTab.this, holder);
                        if (getTitleBarOf(SelfStockTab.this) != null) {
                            getTitleBarOf(SelfStockTab.this).updateUI(holder);
                        }
                        if (getContainerOf(SelfStockTab.this) != null) {
                            SelfcodeDpOverLayIndexBar indexBar = getContainerOf(SelfStockTab.this).getIndexBar();
                            if (indexBar != null) {
                                // The index bar gets the whole model, while this view and the
                                // title bar get only the holder for one stock.
                                indexBar.updateUI(dataModel);
                            }
                        }
                    }
                    
                });
            }
        }
    }
    

    /**
     * Static accessors used by the posted Runnables to reach this view's fields.
     */
    public static SelfcodeDpOverLayTitleBar getTitleBarOf(SelfStockTab view) {
        return view.titleBar;
    }
    public static SelfCodeDpOverLayContainer getContainerOf(SelfStockTab view) {
        return view.dpOverLayContainer;
    }
    public static void applyData(SelfStockTab view, SelfDPInfoDataHolder holder) {
        view.setData(holder);
    }
    
    public static String getStockCodeOf(SelfStockTab view) {
        return view.stockCode;
    }

    public static DPDataModel setDataModelOf(SelfStockTab view, DPDataModel model) {
        view.dpDataModel = model;
        return model;
    }


    public String getCurrentStockCode() {
        return stockCode;
    }
    public DPDataModel getDPDataModel() {
        return dpDataModel;
    }
    /**
     * @return 取得当前实际显示的数据holder
     */
    public SelfDPInfoDataHolder getDataHolder() {
        // Callers such as applyTheme and onIndexBarStockChange always get a holder: when no model
        // exists or buildDataHolder returns null, placeholders are used.
        SelfDPInfoDataHolder holder = SelfCodeDpVoerLayUtil.buildDataHolder(dpDataModel,stockCode);
        if (holder == null) {
            holder = createPlaceholderHolder(stockCode);
        }
        return holder;
    }
    /**
     * 根据给定的代码创建数据占位holder，用于UI显示的准备工作
     */
    private SelfDPInfoDataHolder createPlaceholderHolder(String code) {
        SelfDPInfoDataHolder holder = new SelfDPInfoDataHolder();
        // Each id gets white and "--" except position 4, which gets the code, and position 5,
        // which gets the name looked up for it; for code "c1" the slots read "c1", its name, then
        // "--" for the rest.
        for (int i = 0; i < DATAIDS_DP_PRICE.length; i++) {
            int id = DATAIDS_DP_PRICE[i];
            // 股票代码
            if (id == DATAIDS_DP_PRICE[4]) {
            	holder.setColor(id, Color.WHITE);
                holder.setValue(id, code);
            } else if (id == DATAIDS_DP_PRICE[5]) {// 股票名称
            	holder.setColor(id, Color.WHITE);
                holder.setValue(id, SelfCodeDpVoerLayUtil.getNameByCode(code));
            } else {// 数据占位
            	holder.setColor(id, Color.WHITE);
                holder.setValue(id, PLACEHOLDER_VALUE);
            }
        }
        return holder;
    }
    public static final String PLACEHOLDER_VALUE = "--";
    /**
     * 设置数据显示
     * @param holder
     */
    private void setData(SelfDPInfoDataHolder holder) {
        // A holder that is null or does not hold exactly one entry per data id is ignored, leaving
        // the previous text on screen.
        if (holder == null || holder.size() != DATAIDS_DP_PRICE.length) {
            return;
        }
        // Position 5 is the name slot in createPlaceholderHolder; only its first character is
        // shown, so "ABC" is drawn as "A".
        String code = holder.getValue(DATAIDS_DP_PRICE[5]);
        if (!TextUtils.isEmpty(code)) {
            code = code.substring(0, 1);
        }
        String price = holder.getValue(DATAIDS_DP_PRICE[0]);
        int priceColor = holder.getColor(DATAIDS_DP_PRICE[0]);
        String changeAmount = holder.getValue(DATAIDS_DP_PRICE[1]);
        int changeAmountColor = holder.getColor(DATAIDS_DP_PRICE[1]);
        String changeRatio = holder.getValue(DATAIDS_DP_PRICE[2]);
        int changeRatioColor = holder.getColor(DATAIDS_DP_PRICE[2]);
        
        indexNameView.setText(code);
        // The name uses a fixed theme color, while the other three views map the color stored in
        // the holder through HexinUtils.getThemeColor.
        indexNameView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color));
        indexValueView.setText(price);
        indexValueView.setTextColor(HexinUtils.getThemeColor(priceColor, getContext()));
        indexChangeView.setText(changeAmount);
        indexChangeView.setTextColor(HexinUtils.getThemeColor(changeAmountColor, getContext()));
        indexRangeView.setText(changeRatio);
        indexRangeView.setTextColor(HexinUtils.getThemeColor(changeRatioColor, getContext()));
    
    }

    /**
     * Without this setter and setSelfCodeDpOverLayContainer, updates reach only this view.
     */
    public void setSelfcodeDpOverLayTitleBar(
            SelfcodeDpOverLayTitleBar mSelfCodeDpOverLayHeader) {
        titleBar = mSelfCodeDpOverLayHeader;
    }

    public void setSelfCodeDpOverLayContainer(SelfCodeDpOverLayContainer mSelfCodeDpOverLayContainer) {
        dpOverLayContainer = mSelfCodeDpOverLayContainer;
    }
    
    private void applyTheme() {
    	// Redraws the current data so the quote colors follow the new theme too.
    	setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_color_28));
    	setData(getDataHolder());
        if (dropdownArrow != null) {
            dropdownArrow.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_base_arrow_down));
        }
        boolean zijinHidden = isZijinHidden();
        // Only a hidden zijin tab is skipped, since its text is GONE; a hidden xinwen tab is still
        // restyled because findViewById finds views that are GONE.
        for (int i = 0; i < TAB_IDS.length; ++i) {
            if (zijinHidden && TAB_IDS[i] == R.id.zijin) {
                continue;
            }
            RelativeLayout tab = (RelativeLayout) findViewById(TAB_IDS[i]);
            tab.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),  R.drawable.title_bar_search));
            
            TextView text = (TextView) findViewById(TAB_TEXT_IDS[i]);
            text.setTextColor(ThemeManager.getColor(getContext(), R.color.zixuangu_bar_text));
            
            ImageView icon = (ImageView) findViewById(TAB_ICON_IDS[i]);
            icon.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), TAB_ICON_RES[i]));
        }
    }
    
    public final boolean hasUpdateFrame(int frameId) {
        // Reads the marker string from the "_sp_update_frame_data" preferences; with nothing
        // stored there is no marker.
        String collection = HQSPConfig.getString(getContext(), "_sp_update_frame_data",
                "sp_key_frameid_collection");
        if (collection == null) {
            return false;

        }
        // The collection stores frame ids each followed by "#". The leading "#" makes the check
        // match whole ids only, so 2 is not found in "12#".
        if (("#" + collection).contains("#" + frameId + "#")) {
            return true;
        }
        return false;
    }
    
    public void removeUpdateFrameId(Context cxt, int fid) {
        String frameIdStr = HQSPConfig.getString(cxt, "_sp_update_frame_data",
                "sp_key_frameid_collection");
        if (frameIdStr == null) {
            return;
        }
        // This removes every whole "fid#" entry and saves the result. Nothing is written when no
        // collection is stored yet.
        String newCollection = "#" + frameIdStr;
        // The loop is needed because replace skips adjacent matches: for fid 5, "#5#5#" becomes
        // "#5#" after one pass and "#" after the second.
        while (newCollection.contains("#" + fid + "#")) {
            newCollection = newCollection.replace("#" + fid + "#", "#");
        }
        // substring(1) drops the "#" added above, so the saved string keeps the
        // ids-each-followed-by-"#" format; the example above saves "".
        HQSPConfig.saveString(cxt, "_sp_update_frame_data",
                "sp_key_frameid_collection", newCollection.substring(1));
    }

    @Override
    public void onIndexBarStockChange(String stockcode) {

        // Empty codes and the code already shown are ignored; the holder is built at once from the
        // current model, or from placeholders, and drawn later on the UI thread here and in the
        // title bar.
        if (!TextUtils.isEmpty(stockcode) && !stockcode.equals(stockCode)) {
            stockCode = stockcode;
            final SelfDPInfoDataHolder holder = getDataHolder();
            post(new Runnable() {

                @Override
                public void run() {
                    applyData(SelfStockTab.this, holder);
                    if (getTitleBarOf(SelfStockTab.this) != null) {
                        getTitleBarOf(SelfStockTab.this).updateUI(holder);
                    }
                }
                
            });
        }
    }
    


}
