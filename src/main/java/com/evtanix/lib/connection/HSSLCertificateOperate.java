package com.evtanix.lib.connection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 证书操作方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HSSLCertificateOperate {


    /**
     * 导入
     */
    int OPERATE_IMPORT = 0;


    /**
     * 导出
     */
    int OPERATE_EXPORT = 1;


    /**
     * 删除
     */
    int OPERATE_DELETE = 2;

    /**
     * 查询
     */
    int OPERATE_QUERY = 3;
}
