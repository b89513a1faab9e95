/*
 * Sends page 4111 requests with caller-supplied text and turns each returned table into an
 * HQDataModel for a listener. The ids given to the constructor decide which columns are read and
 * their order in the output matrix. request registers with QueueManagement for an instance id,
 * receive converts the table on the calling thread and posts the result through GlobalHandler, and
 * removeRequest sends a bare request under that id before leaving the queue. requestText starts
 * empty, so setRequestText belongs before request.
 */
package com.evtanix.hq.uicomponent.commonrule;

import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.util.HqCoreUtils;

/**
 * <p>Title: HQNormal4104NetWorkClient</p>
 * <p>Description: 通用模块的普通列表：采用4104列表请求</p>
 *
 */
public class HQNormal4104NetWorkClient implements NetWorkClinet {

    private static final int PAGE_ID = 4111;
    /**
     * Column whose raw data is copied to HQDataModel.ext unchanged.
     */
    private static final int EXT = 36150;

    private Normal4104CallBackListener mListener;

    private int frameId;
    private int currentInstanceId;
    private int[] ids;
    private String requestText = "";

    public HQNormal4104NetWorkClient(int frameId, int[] ids) {
        this.frameId = frameId;
        this.ids = ids;
    }

    /**
     * Builds a rows-by-ids matrix indexed values[row][column]; e.g. ids {10, 55} over 3 rows where
     * 55 returns nothing leaves values[0..2][1] null while column 0 is filled.
     */
    private HQDataModel handleHQData(StuffTableStruct table) {
        HQDataModel hqData = new HQDataModel();
        String[][] values = new String[table.getRow()][ids.length];
        for (int i = 0; i < ids.length; i++) {
            String[] ids_values = table.getData(ids[i]);
            if (null == ids_values || ids_values.length == 0) continue;
            for (int j = 0; j < table.getRow(); j++) {
                values[j][i] = ids_values[j];
            }
        }
        hqData.ext = table.getData(EXT);
        hqData.ids = ids;
        hqData.rows = table.getRow();
        hqData.cols = table.getCol();
        // Total size and start row come from extra data keys 34056 and 34055 and fall back to 0
        // when the value is absent or not an Integer.
        Object obj = table.getExtData(34056);
        if ( obj instanceof Integer){
            hqData.totalSize = (int) obj;
        }else{
            hqData.totalSize = 0;
        }

        obj = table.getExtData(34055);
        if (obj instanceof Integer){
            hqData.startRow =  (int)obj;
        }else{
            hqData.startRow = 0;
        }
        hqData.values = values;
        return hqData;
    }

    /**
     * 通用的数据回调接口
     * @param baseStruct   StuffTableStruct
     */
    @Override
    public void receive(StuffBaseStruct baseStruct) {
        if (baseStruct instanceof StuffTableStruct) {
            // Conversion finishes before posting, so only the built model reaches the handler; the
            // listener is read when the runnable runs.
            final HQDataModel hqData = handleHQData((StuffTableStruct) baseStruct);
            GlobalHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onDataCallBack(hqData);
                    }
                }
            });
        }
    }

    public void removeRequest() {
        HqCoreUtils.sendRequest(frameId, PAGE_ID, currentInstanceId);
        QueueManagement.getInstance().removeClient(this);
    }

    /**
     * 发起的请求
     */
    @Override
    public void request() {
        currentInstanceId = QueueManagement.getInstance().getInstanceId(this);
        HqCoreUtils.sendRequest(frameId, PAGE_ID, currentInstanceId, requestText);
        // The same text goes out twice under one instance id, the second call adding a true
        // argument.
        HqCoreUtils.sendRequest(frameId, PAGE_ID, currentInstanceId, requestText, true);
    }

    /**
     * 把数据回调给UI
     */
    public interface Normal4104CallBackListener {
        void onDataCallBack(HQDataModel data);
    }

    /**
     * 注入回调
     */
    public void setListener(Normal4104CallBackListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置要查询的内容
     */
    public void setRequestText(String text) {
        this.requestText = text;
    }
}
