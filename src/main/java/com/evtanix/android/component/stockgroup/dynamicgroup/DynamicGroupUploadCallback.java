package com.evtanix.android.component.stockgroup.dynamicgroup;

import com.evtanix.android.component.stockgroup.BanKuaiModel;

/**
 * Called once per upload attempt of a single new dynamic group.
 */
public interface DynamicGroupUploadCallback {
    /**
     * 上传操作完成回调
     * @param isSuccess 上传是否成功
     * @param groupModel 本次上传的动态分组
     */
    void onUploadFinished(boolean isSuccess, BanKuaiModel groupModel);
}
