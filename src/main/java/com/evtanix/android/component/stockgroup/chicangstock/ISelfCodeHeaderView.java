package com.evtanix.android.component.stockgroup.chicangstock;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.List;

/**
 * 持仓代码顶部列表
 */

public interface ISelfCodeHeaderView  {


    /**
     * 持仓股数据更新
     * @param ccgCodeList 持仓股数据编码
     * @param isFromCache 是否从缓存中获取数据
     */
    void ccgDataChange(List<EQBasicStockInfo> ccgCodeList, boolean isFromCache);


    /**
     * 创建同步过程提示框
     * @param showType 类型：0：正同步持仓股，1：同步持仓股成功，6：同步成功但无持仓股，其他：同步持仓股失败
     */
    void createDialogByType(int showType);

    /**
     * 取消正在显示的dialog框
     */
    void dismissDialog();
}
