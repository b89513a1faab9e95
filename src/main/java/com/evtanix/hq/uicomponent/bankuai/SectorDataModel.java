/*
 * Turns a generic HQDataModel into a SectorDataModel. It copies the table fields and parses each
 * JSON string in the ext array into a SectorExtModel, one per entry, stored in sectorExts.
 */
package com.evtanix.hq.uicomponent.bankuai;

import com.google.gson.JsonSyntaxException;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.utils.GsonUtils;

/**
 * 板块数据解析，附带 ext 字段
 */
public class SectorDataModel extends HQDataModel {

    public SectorExtModel[] sectorExts;

    private static SectorExtModel[] getExtData(String[] ext, int rows) {
        // With no ext array, the result has rows slots that are all null; for example, rows 3
        // gives three null entries.
        if (null == ext) {
            return new SectorExtModel[rows];
        }
        // In this branch the length follows ext.length, not rows, so the two counts can differ.
        SectorExtModel[] extModels = new SectorExtModel[ext.length];
        for (int i = 0; i < ext.length; i++) {
            try {
                SectorExtModel extModel = GsonUtils.fromJsonToClass(ext[i], SectorExtModel.class);
                // A null parse result or malformed JSON both give an empty SectorExtModel, so
                // every slot filled here is non-null. Exceptions other than JsonSyntaxException
                // still propagate.
                extModels[i] = extModel != null ? extModel : new SectorExtModel();
            } catch (JsonSyntaxException e) {
                extModels[i] = new SectorExtModel();
            }
        }
        return extModels;
    }

    public static SectorDataModel parseDataModel(HQDataModel model) {
        SectorDataModel result = new SectorDataModel();
        result.rows = model.rows;
        result.cols = model.cols;
        // The arrays are assigned by reference, so the new model and the source model share the
        // same values, colors and ids arrays.
        result.values = model.values;
        result.colors = model.colors;
        result.totalSize = model.totalSize;
        result.ids = model.ids;
        result.startRow = model.startRow;
        //这里解析ext字段，加个成员变量。
        result.sectorExts = getExtData(model.ext, model.rows);
        return result;
    }
}
