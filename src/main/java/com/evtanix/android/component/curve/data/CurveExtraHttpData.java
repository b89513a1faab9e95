/*
 * Carries extra per-item data for one tech id's HTTP line request, in a SparseArray keyed by item
 * id, with the tech id guarding the lookups. SparseArray is not serializable, so the field is
 * transient, and writeObject and readObject store it by hand after the default fields.
 */
package com.evtanix.android.component.curve.data;

import android.util.SparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
     private transient SparseArray<Object> mData;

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
     * Returns the whole array only when the tech id matches; otherwise it returns null, even if
     * data exists.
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
     * Looks up the item without checking the tech id.
     */
    public Object getItemData(int itemId) {
        if(null !=mData )
            return mData.get(itemId);
        else
            return null;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A size of -1 marks a null array, so readObject restores null rather than an empty array;
        // each entry follows as a key int, then a value object that must itself be serializable.
        int size = mData == null ? -1 : mData.size();
        out.writeInt(size);
        for (int i = 0; i < size; i++) {
            out.writeInt(mData.keyAt(i));
            out.writeObject(mData.valueAt(i));
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Must read in exactly the order writeObject wrote: the size, then the key and value
        // pairs.
        int size = in.readInt();
        if (size >= 0) {
            mData = new SparseArray<Object>(size);
            for (int i = 0; i < size; i++) {
                int key = in.readInt();
                mData.put(key, in.readObject());
            }
        }
    }
}
