/*
 * Sends a table request through HqCoreUtils and turns the table reply into an HQDataModel.
 * sendRequest registers the client with QueueManagement to get a requestId. The reply arrives
 * later through receive, which reshapes it with buildModel and posts the model to the listener via
 * GlobalHandler. cancelRequest reuses the stored frameId and requestId and unregisters the client,
 * so a second sendRequest on the same instance overwrites the id that a later cancel will use.
 */
package com.evtanix.android.component.fenshitab.fund.request;

import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.util.HqCoreUtils;

/**
 * 1：请求入口
 * 2：接收HQModel
 * 3：提供返回的数据结构
 */
public class HQIndexFundNetWorkClient implements NetWorkClinet {

    public static final String TAG = "HQIndexFundNetWorkClient";

    /**
     * Assigned by each sendRequest; cancelRequest uses whatever value was stored last.
     */
    public int requestId;

    public static final int REQUEST_TYPE_TABLE = 0x100f;

    public int frameId;

    public Normal4104CallBackListener callBackListener;

    public String requestText = "";

    public int[] ids;

    public static final int FUND_LIST_COLUMN_ID = 0x8d36;

    public HQIndexFundNetWorkClient(int frameId, int[] ids) {
        this.frameId = frameId;
        this.ids = ids;
    }

    @Override
    public void request() {

    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct instanceof StuffTableStruct) {
            HQDataModel dataModel = buildModel((StuffTableStruct) stuffBaseStruct);
            // The listener field is read inside the posted task, so the listener in place when the
            // task runs is the one called; if it is null, the model is dropped.
            GlobalHandler.post(() -> {
                Normal4104CallBackListener listener = callBackListener;
                if (listener != null) {
                    listener.onDataCallBack(dataModel);
                }
            });
        }
    }

    /**
     * Builds a rows-by-ids matrix where column k holds the strings returned for ids[k]; a column
     * whose data is null or empty stays all null. For 3 rows and ids {a, b}, data is 3x2 and
     * data[1][0] is the second string for a. Each non-empty column must have at least getRow()
     * entries.
     */
    public final HQDataModel buildModel(StuffTableStruct model) {
        HQDataModel hqDataModel = new HQDataModel();
        String[][] data = new String[model.getRow()][ids.length];

        for (int k = 0; k < ids.length; k++) {
            String[] strings = model.getData(ids[k]);
            if (strings != null && strings.length != 0) {
                for (int i = 0; i < model.getRow(); i++) {
                    data[i][k] = strings[i];
                }
            }
        }

        hqDataModel.ext = getFundData(model);

        hqDataModel.ids = ids;
        hqDataModel.rows = model.getRow();
        hqDataModel.cols = model.getCol();

        // Ext keys 34056 and 34055 fill totalSize and startRow; any value that is not an Integer,
        // including a missing one, becomes 0.
        Object totalSizeExt = model.getExtData(34056);
        hqDataModel.totalSize = totalSizeExt instanceof Integer ? (int) totalSizeExt : 0;

        Object startRowExt = model.getExtData(34055);
        hqDataModel.startRow = startRowExt instanceof Integer ? (int) startRowExt : 0;


        hqDataModel.values = data;
        return hqDataModel;
    }

    public void sendRequest(String requestText, boolean isAutoSend) {
        requestId = QueueManagement.getInstance().register(this);

        HqCoreUtils.sendRequest(frameId, HQIndexFundNetWorkClient.REQUEST_TYPE_TABLE, requestId, requestText);

        // With isAutoSend true the same request goes out twice, through sendRequest and
        // sendRequestDirect, both under one requestId.
        if (isAutoSend) {
            HqCoreUtils.sendRequestDirect(frameId, HQIndexFundNetWorkClient.REQUEST_TYPE_TABLE, requestId, requestText);
        }
    }

    public void cancelRequest() {
        HqCoreUtils.cancelRequest(frameId, HQIndexFundNetWorkClient.REQUEST_TYPE_TABLE, requestId);
        QueueManagement.getInstance().unregister(this);
    }

    public final String[] getFundData(StuffTableStruct model) {
        return model.getData(FUND_LIST_COLUMN_ID);
    }

    public void setCallBackListener(Normal4104CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void setRequestText(String requestText) {
        this.requestText = requestText;
    }

    public interface Normal4104CallBackListener {
        void onDataCallBack(HQDataModel model);
    }
}
