/*
 * Holds one BKHttpModel and one CFGModel and forwards calls to them. Concept analysis takes its
 * codes from a supplied ICodesProvider or, if none is given, from CFGModel's last received codes.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.model;

import com.evtanix.android.component.fenshitab.component.newCfg.data.StockTagData;

import java.util.HashMap;

/**
 * 模型提供者
 */
public class ModelProvider {
    public BKHttpModel bkHttpModel = new BKHttpModel();
    public CFGModel cfgModel = new CFGModel();

    public HashMap<String, StockTagData> getStockTagMap() {
        return bkHttpModel.getStockTagMap();
    }

    public void requestCodeStockTags(String code, BKHttpModel.OnReceiveHttpDataListener listener) {
        bkHttpModel.requestCodeStockTags(code, listener);
    }

    public void refreshStockList() {
        cfgModel.refresh();
    }

    public interface ICodesProvider {
        String[] provide();
    }

    public void requestStockTags(BKHttpModel.OnReceiveHttpDataListener listener) {
        bkHttpModel.requestStockTags(listener);
    }

    public void requestConceptAnalysis(String code, BKHttpModel.OnReceiveHttpDataListener listener) {
        bkHttpModel.requestConceptAnalysis(resolveCodes(null), code, listener);
    }

    public void requestConceptAnalysisFor(String code, BKHttpModel.OnReceiveHttpDataListener listener, ICodesProvider provider) {
        bkHttpModel.requestConceptAnalysis(resolveCodes(provider), code, listener);
    }

    /**
     * Before CFGModel has received a reply, stockCodes is null, so concept analysis collects no
     * codes and the listener gets onFinish(false).
     */
    public final String[] resolveCodes(ICodesProvider codesProvider) {
        if (codesProvider != null) {
            return codesProvider.provide();
        }
        return cfgModel.stockCodes;
    }

    public CFGModel getCfgModel() {
        return this.cfgModel;
    }
}
