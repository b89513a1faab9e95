/*
 * Builds the bottom area of a time-share page, switching between two bars, a refresh view and a
 * trade button according to quote permission and the stock's market. A zero-sized
 * StatusReceiverView added at inflation implements Component and NetWorkClinet: parseRuntimeParam
 * stores the stock and calls setComponentVisiable, request asks for trading status for market "73"
 * stocks, and receive posts the result to handler. handler runs on the main looper and writes
 * formatTradeStatus's text into statusText. initViews must have run before any bar setter, since
 * each dereferences the found views. showTipOnce shows a tip dialog at most once per stored key,
 * and onBackground dismisses it.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.middleware.HGTJiaoYiRiZTClient;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 分时界面 底部布局
 * 
 */
public class PriceHGTBottom extends FrameLayout {

    public EQBasicStockInfo stockInfo;

    public View refreshContainer = null;
    public View tradeButton = null;
    public View refreshView = null;
    public View bottomBar1 = null;
    public View bottomBar2 = null;
    public int tradeButtonVisibility = View.GONE;

    public IDialog dialog;
    public TextView statusText = null;

    public static final int MSG_UPDATE_STATUS = 1;
    /**
     * Bound to the main looper, so setText runs on the UI thread whatever thread sends the
     * message; a null obj becomes "" and shows "--".
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_STATUS) {
                statusText.setText(formatTradeStatus(msg.obj == null ? "" : msg.obj.toString()));
            }
        }
    };

    public PriceHGTBottom(Context context) {
        super(context);
    }

    public PriceHGTBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Added as the first child with width and height 0, so it takes no space in the frame.
        addView(new StatusReceiverView(getContext()), 0, 0);
        // Runs after the child is added; the bar setters and setComponentVisiable rely on the
        // views it finds.
        initViews();
    }

    /**
     * Same result as setHGTBarQs(): bottom1 shown, bottom2 gone, refresh INVISIBLE so it keeps its
     * space, trade button from tradeButtonVisibility.
     */
    public void setCommonBarWithRefresh() {
        bottomBar1.setVisibility(View.VISIBLE);
        bottomBar2.setVisibility(View.GONE);
        refreshView.setVisibility(View.INVISIBLE);
        tradeButton.setVisibility(tradeButtonVisibility);
    }

    /**
     * Differs from setCommonBarWithRefresh only in making the refresh view GONE, so it gives up
     * its space.
     */
    public void setCommonBarWithoutRefresh() {
        bottomBar1.setVisibility(View.VISIBLE);
        bottomBar2.setVisibility(View.GONE);
        refreshView.setVisibility(View.GONE);
        tradeButton.setVisibility(tradeButtonVisibility);
    }

    public void setHGTBar() {
        bottomBar1.setVisibility(View.GONE);
        bottomBar2.setVisibility(View.VISIBLE);
        refreshView.setVisibility(View.GONE);
        tradeButton.setVisibility(tradeButtonVisibility);
    }

    public void setHGTBarQs() {
        bottomBar1.setVisibility(View.VISIBLE);
        bottomBar2.setVisibility(View.GONE);
        refreshView.setVisibility(View.INVISIBLE);
        tradeButton.setVisibility(tradeButtonVisibility);
    }

    /**
     * The flag can only force the trade button visible; false leaves the tradeButtonVisibility
     * result.
     */
    public void setHGTBarQs(boolean isTradeButtonVisiable) {
        setHGTBarQs();
        if (isTradeButtonVisiable) {
            tradeButton.setVisibility(View.VISIBLE);
        }
    }

    public void initViews() {
        refreshContainer = findViewById(R.id.fenshi_refresh);
        bottomBar1 = findViewById(R.id.bottom1);
        bottomBar2 = findViewById(R.id.bottom2);
        refreshView = findViewById(R.id.refreshView);
        // The trade button is searched inside refreshContainer, so R.id.fenshi_refresh must exist
        // in the layout.
        tradeButton = refreshContainer.findViewById(R.id.xiadan);
        statusText = (TextView) findViewById(R.id.jiaoyizhuangtai_value);
        // Default from the core property; setComponentVisiable can later raise it to VISIBLE.
        if (HqCorePropertyUtils.getProperty().xiaDanVisible) {
            tradeButtonVisibility = View.VISIBLE;
        }
        else {
            tradeButtonVisibility = View.GONE;
        }
    }

    public class StatusReceiverView extends View implements Component, NetWorkClinet {

        public int requestId;

        public StatusReceiverView(Context context) {
            super(context);
        }

        public StatusReceiverView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onPageFinishInflate(HXUIController subModel) {
        }

        @Override
        public void onForeground() {
            // The tip is for stocks in neither the HGT nor the SGT market as StockMarketUtils
            // judges them.
            if (stockInfo != null && !StockMarketUtils.isHgtMarket(stockInfo.mMarket) && !StockMarketUtils.isSgtMarket(stockInfo.mMarket)) {
                showRefreshTip();
            }
        }

        @Override
        public void parseRuntimeParam(EQParam param) {
            if (param != null) {
                Object object = param.getValue();
                if (object instanceof EQBasicStockInfo) {
                    stockInfo = (EQBasicStockInfo) object;
                }
            }
            setComponentVisiable();
        }

