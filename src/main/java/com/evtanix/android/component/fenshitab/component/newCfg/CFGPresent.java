/*
 * Presenter that connects a ComponentStockLayout to the models held by a ModelProvider. The
 * constructor registers it as the stock-list listener. The load and sort calls start requests for
 * the stock given to setStockInfo, so setStockInfo must run before any of them, since each reads
 * stockInfo. The stock list arrives in onReceive, which sets hasData and, when the layout reports
 * concept analysis on, asks for concept analysis text. Dragon-head and concept requests finish
 * through BKHttpModel listeners that call notifyDataSetChanged only under the conditions noted at
 * each call.
 */
package com.evtanix.android.component.fenshitab.component.newCfg;

import com.evtanix.android.component.fenshitab.component.newCfg.data.ComponentStockInfo;
import com.evtanix.android.component.fenshitab.component.newCfg.data.DragonHeadData;
import com.evtanix.android.component.fenshitab.component.newCfg.data.StockTagData;
import com.evtanix.android.component.fenshitab.component.newCfg.model.BKHttpModel;
import com.evtanix.android.component.fenshitab.component.newCfg.model.CFGModel;
import com.evtanix.android.component.fenshitab.component.newCfg.model.ModelProvider;
import com.evtanix.android.component.fenshitab.component.newCfg.widget.ComponentStockLayout;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.util.HqCoreUtils;

import java.util.HashMap;
import java.util.List;

public class CFGPresent implements CFGModel.OnDataReceiveListener {
    public ModelProvider modelProvider;
    public EQHQStockInfo stockInfo;
    public ComponentStockLayout layout;
    /**
     * Set true only when a non-empty stock list arrives, and cleared by reset and sortStocks. The
     * dragon-head callbacks refresh the layout only while it is true, so a full refresh waits for
     * a current list.
     */
    public boolean hasData;

    public CFGPresent(ComponentStockLayout view) {
        layout = view;
        modelProvider = new ModelProvider();

        // Registering here routes the stock-list replies of the model from getCfgModel into
        // onReceive below.
        modelProvider.getCfgModel().setListener(this);


    }


    public void loadDragonHeadByCode() {
        modelProvider.requestCodeStockTags(stockInfo.mStockCode, new BKHttpModel.OnReceiveHttpDataListener() {

            @Override
            public void onReceive(List<DragonHeadData> data) {
                layout.notifyDragonDataArrive(data);
            }

            @Override
            public void onFinish(boolean hasMessage) {
                // A full refresh needs both a stock list already received and a reply that carried
                // data; otherwise only notifyDragonDataArrive has run.
                if (hasData && hasMessage) {
                    layout.notifyDataSetChanged();
                }
            }
        });
    }

    public void loadDragonHead() {
        modelProvider.requestStockTags(new BKHttpModel.OnReceiveHttpDataListener() {

            @Override
            public void onReceive(List<DragonHeadData> data) {
                layout.notifyDragonDataArrive(data);
            }

            @Override
            public void onFinish(boolean hasMessage) {
                if (hasData && hasMessage) {
                    layout.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Example: for a market where isMarketG2 is true, the stock's own code is sent through
     * requestCodeStockTags; any other market uses requestStockTags, which takes no code.
     */
    public void loadDragonHeadForStock() {
        if (StockMarketUtils.isMarketG2(stockInfo.mMarket)) {
            this.loadDragonHeadByCode();
        } else {
            this.loadDragonHead();
        }
    }

    /**
     * Cancels the last stock-list request and unregisters the model; the host's next request()
     * sends it again.
     */
    public void cancelRequest() {
        CFGModel cfgModel = modelProvider.getCfgModel();
        // A requestId of 0 means no request is tracked, so nothing is cancelled or unregistered.
        // The queue instance id is read while the model is still a client, before removeClient
        // runs.
        if (cfgModel.requestId != 0) {
            ConnectionHelper.getRequestEmitter2().build().cancelRequest(HqCoreUtils.getCurPageId(),
                    cfgModel.requestId, QueueManagement.getInstance().getInstanceId(cfgModel));
            QueueManagement.getInstance().removeClient(cfgModel);
        }
    }


    @Override
    public void onReceive(List<ComponentStockInfo> modelList) {
        // A null or empty list leaves hasData, the layout and the concept request untouched.
        if (modelList != null && modelList.size() > 0) {
            hasData = true;
            layout.notifyHQDataArrive(modelList);
            // flush is false here, so the concept reply triggers a refresh only if it carried
            // data; the list itself was already handed to the layout.
            loadConceptAnalysisData(layout.getConceptAnalysis(), false);
        }
    }


    /**
     * User-driven path: flush true makes the layout refresh when the concept request finishes,
     * even after an empty reply.
     */
    public void loadConceptAnalysis(boolean conceptAnalysis) {
        loadConceptAnalysisData(conceptAnalysis, true);
    }

    public void reset() {
        hasData = false;
        if (modelProvider != null) {
            // Clears the tag map and the model's stockCodes; the null check skips this when no
            // provider is set.
            modelProvider.getStockTagMap().clear();
            modelProvider.getCfgModel().stockCodes = null;
        }
    }

    /**
     * Does nothing when conceptAnalysis is false. The onReceive callback ignores its data, so the
     * layout is only told to refresh at finish, when flush is true or the reply had data.
     */
    public final void loadConceptAnalysisData(boolean conceptAnalysis, boolean flush) {
        if (conceptAnalysis) {
            modelProvider.requestConceptAnalysis(stockInfo.mStockCode, new BKHttpModel.OnReceiveHttpDataListener() {
                @Override
                public void onReceive(List<DragonHeadData> data) {
                }

                @Override
                public void onFinish(boolean hasMessage) {
                    if (flush || hasMessage) {
                        layout.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public HashMap<String, StockTagData> getStockTags() {
        return modelProvider.getStockTagMap();
    }

    public void sortStocks(int sortId, int sortOrder, boolean sortConcept) {
        // Cleared first so dragon-head finishes do not refresh the old order until onReceive gets
        // a new non-empty list.
        hasData = false;
        modelProvider.getCfgModel().requestSortedStocks(stockInfo, sortId, sortOrder, sortConcept);
    }

    public void setStockInfo(EQHQStockInfo stockHqModel) {
        stockInfo = stockHqModel;
    }

    /**
     * Returns the stored EQHQStockInfo typed as EQBasicStockInfo; it is null until setStockInfo is
     * called.
     */
    public EQBasicStockInfo getStockInfo() {
        return stockInfo;
    }

}
