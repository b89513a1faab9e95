/*
 * Abstract base for data managers: subclasses implement request and removal, and report results
 * through the protected `mListener` with a `FundsDataModel` and a `FundsType`. `mListener` stays
 * null until `setListener` is called, so subclasses must check it before reporting.
 */
package com.evtanix.hq.uicomponent.hushen.summary;

import android.content.Context;

/**
 * 资金客户端的管理基类，用来给客户端设置更新回调
 */
public abstract class FundsDataManager {

    public static class FundsDataModel {
        /**
         * Holds the array reference passed to `setNewValue`, not a copy.
         */
        private float[] mNewValue;

        /**
         * 获取新的资金流向值
         */
        public float[] getNewValue() {
            return mNewValue;
        }

        /**
         * 设置新的资金流向值
         *
         * @param mNewValue 新的资金流向值
         */
        public void setNewValue(float[] mNewValue) {
            this.mNewValue = mNewValue;
        }
    }

    public enum FundsType {
        HS,
        HK,
        /**
         * 无效
         */
        INVALID,
    }

    protected Context mContext;
    protected OnDataUpdateListener mListener;

    public FundsDataManager(Context context) {
        mContext = context;
    }

    /**
     * 请求数据
     */
    public abstract void requestData();

    /**
     * 移除请求
     */
    public abstract void removeRequest();

    /**
     * Replaces any previous listener; only one listener is kept at a time.
     */
    public void setListener(OnDataUpdateListener listener) {
        mListener = listener;
    }

    public interface OnDataUpdateListener {
        /**
         * @param model    资金更新的信息{@link FundsDataModel}
         * @param boardNum 资金类型{@link FundsType}
         */
        void onDataUpdate(FundsDataModel model, FundsType boardNum);
    }
}
