/*
 * Supplies the winning table's column layout and cell names from Android string-array resources.
 * Sort ids and weights come from methods inherited from AbsCombinationCellIdsProvider, since this
 * class doesn't override them.
 */
package com.evtanix.component.wt.ipo.rpc.data

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.parser.ResCellNameHelper
import com.evtanix.tableconvertor.core.provider.impl.AbsCombinationCellIdsProvider

class HistoryWinningProvider : AbsCombinationCellIdsProvider() {

  private val cellNameHelper: ResCellNameHelper

  // 从资源配置读取端id集合
  override fun getColumnNames(): Array<String>? {

    // A fresh lookup on each call; the factory reads it once, in its init.
    return Utils.getApp().resources.getStringArray(R.array.hx_wt_ipo_winning_table_column_cell_ids_config)
  }

  override fun getCellText(cellId: Int): String? {
    // A null here makes the factory keep its built-in name for that id.
    return cellNameHelper.getCellName(cellId)
  }

  init {
    // Created in init from the names array, before any getCellText call can use it.
    cellNameHelper = ResCellNameHelper(
      Utils.getApp(),
      R.array.hx_wt_ipo_winning_table_column_cell_names_config
    )
  }
}
