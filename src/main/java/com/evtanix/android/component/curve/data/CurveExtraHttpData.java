package com.evtanix.android.component.curve.data;

import android.util.SparseArray;

import java.io.Serializable;

/**
 * 曲线图额外数据实体。 线指标 http 请求使用。
 *
 */
public class CurveExtraHttpData implements Serializable{


    /**
     * 所属技术指标id
     */
     private int mTechId = 0;

    /**
     * 数据
     */
     private SparseArray<Object> mData;

    /**
     * The tech id stays 0, so only getData(0) and getItemData(0, id) return the data.
     */
    public CurveExtraHttpData(SparseArray<Object> data) {
        this.mData = data;
    }

    public CurveExtraHttpData(int techId , SparseArray<Object> data) {
        this.mTechId = techId;
        this.mData = data;
    }

    public int getTechId() {
        return mTechId;
    }

    public void setTechId(int mTechId) {
        this.mTechId = mTechId;
    }

    /**
     * Returns null for any other tech id, and may return null when no data was given.
     */
    public SparseArray<Object> getData(int techId) {
        if(this.mTechId == techId)
         return mData;
        else
         return  null;
    }

    public Object getItemData(int techId ,int itemId) {
        if(this.mTechId == techId&& null !=mData )
          return mData.get(itemId);
        else
         return null;
    }

    /**
     * Ignores the tech id.
     */
    public Object getItemData(int itemId) {
        if(null !=mData )
            return mData.get(itemId);
        else
            return null;
    }
}
