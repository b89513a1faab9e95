/*
 * Turns a JSON array into a list of YidongDataModel in descending order and passes it to the
 * inherited notifyDataReceive.
 */
package com.evtanix.android.component.dpkj;

import com.evtanix.android.component.yidong.YidongDataClient;
import com.evtanix.android.component.yidong.YidongDataModel;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

/**
 * 大盘资金异动
 */
public class DpkjYidongDataClient extends YidongDataClient {
    /**
     * 解析数据
     */
    @Override
    public void parseDataArray(JSONArray axisDataArray, boolean sortFlag) {
        // A null array is reported as a null list, not an empty one.
        if (axisDataArray == null) {
            notifyDataReceive((ArrayList<YidongDataModel>) null, true);
            return;
        }
        ArrayList<YidongDataModel> dataList = new ArrayList<YidongDataModel>();
        for (int i = 0; i < axisDataArray.length(); i++) {
            YidongDataModel model = YidongDataModel.parse(axisDataArray.optJSONObject(i));
            if (model != null) {
                dataList.add(model);
            }
            // The check follows the add, so at most 102 entries (indices 0 to 101) are read, and
            // entries that fail to parse still count toward that limit.
            if (i > 100) {
                break;
            }
        }
        if (dataList.size() > 0) {
            // Sorting by the model's natural order and then reversing gives descending order.
            Collections.sort(dataList);
            Collections.reverse(dataList);
        }
        notifyDataReceive(dataList, true);
    }

    /**
     * 清理监听
     */
    public void clearDataList() {
        if (zdfListener != null) {
            zdfListener = null;
        }
    }
}
