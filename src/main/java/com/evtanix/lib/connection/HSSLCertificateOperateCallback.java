package com.evtanix.lib.connection;

/**
 * 证书操作回调
 * <p>
 * 证书操作 如： 导入 导出 删除 查询之类的具体操作回调
 *
 * @see HSSLCertificateOperate
 */
public interface HSSLCertificateOperateCallback {

    /**
     * @see HSSLCertificateOperate
     * @param errorCode  错误码
     * @see #onSuccess()
     * @param errMsg 错误消息
     */
    void onError(int errorCode, String errMsg);

    /**
     * 操作成功
     */
    void onSuccess();
}
