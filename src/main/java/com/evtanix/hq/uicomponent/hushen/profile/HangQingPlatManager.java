/*
 * Drives two plate summary views inside a ProfileComponent. request() sends a two-row table
 * request registered under this client's queue instance id. receive() parses the table reply using
 * IDS and hands any model with at least two rows to the handler as message 1. updateData() writes
 * the names, rise text, rise colour and stock info of each row into its PlatViewManager. A click
 * on a plate then opens page 2205 for that plate's stored stock info. stopRequest() unregisters
 * this client from QueueManagement.
 */
package com.evtanix.hq.uicomponent.hushen.profile;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class HangQingPlatManager implements ITCPClient, View.OnClickListener {

    /**
     * Sets the size of mPlatViewManagers, the requested row count and the minimum row count
     * accepted by receive and updateData.
     */
    private static final int PLAT_COUNT = 2;

    private static final String RMZS_MARKET_ID = "48";

    /**
     * With PLAT_COUNT 2 this reads "startrow=0\r\nrowcount=2\r\nadddata=1", key=value pairs
     * separated by CRLF.
     */
    private static final String REQUEST_TEXT = "startrow=0\r\nrowcount=" + PLAT_COUNT + "\r\nadddata=1";

    /**
     * Column ids given to the parser; updateData reads 55 as plate name, 35284 as stock name,
     * 34313 as rise text and colour, and 4 as code.
     */
    private final int[] IDS = {
            55,
            34313,
            35284,
            35286,
            4
    };

    /**
     * Index 0 is plate 1 and index 1 is plate 2; onClick and updateData depend on this order.
     */
    private final PlatViewManager[] mPlatViewManagers = new PlatViewManager[PLAT_COUNT];

    private final ProfileComponent.HangQingMarketStateHandler mHandler;

    private final Context mContext;

    public HangQingPlatManager(ProfileComponent marketState, ProfileComponent.HangQingMarketStateHandler handler) {
        mHandler = handler;
        mContext = marketState.getContext();
        // plat 1
        final ViewGroup plat1Layout = marketState.findViewById(R.id.market_state_plate1);
        // Both plate layouts and their child TextViews must exist in marketState's view tree,
        // otherwise the lookups return null.
        mPlatViewManagers[0] = new PlatViewManager(
                plat1Layout,
                R.id.market_state_plate1_plat_name,
                R.id.market_state_plate1_stock_name,
                R.id.market_state_plate1_plat_rise_percent);
        plat1Layout.setOnClickListener(this);
        // plat 2
        final ViewGroup plat2Layout = marketState.findViewById(R.id.market_state_plate2);
        mPlatViewManagers[1] = new PlatViewManager(
                plat2Layout,
                R.id.market_state_plate2_plat_name,
                R.id.market_state_plate2_stock_name,
                R.id.market_state_plate2_plat_rise_percent);
        plat2Layout.setOnClickListener(this);
    }

    /**
     * set rise percent text color by theme
     */
    public void initTheme() {
        // Reapplies the last stored raw colour, gray until data arrives, through the theme mapping
        // so a theme switch recolours the rise text.
        for (PlatViewManager platViewManager : mPlatViewManagers) {
            platViewManager.mPlatRiseTv.setTextColor(HexinUtils.getThemeColor(platViewManager.mPlatRiseColor, mContext));
        }
    }

    @Override
    public void onClick(View v) {
        final EQBasicStockInfo stockInfo;
        // Stock info stays empty until updateData runs; a null name is tracked as an empty string.
        if (v.getId() == R.id.market_state_plate1) {
            stockInfo = mPlatViewManagers[0].mStockInfo;
            HqCollectUtils.INSTANCE.trackButtonClick("hq_3_1_1_12", stockInfo.mStockName != null ? stockInfo.mStockName : "");
        } else if (v.getId() == R.id.market_state_plate2) {
            stockInfo = mPlatViewManagers[1].mStockInfo;
            HqCollectUtils.INSTANCE.trackButtonClick("hq_3_1_1_13", stockInfo.mStockName != null ? stockInfo.mStockName : "");
        } else {
            stockInfo = null;
        }
        if (stockInfo != null) {
            final int page = 2205;
            // Uses the market id that updateData set, always RMZS_MARKET_ID, before clearing the
            // saved title label list and dispatching the param.
            final EQAction action = EQGotoUnknownFrameAction.createForMarket(page, stockInfo.mMarket);
            HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
            final EQGotoParam param = new EQGotoParam(1, stockInfo);
            param.dispatchToAll();
            action.setParam(param);
            HqCoreUtils.gotoAction(action);
        }
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Replies that are not tables are ignored.
        if (!(stuffBaseStruct instanceof StuffTableStruct)) {
            return;
        }
        final HQDataModel modelData = HQDataModel.parseStuffTableStruct((StuffTableStruct) stuffBaseStruct, IDS);
        // A reply with fewer than two rows is dropped, so the handler never receives a partial
        // model.
        if (modelData.rows < PLAT_COUNT) {
            return;
        }
        // Views are not touched here; the model goes to mHandler as message 1.
        mHandler.obtainMessage(1, modelData).sendToTarget();
    }

    public void request() {
        final int requestid = 2312;
        final int reportid = 4052;
        final QueueManagement management = QueueManagement.getInstance();
        // The queue instance id links the reply back to this object's receive.
        HqCoreUtils.sendRequest(requestid, reportid, management.getInstanceId(this), REQUEST_TEXT);
    }

    public void stopRequest() {
        final QueueManagement management = QueueManagement.getInstance();
        // After removal, replies no longer reach receive.
        management.removeClient(this);
    }

    /**
     * update view data with industry plat data
     *
     * @param modelData rmzs modelData
     */
    public void updateData(HQDataModel modelData) {
        // Rechecked here because updateData is public and can be called apart from receive.
        if (modelData.rows < PLAT_COUNT) {
            return;
        }
        for (int i = 0; i < PLAT_COUNT; i++) {
            final PlatViewManager platViewManager = mPlatViewManagers[i];
            final String platName = modelData.getValueById(i, 55);
            platViewManager.mPlatNameTv.setText(platName);
            platViewManager.mStockNameTv.setText(modelData.getValueById(i, 35284));
            platViewManager.mPlatRiseTv.setText(modelData.getValueById(i, 34313));
            platViewManager.setPlatRiseColor(modelData.getColorById(i, 34313));
            // Fields of the reused stock info are overwritten in place, so the next click opens
            // the latest plate.
            platViewManager.mStockInfo.mMarket = RMZS_MARKET_ID;
            platViewManager.mStockInfo.mStockName = platName;
            platViewManager.mStockInfo.mStockCode = modelData.getValueById(i, 4);
        }
    }

    public class PlatViewManager {

        /**
         * Raw colour before theme mapping, kept so initTheme can remap it later.
         */
        private int mPlatRiseColor = Color.GRAY;

        private final EQBasicStockInfo mStockInfo = new EQBasicStockInfo();

        private final TextView mPlatNameTv;

        private final TextView mStockNameTv;

        private final TextView mPlatRiseTv;

        private PlatViewManager(ViewGroup parent, int idPlatName, int idStockName, int idPlatRise) {
            mPlatNameTv = parent.findViewById(idPlatName);
            mStockNameTv = parent.findViewById(idStockName);
            mPlatRiseTv = parent.findViewById(idPlatRise);
        }

        /**
         * Stores the raw colour first, then applies its themed version.
         */
        private void setPlatRiseColor(int platRiseColor) {
            mPlatRiseColor = platRiseColor;
            mPlatRiseTv.setTextColor(HexinUtils.getThemeColor(platRiseColor, mContext));
        }
    }
}
