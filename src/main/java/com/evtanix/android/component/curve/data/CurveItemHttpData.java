/*
 * Holds one curve's id and a map from integer data ids to value arrays, with two copy methods and
 * an append that grows a stored array. Both copies give the new object its own map but share the
 * same double[] arrays with this one, so writing into an array element shows in both objects. Only
 * appendKlineData puts a new array into the map.
 */
package com.evtanix.android.component.curve.data;

import com.evtanix.lib.log.Logger;

import java.util.Arrays;
import java.util.HashMap;

public class CurveItemHttpData {

    public String id;

    public HashMap<Integer, double[]> dataMap;

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the dataMap
     */
    public HashMap<Integer, double[]> getDataMap() {
        return dataMap;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param dataMap
     *            the dataMap to set
     */
    public void setDataMap(HashMap<Integer, double[]> dataMap) {
        this.dataMap = dataMap;
    }

    /**
     * 对象数据克隆
     * 
     * @return 新的数据复制对象
     */
    public CurveItemHttpData cloneData() {
        CurveItemHttpData cd = new CurveItemHttpData();
        cd.id = id;
        // HashMap.clone copies only the map structure, so keys and array references are shared. A
        // null map stays null.
        HashMap<Integer, double[]> hm = dataMap != null ? (HashMap<Integer, double[]>) dataMap
                .clone() : null;
        cd.dataMap = hm;
        return cd;
    }

    /**
     * 对象data 克隆复制
     * 
     * @return 返回复制对象
     */
    public CurveItemHttpData copyData() {
        CurveItemHttpData cd = new CurveItemHttpData();
        cd.id = id;
        HashMap<Integer, double[]> hm = new HashMap<Integer, double[]>();
        // When dataMap is null the fresh map is dropped and the copy's dataMap stays null, the
        // same as in cloneData.
        if (dataMap != null) {
            hm.putAll(dataMap);
            cd.dataMap = hm;
        }
        return cd;
    }

    /**
     * 拼接数据（接受数据长度 大于 缓存长度）
     * 
     * @param dataId
     *            数据ID
     * @param sobj
     *            传入数组对象
     * @param startIndex
     *            拼接起始索引
     * @return 是否拼接成功
     */
    public boolean appendKlineData(int dataId, double[] sobj, int startIndex) {
        if (startIndex < 0 || sobj == null) {
            return false;
        }
        // Returns false when there is no map, no array under dataId (null fails instanceof), a
        // negative startIndex, or a startIndex past the end of the stored array. A start equal to
        // the length appends right after the last element.
        Object oldDataTemp = dataMap != null ? dataMap.get(dataId)
                : null;
        if (oldDataTemp instanceof double[]) {
            double[] oldData = (double[]) oldDataTemp;
            int length = oldData.length;// 缓存长度
            int receiveLength = sobj.length;
            if (startIndex > length) {
                return false;
            }
            // The new size is the larger of startIndex + sobj.length and the old length. Example:
            // old length 5, startIndex 3 and 4 incoming values give 7, so old indices 3 and 4 are
            // overwritten and 5 and 6 are added. With startIndex 1 and 2 values the size stays 5
            // and only indices 1 and 2 change.
            int newLength = startIndex + receiveLength;
            if (newLength >= length) {
                newLength = (newLength - (length)) + length;
            } else {
                newLength = length;
            }
            if (newLength < length) {
                return false;
            } else {
                // Old values are copied first so the incoming ones overwrite the overlap. The new
                // array replaces the map entry, and arrays held by earlier copies keep their old
                // contents.
                double[] mData = new double[newLength];
                System.arraycopy(oldData, 0, mData, 0, length);
                System.arraycopy(sobj, 0, mData, startIndex,
                        receiveLength);
                dataMap.put(dataId, mData);

                Logger.log(
                        "Curve_Data",
                        "Curve_DataCurveItemHttpData _appendKlineDataInTail:key="
                                + dataId + ",newSize=" + newLength + ",sobj="
                                + Arrays.toString(mData));
                return true;
            }

        }

        return false;

    }

}
