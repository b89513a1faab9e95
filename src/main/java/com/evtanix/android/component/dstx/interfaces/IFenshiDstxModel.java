/*
 * Model contract implemented by FenshiDstxModel: stock changes start loading, results are read as
 * texts or items, and saveCache records keys.
 */
package com.evtanix.android.component.dstx.interfaces;

import com.evtanix.android.component.dstx.data.FenshiDstxData;
import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.List;

public interface IFenshiDstxModel {
    List<String> getDisplayTexts();

    void onStockChanged(EQBasicStockInfo stockInfo);

    void release();

    List<FenshiDstxData> getDataList();

    /**
     * 保存当前已处理的 seq 到缓存，用于下次请求时做差集
     */
    void saveCache();
}
