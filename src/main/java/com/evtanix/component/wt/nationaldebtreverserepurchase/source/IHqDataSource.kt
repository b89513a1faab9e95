package com.evtanix.component.wt.nationaldebtreverserepurchase.source

import com.evtanix.component.base.Result
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import java.util.concurrent.Future

/**
 * 数据源接口。
 *
 * 职责：
 * - 为上层提供统一的逆回购合约查询能力；
 * - 支持按市场（上海/深圳）及全量两种维度查询。
 */
interface IHqDataSource {
    /**
     * 按市场查询逆回购合约。
     *
     * @param isShanghai 是否查询上海市场，true 为上海，false 为深圳。
     * @return 返回封装了 [BondInfoBean] 列表的 Future。
     */
    fun queryBondsForMarket(isShanghai: Boolean): Future<Result<List<BondInfoBean>>>

    /**
     * 按市场类型查询合约。
     *
     * @param type 市场类型：[HqType.SH]、[HqType.SZ] 或 [HqType.ALL]。
     * @return 返回封装了 [BondInfoBean] 列表的 Future。
     */
    fun queryBonds(type: HqType): Future<Result<List<BondInfoBean>>>
}