        @Override
        public void onBackground() {
            // Closes the tip dialog from showTipOnce if it is still open when the page goes to the
            // background.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void onRemove() {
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
        public int OnNotifyProcess(String messageUrl) {
            return 0;
        }

        @Override
        public void receive(StuffBaseStruct stuffResultStruct) {
            if (stuffResultStruct instanceof StuffTableStruct) {
                StuffTableStruct stuffTableStruct = (StuffTableStruct) stuffResultStruct;
                // Only the first entry of this column is taken as the status string; a missing or
                // empty column leaves the text unchanged.
                String[] data = stuffTableStruct.getData(34406);
                if (data != null && data.length > 0) {
                    String status = data[0];
                    Message msg = handler.obtainMessage();
                    msg.obj = status;
                    msg.what = MSG_UPDATE_STATUS;
                    handler.sendMessage(msg);
                }
            }
        }

        @Override
        public void request() {
            // Only market "73" with quote permission sends a request; the page id falls back to 0
            // when there is no current page.
            if (stockInfo != null && TextUtils.equals("73", stockInfo.mMarket)
                    && hasHqPermission()) {
                int cbas_id = 0;
                if (HqCoreUtils.getCurPage() != null) {
                    cbas_id = HqCoreUtils.getCurPage().getId();
                }
                // Example: code ABC in market 73 gives the body "\r\nstockcode=ABC\r\nmarket=73".
                String content = "\r\nstockcode=" + stockInfo.mStockCode + "\r\nmarket="
                        + stockInfo.mMarket;
                RequestUtils.request(cbas_id, 1345,
                        registerRequest(), content);
            }
        }

        /**
         * If the queue is full the stack trace is printed and the previous requestId, initially 0,
         * is returned.
         */
        public int registerRequest() {
            try {
                requestId = QueueManagement.c().b(this);
            } catch (QueueFullException e) {
                e.printStackTrace();
            }
            return requestId;
        }
    }

    public void showRefreshTip() {
        Context context = ActivityUtils.getTopActivity();
        if (context == null) {
            return;
        }
        showTipOnce(context, context.getResources().getString(R.string.hk_tips),
                "sp_key_status_show_gg_hk_refresh_tip");
    }

    /**
     * Example: "10" gives b0 true and b1 false, so 限制卖出, and "11" gives 正常交易; null or fewer than
     * two characters gives "--", and any character other than '1' counts as false.
     */
    public final String formatTradeStatus(String status) {
        String text = "--";
        if (status != null && status.length() >= 2) {
            boolean b0 = status.charAt(0) == '1';
            boolean b1 = status.charAt(1) == '1';
            if (b0 && b1) {
                text = "正常交易";
            }
            else if (b0 && !b1) {
                text = "限制卖出";
            }
            else if (!b0 && b1) {
                text = "限制买入";
            }
            else if (!b0 && !b1) {
                text = "限制买卖";
            }
        }
        return text;
    }

    public void setComponentVisiable() {
        // With no stock yet the bars keep their current state.
        if (stockInfo == null)
            return;

        boolean hangqingtemp = hasHqPermission(); //是否有权限
        // The HGT bar needs permission, a passing HGTJiaoYiRiZTClient.isZtFlagSet check and market "73". All
        // three must hold.
        boolean appClearStatus = HGTJiaoYiRiZTClient.isZtFlagSet(HQRuntimeData.getInstance().getHgtJiaoYiZt());

        // With permission, tradeButtonVisibility is left as initViews or an earlier call set it.
        if (hangqingtemp) {
            if (appClearStatus && TextUtils.equals("73", stockInfo.mMarket)) {
                setHGTBar();
            }
            else {
                setCommonBarWithoutRefresh();
            }
        }
        else {
            // Without permission, a stock accepted by StockMarketUtils.isHgtMarket forces the trade button
            // visible, and this persists for later calls.
            boolean isMarketHGT = StockMarketUtils.isHgtMarket(stockInfo.mMarket);
            if (isMarketHGT) {
                tradeButtonVisibility = View.VISIBLE;
                setHGTBarQs();
            }
            else {
                setCommonBarWithRefresh();
            }
        }
    }

    public final void showTipOnce(final Context context, final String text, String key) {
        // The stored flag defaults to false, so the first call for a key shows the tip.
        boolean show = HQSPConfig.getBoolean(context, "_sp_hexin_table", key, false);
        if (show) {
            return;
        }
        dialog = HXDialogHelper.getSimpleDialogBuilder().setTitle(context.getString(R.string.dialog_alert_title)).
                setMessage(text).addPositiveButton(context.getString(R.string.i_know), null, null).create(context);
        dialog.show();
        // The flag is saved as soon as the dialog is shown, so the tip appears once per key
        // however it is closed.
        HQSPConfig.saveBoolean(context, "_sp_hexin_table", key, true);
    }

    /**
     * Needs a non-temporary auth state and permission 22 together; request and
     * setComponentVisiable both depend on it.
     */
    public final boolean hasHqPermission() {
        HangQingAuthService hangQingAuthService =
                HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
        boolean hangqingtemp =
                !hangQingAuthService.isTemporary()
                        && hangQingAuthService.hasPermission(22);
        return hangqingtemp;
    }
}
