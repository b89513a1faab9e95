/*
 * Lookups of pinyin rows by quick code: every match, a single row, a row matching both quick code
 * and full pinyin, or a count.
 */
package com.evtanix.lib.database.db.dao;

import com.evtanix.lib.database.db.entity.PinYinEntity;

import java.util.List;

public interface PinYinDao extends AbsDao<PinYinEntity>{

    List<PinYinEntity> queryByQuickCode(String quickCode);

    PinYinEntity findByQuickCode(String quickCode);

    PinYinEntity findByQuickCodeAndPinyin(String quickCode, String fullPinyin);


    int countByQuickCode(String quickCode);

}
