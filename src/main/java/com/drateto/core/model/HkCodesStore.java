package com.drateto.core.model;

import com.drateto.core.sqlite.HkCodesTable;
import com.drateto.core.sqlite.table.HkCodes;

import java.util.List;

/**
 * Looks Hong Kong instrument kinds up in the local code table.
 */
public class HkCodesStore {
    private static volatile HkCodesStore instance;
    private final HkCodesTable table = new HkCodesTable();

    public static HkCodesStore getInstance() {
        if (instance == null) {
            synchronized (HkCodesStore.class) {
                if (instance == null) {
                    instance = new HkCodesStore();
                }
            }
        }
        return instance;
    }

    /** the table's rows for the code; null when the table can't be read */
    public List<HkCodes> queryHkCodes(String code) {
        return table.queryByCode(code);
    }

    public boolean saveHkCodes(List<HkCodes> list) {
        return table.saveHkCodes(list);
    }
}
