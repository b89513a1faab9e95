/*
 * Requests fund-flow table data (request 1227) for one stock, parses each reply into a
 * FundFlowData and hands it to child views on the UI thread. Layout inflation picks one of two
 * modes: the portrait pair flowView and zhuLiView, or a single landPopView for the land window.
 * stockInfo must be set through parseRuntimeParam or setmStockInfo before request, or the request
 * is dropped with a log line. The unit parsed from each reply is pushed to the attached
 * OnFundFlowUnitChangeListener, and onActivity resets it to 10000 until new data arrives.
 */
package com.evtanix.android.component.fenshitab.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.android.component.UnitiveFrameidChangedListener;
import com.evtanix.android.component.fenshitab.data.FundFlowData;
import com.evtanix.android.component.fenshitab.interfaces.OnFundFlowUnitChangeListener;
import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClient;
import com.evtanix.android.component.fenshitab.view.FundFlowViewNew;
import com.evtanix.android.component.fenshitab.view.FundFlowZhuLiView;
import com.evtanix.android.component.fenshitab.view.LandPopFundFlowView;
import com.evtanix.android.component.fenshitab.view.PanKouTitle;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class FundFlowComponent extends LinearLayout implements Component, TabNetWorkClient, UnitiveFrameidChangedListener {
    public static final String TAG = "FundFlowComponent";
    public FundFlowViewNew flowView;
    public FundFlowZhuLiView zhuLiView;
    public PanKouTitle title;
    public EQBasicStockInfo stockInfo;
    /**
     * -1 means no frame id has been pushed through updateCurFrameid; getFrameid then falls back to
     * the current frame id.
     */
    public int frameid = -1;
    public OnFundFlowUnitChangeListener unitChangeListener;
    /**
     * Only the attribute constructor can set this, and onFinishInflate uses it to choose which
     * child views to bind.
     */
    public boolean isLandWindow = false;
    public LandPopFundFlowView landPopView;

    public FundFlowComponent(Context context) {
        super(context);
    }

    public FundFlowComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads is_land_window; the other two leave isLandWindow false. The
        // TypedArray is recycled right after the single read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FundFlowComponent);
        isLandWindow = array.getBoolean(R.styleable.FundFlowComponent_is_land_window, false);
        array.recycle();
    }

    public FundFlowComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onFinishInflate() {
        super.onFinishInflate();
        if (!isLandWindow) {
            flowView = (FundFlowViewNew) findViewById(R.id.fundflowview);
            zhuLiView = (FundFlowZhuLiView) findViewById(R.id.fund_flow_zhuli_view);
        } else {
            // The land layout reuses the fundflowview id for a LandPopFundFlowView, so flowView
            // and zhuLiView stay null in this mode.
            landPopView = (LandPopFundFlowView) findViewById(R.id.fundflowview);
        }
    }

    public void onActivity() {
        if (flowView != null) {
            flowView.clearData();
        }
        if (zhuLiView != null) {
            zhuLiView.clearData();
        }
        // Resets the listener to unit 10000 while the views are empty; receive later replaces it
        // with the unit parsed from the reply.
        if (unitChangeListener != null) {
            unitChangeListener.onUnitChanged(1, 10000);
        }
    }

    public void onBackground() {

    }

    public void onForeground() {
        showVipLogo();
        setTheme();
    }

    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    public void onRemove() {
        if (flowView != null) {
            flowView.clearData();
            // The listener is dropped only inside this branch, so in land mode, where flowView is
            // null, it stays attached.
            removeOnFundFlowUnitChangeListener();
        }
        if (zhuLiView != null) {
            zhuLiView.clearData();
        }
        if (landPopView != null) {
            landPopView.clearData();
        }
        // Unregistering from the queue stops further replies from reaching receive after removal.
        QueueManagement.getInstance().removeClient(this);
    }

    public void onRequestRemove() {
        // The pending 1227 request is removed under the id returned by getInstanceId for the
        // current frame.
        RequestUtils.removeRequest(HqCoreUtils.getCurrentFrameId(), 1227, getInstanceId());
    }

    public void parseRuntimeParam(EQParam param) {
        if (param != null) {
            Object v = param.getValue();
            if (v instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) v;
                Logger.tag(TAG).debug("_parseRuntimeParam():stockcode=" + stockInfo.mStockCode + ", marketid=" + stockInfo.mMarket, new Object[0]);
            }
        }
    }

    public void lock() {

    }

    public void receive(StuffBaseStruct baseStruct) {
        if (baseStruct instanceof StuffTableStruct) {
            final StuffTableStruct struct = (StuffTableStruct) baseStruct;
            // Each layout mode binds one of these two views, so this exits only when inflation
            // bound neither.
            if (flowView == null && landPopView == null) return;

            final FundFlowData data = new FundFlowData();
            // Parsing runs on the caller's thread; only the view updates are posted to the UI
            // thread, and the final locals let the Runnable read them.
            final int unit = data.parseData(struct);

            post(new Runnable() {
                @Override
                public void run() {
                    // flowView is filled only while a unit listener is attached, and that listener
                    // then receives the unit parsed from this reply.
                    if (flowView != null && unitChangeListener != null) {
                        flowView.setFlowData(data);
                        unitChangeListener.onUnitChanged(1, unit);
                    }
                    if (zhuLiView != null) {
                        zhuLiView.setFlowData(data);
                    }
                    if (landPopView != null) {
                        landPopView.setFlowData(data);
                    }
                }
            });
        }
    }

    public void request() {
        // A missing stock, an invalid code or an invalid market id each cancel the request before
        // anything is sent.
        if ((stockInfo == null) || !(stockInfo.isStockCodeValiable()) || !(stockInfo.isMarketIdValiable())) {
            Logger.tag(TAG).e("request():stockinfo is error,cancel request", new Object[0]);
            return;
        }
        RequestUtils.request(HqCoreUtils.getCurrentFrameId(), 1227,
                getInstanceId(), buildRequestParams(stockInfo.mStockCode, stockInfo.mMarket));
    }

    /**
     * Joins the two fields with CRLF, e.g. code "A1" and market "7" give
     * "stockcode=A1\r\nmarketid=7".
     */
    public final String buildRequestParams(String stockcode_, String marketid_) {
        StringBuilder sb = new StringBuilder();
        sb.append("stockcode=").append(stockcode_);
        sb.append("\r\n").append("marketid=").append(marketid_);
        return sb.toString();
    }

    public void unlock() {

    }

    /**
     * Asks QueueManagement to register this component and returns the id it gives; if the queue is
     * full the exception is printed and -1 is returned, which request and onRequestRemove then
     * pass on.
     */
    private int getInstanceId() {
        int instanceId = -1;
        try {
            instanceId = QueueManagement.getInstance().registerClient(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }

        return instanceId;

    }

    /**
     * Prefers the frame id pushed through updateCurFrameid and returns the current frame id while
     * frameid is still -1.
     */
    private int getFrameid() {
        if (frameid != -1) {
            return frameid;
        }
        return HqCoreUtils.getCurrentFrameId();
    }

    public void setOnFundFlowUnitChangeListener(OnFundFlowUnitChangeListener
                                                        unitChangeListener) {
        this.unitChangeListener = unitChangeListener;
    }

    public void removeOnFundFlowUnitChangeListener() {
        unitChangeListener = null;
    }

    public void setmFundFlowtitle(PanKouTitle mFundFlowtitle) {
        this.title = mFundFlowtitle;
    }

    public void setmStockInfo(EQBasicStockInfo mStockInfo) {
        this.stockInfo = mStockInfo;
    }

    /**
     * show vip logo; empty here
     */
    public void showVipLogo() {

    }

    public void updateCurFrameid(int curUnitiveFrameid) {
        this.frameid = curUnitiveFrameid;
    }

    /**
     * flowView and landPopView are only redrawn, while zhuLiView re-applies its own theme; null
     * views are skipped, so this works in either layout mode.
     */
    public void setTheme() {
        if (flowView != null) {
            flowView.invalidate();
        }
        if (zhuLiView != null) {
            zhuLiView.setTheme();
        }
        if (landPopView != null) {
            landPopView.invalidate();
        }
    }

    @Override
    public int OnNotifyProcess(String url) {
        return 0;
    }
}
