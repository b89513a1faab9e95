/*
 * Runs three AFundsDataClient requests, one per index code, and merges their replies into a single
 * FundsDataModel for the HS view. STOCK_CODES, MARKET_IDS and LINE_COLORS are read at the same
 * position, which is also the client's index and its slot in lineModels. Each update rebuilds the
 * whole model from the latest line in every slot, so one client's reply also resends the other
 * clients' last lines.
 */
package com.evtanix.android.component.hangqing.hangqingfunds;

import android.content.Context;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.hq.uicomponent.view.linechart.LineModel;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>======================================================
 * <br> title : A股的资金流量模块
 * <br> describe :
 * <br> 0.掌管3路实时请求，用于统一停止、刷新
 * <br> 1.接收3路A股资金流量数据并进行处理，转出统一格式返回调用处
 * <br>======================================================
 */
public class AFundsDataManager extends FundsDataManager
        implements AFundsDataClient.OnAFundsUpdateListener {

    /**
     * The three arrays are parallel and each needs CLIENT_COUNT entries; position i pairs a code,
     * a market and a line color.
     */
    public static final String[] STOCK_CODES = {"1A0001", "399001", "399006"};
    public static final String[] MARKET_IDS = {"16", "32", "32"};
    public static final int[] LINE_COLORS = {R.color.red_F06F6F, R.color.blue_7eb2f3,
            R.color.yellow_FEA31E};
    public static final int CLIENT_COUNT = 3;

    public List<AFundsDataClient> clients = new ArrayList<>();
    /**
     * Latest line per client, indexed like the arrays above; a slot is null when that client's
     * last reply had no values.
     */
    public LineModel[] lineModels = new LineModel[3];

    public AFundsDataManager(Context context) {
        super(context);
        for (int i = 0; i < CLIENT_COUNT; i++) {
            AFundsDataClient client = new AFundsDataClient(i, STOCK_CODES[i], MARKET_IDS[i]);
            client.setListener(this);
            // Every client gets frame 9001, so each call to request() takes the picture-in-picture
            // path.
            client.setFrameId(9001);
            clients.add(client);
        }
    }

    @Override
    public void stop() {
        for (AFundsDataClient client : clients) {
            QueueManagement.getInstance().removeClient(client);
        }
    }

    @Override
    public void refresh() {
        for (AFundsDataClient client : clients) {
            client.request();
        }
    }

    @Override
    public void onAFundsUpdate(int index, List<Float> values) {
        if (dataListener == null) {
            return;
        }

        // Empty values clear the slot instead of keeping the old line on screen.
        if (!values.isEmpty()) {
            LineModel lineModel =
                    new LineModel(values, false, lineWidth, ThemeManager.getColor(context,
                            LINE_COLORS[index]), true);
            lineModels[index] = lineModel;
        } else {
            lineModels[index] = null;
        }

        List<LineModel> datas = new ArrayList<>();
        FundsDataModel fundsDataModel = new FundsDataModel();
        // Slots without a line stay 0. A slot with a line takes its last point, so values [1.2,
        // 1.5] give 1.5.
        float[] tmpValue = new float[3];
        for (int i = 0; i < CLIENT_COUNT; i++) {
            if (lineModels[i] != null) {
                datas.add(lineModels[i]);
                tmpValue[i] = lineModels[i].getValues().get(lineModels[i].getValues().size() - 1);
            }
        }
        fundsDataModel.setValues(tmpValue);
        fundsDataModel.setLineModels(datas);
        dataListener.onDataUpdate(fundsDataModel, HangQingFundsView.FundsType.HS);
    }

}
